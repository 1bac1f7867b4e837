/*
 * Opens the offers-of-one-product screen the way a user does. It picks a main tab, clicks a meta
 * row and builds the new activity from the intent that click starts. It then checks the side tabs,
 * price sorting, paging, the three ways a reload is triggered, the empty alert and that receivers
 * end with the screen. The static helpers find, tab, list, rows and scroll are also used by
 * TrusteeshipOfferListFragmentTest.
 */
package com.velnorel.trusteeship.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.android.volley.extend.ResponseListener;
import com.velnorel.base.adapter.LibraryBaseAdapter;
import com.velnorel.base.pref.UserPrefManager;
import com.velnorel.base.utils.ResourceIdUtils;
import com.velnorel.base.widget.pullToRefresh.PullRefreshListView;
import com.velnorel.testsupport.StandInTest;
import com.velnorel.trusteeship.api.TrusteeshipApiClient;
import com.zx.datamodels.common.response.Response;
import com.zx.datamodels.store.entity.Product;
import com.zx.datamodels.store.entity.ProductAvailability;
import com.zx.datamodels.store.request.HostProductPricesRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Offers of one product, with the paging, empty-alert and receiver rules of the base list it runs on.
 */
public class TrusteeshipOfferListByProductTest extends StandInTest {

    private ActivityController<TrusteeshipOfferListByProductActivity> screen;

    /**
     * Looks up a child view by resource name, resolving the id against the parent's context.
     */
    static View find(View parent, String name) {
        return parent.findViewById(ResourceIdUtils.getViewId(parent.getContext(), name));
    }

