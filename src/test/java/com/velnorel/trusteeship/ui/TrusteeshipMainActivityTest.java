package com.velnorel.trusteeship.ui;

import android.widget.ListAdapter;

import com.velnorel.base.utils.ResourceIdUtils;
import com.velnorel.testsupport.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static org.junit.Assert.assertEquals;

/**
 * Job 1: the start shows the three phase tabs, the first listing its metas grouped by market.
 */
public class TrusteeshipMainActivityTest extends StandInTest {

    @Test
    public void firstTabListsMetasGroupedByMarket() {
        TrusteeshipMainActivity activity = Robolectric.buildActivity(TrusteeshipMainActivity.class).setup().get();
        final StickyListHeadersListView list = (StickyListHeadersListView) activity.findViewById(
                ResourceIdUtils.getViewId(activity, "trusteeship_listView"));
        waitUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(2, list.getAdapter().getHeaderId(2));
    }
}
