/*
 * Covers the main trusteeship screen's first tab: it lists three metas grouped under sticky
 * headers, and an exchange filter that matches nothing shows the empty alert instead. It also
 * checks that a list emptied in place fills again after an action_login_success broadcast.
 */
package com.velnorel.trusteeship.ui;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.velnorel.base.define.BroadcastActionDefine;
import com.velnorel.base.utils.ResourceIdUtils;
import com.velnorel.base.widget.PageAlertView;
import com.velnorel.trusteeship.adapter.TrusteeshipListGroupingAdapter;
import com.velnorel.testsupport.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * The start shows the three phase tabs, the first listing its metas grouped by market; an empty
 * answer shows the empty alert; a login-success broadcast reloads.
 */
public class TrusteeshipMainActivityTest extends StandInTest {

    @Test
    public void firstTabListsMetasGroupedByMarket() {
        TrusteeshipMainActivity activity = Robolectric.buildActivity(TrusteeshipMainActivity.class).setup().get();
        final StickyListHeadersListView list = (StickyListHeadersListView) activity.findViewById(
                ResourceIdUtils.getViewId(activity, "trusteeship_listView"));
        // Waiting for a non-empty adapter comes first because the rows arrive asynchronously after
        // setup.
        waitUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(3, list.getAdapter().getCount());
        // The third row's header id is 2, the group key the adapter gives it.
        assertEquals(2, list.getAdapter().getHeaderId(2));
    }

    @Test
    public void emptyAnswerShowsAlertAndLoginReloads() {
        // Restricting the screen to exchange id "99" makes the answer empty, so the alert shows
        // the trusteeship_info_list_empty string.
        Intent intent = new Intent().putStringArrayListExtra(BroadcastActionDefine.TAG_EXCHANGE_IDS, new ArrayList<>(Arrays.asList("99")));
        TrusteeshipMainActivity activity = Robolectric.buildActivity(TrusteeshipMainActivity.class, intent).setup().get();
        final PageAlertView alert = (PageAlertView) activity.findViewById(ResourceIdUtils.getViewId(activity, "alert"));
        waitUntil(() -> alert.getVisibility() == android.view.View.VISIBLE);
        TextView message = (TextView) alert.findViewById(ResourceIdUtils.getViewId(activity, "page_alert_tv"));
        assertEquals(activity.getString(ResourceIdUtils.getStringId(activity, "trusteeship_info_list_empty")), message.getText().toString());

        // A second screen with no filter gives the three-row list that the reload is checked
        // against.
        TrusteeshipMainActivity all = Robolectric.buildActivity(TrusteeshipMainActivity.class).setup().get();
        final StickyListHeadersListView list = (StickyListHeadersListView) all.findViewById(
                ResourceIdUtils.getViewId(all, "trusteeship_listView"));
        waitUntil(() -> list.getAdapter().getCount() == 3);
        TrusteeshipListGroupingAdapter adapter = (TrusteeshipListGroupingAdapter) list.getAdapter();
        // Emptying adapter.all and notifying drops the count to 0, so the count can only return to
        // 3 by reloading after the login broadcast.
        adapter.all.clear();
        adapter.notifyDataSetChanged();
        LocalBroadcastManager.getInstance(all).sendBroadcast(new Intent("action_login_success"));
        waitUntil(() -> list.getAdapter().getCount() == 3);
    }
}
