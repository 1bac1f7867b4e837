/*
 * Hosts TrusteeshipOfferListFragment for one merchant uid in a two-tab BaseTabContainerFragment
 * subclass added to a bare FragmentActivity. It checks the rows on the buy and sell tabs, that
 * item clicks reach the caller's listener, and the no-offer alert. It also checks that a delete
 * broadcast reloads the list only when the signed-in user is viewing their own offers. The static
 * list and row helpers come from TrusteeshipOfferListByProductTest.
 */
package com.velnorel.trusteeship.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.android.volley.extend.ResponseListener;
import com.velnorel.base.pref.UserPrefManager;
import com.velnorel.base.ui.fragment.tab.BaseTabContainerFragment;
import com.velnorel.base.widget.pullToRefresh.PullRefreshListView;
import com.velnorel.testsupport.StandInTest;
import com.velnorel.trusteeship.api.TrusteeshipApiClient;
import com.zx.datamodels.common.response.Response;
import com.zx.datamodels.store.entity.Product;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.velnorel.trusteeship.ui.TrusteeshipOfferListByProductTest.find;
import static com.velnorel.trusteeship.ui.TrusteeshipOfferListByProductTest.list;
import static com.velnorel.trusteeship.ui.TrusteeshipOfferListByProductTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A merchant's offers in a caller's two-tab container.
 */
public class TrusteeshipOfferListFragmentTest extends StandInTest {

    /**
     * Each page gets a list fragment for the uid in this fragment's arguments, and every clicked
     * product is appended to clicked. initTab supplies the two tab titles.
     */
    public static class Offers extends BaseTabContainerFragment<TrusteeshipOfferListFragment> {
        final List<Product> clicked = new ArrayList<>();

        @Override
        protected TrusteeshipOfferListFragment getListFragment(int page) {
            TrusteeshipOfferListFragment f = TrusteeshipOfferListFragment.newInstance(page, getArguments().getLong("uid"));
            f.setOnCustomItemClickListener((listView, product) -> clicked.add(product));
            return f;
        }

        @Override
        protected List<String> initTab() {
            return Arrays.asList("求购", "出售");
        }
    }

    /**
     * commitNow attaches the fragment synchronously; the method then waits until the first tab
     * holds exactly buys rows.
     */
    private static Offers show(long uid, int buys) {
        Offers offers = new Offers();
        Bundle args = new Bundle();
        args.putLong("uid", uid);
        offers.setArguments(args);
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager()
                .beginTransaction().add(android.R.id.content, offers).commitNow();
        waitUntil(() -> rows(offers, 0) != null && rows(offers, 0).getCount() == buys);
        return offers;
    }

    @Test
    public void listsMerchantOffersBySideAndForwardsClicks() {
        Offers offers = show(1001, 3);
        PullRefreshListView buys = list(offers, 0);
        // The position skips the list's header views and lands on the second data row, product
        // 5025.
        buys.performItemClick(null, buys.getHeaderViewsCount() + 1, 0);
        assertEquals(5025L, (long) offers.clicked.get(0).getProductId());
        TrusteeshipOfferListByProductTest.tab(offers.getView(), 1);
        waitUntil(() -> rows(offers, 1).getCount() == 10);
        // Uid 1005 has no offers. The alert is the view of the adapter's last item, not a separate
        // view, and its text view is null until that item shows it.
        PullRefreshListView none = list(show(1005, 0), 0);
        waitUntil(() -> {
            ListAdapter a = none.getAdapter();
            TextView alert = (TextView) find(a.getView(a.getCount() - 1, null, none), "page_alert_tv");
            return alert != null && alert.getText().toString().equals("没有报价");
        });
    }

    @Test
    public void ownListRefreshesOnItsBroadcastsOthersDoNot() throws InterruptedException {
        // The same merchant's list is shown twice: first as seen by user 1002, then by 1001 as
        // their own.
        UserPrefManager.saveUser(RuntimeEnvironment.getApplication(), 1002, true, true);
        Offers seenByOther = show(1001, 3);
        UserPrefManager.saveUser(RuntimeEnvironment.getApplication(), 1001, true, true);
        Offers own = show(1001, 3);
        boolean[] deleted = {false};
        // The offer is deleted on the server first, so the reload triggered by the broadcast
        // returns one row fewer: 3 becomes 2.
        TrusteeshipApiClient.deleteTrusteeshipOffer(own.getActivity(), 5010, new ResponseListener<Response>() {
            @Override
            protected void onSuccess(Response response) {
                deleted[0] = response.success();
            }
        });
        waitUntil(() -> deleted[0]);
        LocalBroadcastManager.getInstance(own.getActivity()).sendBroadcast(new Intent("action_delete_trusteeship_offer"));
        waitUntil(() -> rows(own, 0).getCount() == 2);
        // Nothing signals that the other list has ignored the broadcast, so the test sleeps 300 ms
        // and idles the looper before checking it still has 3 rows.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(3, rows(seenByOther, 0).getCount());
    }
}