    // Robolectric does not draw, so the pager's smooth scroll is driven here until it settles.
    static void tab(View root, int i) {
        ((ViewGroup) find(root, "tab_container")).getChildAt(2 * i).performClick();
        // Tab i is child 2*i of tab_container. The loop covers 40 steps of 25 ms, one second of
        // looper time, with computeScroll on the viewPager after each step.
        for (int n = 0; n < 40; n++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(25));
            find(root, "viewPager").computeScroll();
        }
    }

    /**
     * Returns the paging list of the child fragment whose cur_page argument equals the tab, or
     * null while that fragment or its view does not exist yet. getFragments() may return null,
     * which is treated as an empty list.
     */
    static PullRefreshListView list(Fragment container, int tab) {
        List<Fragment> children = container.getChildFragmentManager().getFragments();
        for (Fragment f : children == null ? Collections.<Fragment>emptyList() : children) {
            if (f != null && f.getView() != null && f.getArguments().getInt("cur_page") == tab) {
                return (PullRefreshListView) find(f.getView(), "paging_listView");
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static LibraryBaseAdapter<Product, ?> rows(Fragment container, int tab) {
        PullRefreshListView l = list(container, tab);
        return l == null ? null : (LibraryBaseAdapter<Product, ?>) ((HeaderViewListAdapter) l.getAdapter()).getWrappedAdapter();
    }

    /**
     * Thirty steps of dy reach the end of the list when dy is positive and the top when it is
     * negative.
     */
    static void scroll(PullRefreshListView l, int dy) {
        for (int n = 0; n < 30; n++) {
            l.scrollListBy(dy);
        }
    }

    private View root() {
        return screen.get().getWindow().getDecorView();
    }

    private LibraryBaseAdapter<Product, ?> rows(int tab) {
        return rows(screen.get().getSupportFragmentManager().getFragments().get(0), tab);
    }

    /**
     * The meta list is the child fragment at index mainTab. The by-product screen is built from
     * the exact intent the row click started, so it receives the extras that the main screen sets.
     */
    private void open(int mainTab, int row) {
        TrusteeshipMainActivity main = Robolectric.buildActivity(TrusteeshipMainActivity.class).setup().get();
        tab(main.getWindow().getDecorView(), mainTab);
        Fragment metaList = main.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(mainTab);
        StickyListHeadersListView metas = (StickyListHeadersListView) find(metaList.getView(), "trusteeship_listView");
        waitUntil(() -> metas.getAdapter().getCount() > row);
        metas.getAdapter().getView(row, null, metas.getWrappedList()).performClick();
        screen = Robolectric.buildActivity(TrusteeshipOfferListByProductActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
    }

    /**
     * rows() may be null until the fragment has a view, so the null check has to come before the
     * count.
     */
    private void waitRows(int tab, int count) {
        waitUntil(() -> rows(tab) != null && rows(tab).getCount() == count);
    }

    @Test
    public void metaRowOpensOffersBySideAndPriceOrder() {
        // Third main tab, first row: the opening tab lists 10 offers with product 5017 first, tab
        // 1 lists 5 and tab 2 lists 10.
        open(2, 0);
        assertEquals("南方文化产权交易所", ((TextView) find(root(), "market_name_tv")).getText().toString());
        assertEquals("《丝绸之路邮票大版》", ((TextView) find(root(), "stock_name_title_tv")).getText().toString());
        waitRows(0, 10);
        assertEquals(5017L, (long) rows(0).getItem(0).getProductId());
        tab(root(), 1);
        waitRows(1, 5);
        tab(root(), 2);
        waitRows(2, 10);
        // Each click on sort_by_price reloads tab 2. After the first, second and third click the
        // first row's price must be 17.9, 21.0 and 18.95 respectively.
        for (double first : new double[]{17.9, 21.0, 18.95}) {
            find(root(), "sort_by_price").performClick();
            waitUntil(() -> rows(2).getItem(0).getProductAvailability().getProductPrice() == first);
        }
    }

    @Test
    public void fullPageLoadsNextShortPageEndsReloadReplaces() {
        open(2, 0);
        waitRows(0, 10);
        PullRefreshListView l = list(screen.get().getSupportFragmentManager().getFragments().get(0), 0);
        for (String action : new String[]{"action_edit_trusteeship_offer", "action_delete_trusteeship_offer", null}) {
            scroll(l, 200);
            waitRows(0, 17);
            assertEquals(5007L, (long) rows(0).getItem(10).getProductId());
            scroll(l, 200);
            assertFalse(l.isLoadingMore());
            // Back at the top first, so the drag below starts where a pull-down can trigger a
            // refresh.
            scroll(l, -200);
            if (action != null) {
                LocalBroadcastManager.getInstance(screen.get()).sendBroadcast(new Intent(action));
            } else {
                // Action 0 (down) at y 100, action 1 (up) at y 500 and action 2 (move) in between
                // make a 400-pixel downward drag.
                for (int y = 100; y <= 500; y += 50) {
                    l.dispatchTouchEvent(MotionEvent.obtain(0, 0, y == 100 ? 0 : y == 500 ? 1 : 2, 50, y, 0));
                }
            }
            waitRows(0, 10);
        }
    }

    @Test
    public void emptyAlertHidesOnPublishAndReceiversEndWithScreen() {
        // First main tab, second row: a product with no offers, so the list shows the 暂无报价 alert.
        open(0, 1);
        waitUntil(() -> list(screen.get().getSupportFragmentManager().getFragments().get(0), 0) != null);
        View alert = find((View) list(screen.get().getSupportFragmentManager().getFragments().get(0), 0).getParent(), "alert");
        waitUntil(() -> alert.getVisibility() == View.VISIBLE);
        assertEquals("暂无报价", ((TextView) find(alert, "page_alert_tv")).getText().toString());
        // Publishes as user 1001 an offer for meta 102 at 7.2 × 5 and waits for a successful
        // response. After the publish broadcast that offer is the single row, and the alert is
        // hidden.
        UserPrefManager.saveUser(screen.get(), 1001, true, true);
        ProductAvailability offer = new ProductAvailability();
        offer.setProductMetaId(102L);
        offer.setProductPrice(7.2);
        offer.setQuantity(5);
        HostProductPricesRequest request = new HostProductPricesRequest();
        request.setAvailabilities(Collections.singletonList(offer));
        boolean[] published = {false};
        TrusteeshipApiClient.publishTrusteeshipOffer(screen.get(), true, request, new ResponseListener<Response>() {
            @Override
            protected void onSuccess(Response response) {
                published[0] = response.success();
            }
        });
        waitUntil(() -> published[0]);
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(screen.get());
        broadcasts.sendBroadcast(new Intent("action_publish_trusteeship_offer"));
        waitRows(0, 1);
        assertEquals(View.GONE, alert.getVisibility());
        // The broadcast is delivered synchronously after destroy, so a receiver left registered
        // would run on the destroyed screen within this test.
        screen.pause().stop().destroy();
        broadcasts.sendBroadcastSync(new Intent("action_publish_trusteeship_offer"));
    }
}
