/*
 * Drives the choose-stock screen opened with extra_type 11. It searches by keyword, toggles result
 * rows in and out of the selected grid, and confirms to the publish screen. It also covers
 * confirming with nothing selected, a keyword with no match, and clearing the keyword while a
 * search is still in flight. Before each test, open() builds the activity and stores the two
 * grids.
 */
package com.velnorel.trusteeship.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.velnorel.base.BaseApplication;
import com.velnorel.testsupport.StandInTest;
import com.zx.datamodels.store.entity.HostStockProductMeta;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search by keyword, toggle results into the selection, confirm to the publish screen.
 */
public class TrusteeshipChooseStockActivityTest extends StandInTest {

    /**
     * Rebuilt before every test, so no selection carries over from one test to the next.
     */
    private TrusteeshipChooseStockActivity activity;
    private ViewGroup results;
    private ViewGroup selected;

    /**
     * Type 11 is expected to come back unchanged on the publish intent, which the confirm step
     * asserts.
     */
    @Before
    public void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrusteeshipChooseStockActivity.class)
                .putExtra("extra_type", 11);
        activity = Robolectric.buildActivity(TrusteeshipChooseStockActivity.class, intent).setup().get();
        results = (ViewGroup) activity.findViewByIdInLibrary("unselected_stock_gridLayout");
        selected = (ViewGroup) activity.findViewByIdInLibrary("selected_stock_gridLayout");
    }

    private EditText search() {
        return (EditText) activity.findViewByIdInLibrary("search_et");
    }

    /**
     * The click goes to the row's content_layout child rather than the row itself. Its id is
     * looked up with getIdentifier in the row's own package.
     */
    private static void tap(ViewGroup grid, int i) {
        View row = grid.getChildAt(i);
        row.findViewById(row.getResources().getIdentifier("content_layout", "id", row.getContext().getPackageName())).performClick();
    }

    @Test
    public void searchToggleAndConfirm() {
        // Only this keyword is used for selection; the test expects it to produce exactly four
        // result rows.
        search().setText("钞");
        waitUntil(() -> results.getChildCount() == 4);
        // Tapping the same result twice adds it and then removes it, so the selection ends up
        // empty.
        tap(results, 0);
        tap(results, 0);
        assertEquals(0, selected.getChildCount());
        // Trace: results 0, 3 and 1 are added in that order, so the selection is [r0, r3, r1].
        // Tapping selected index 2 removes r1, leaving [r0, r3] in that order, which is the order
        // of the two metas asserted below.
        tap(results, 0);
        tap(results, 3);
        tap(results, 1);
        tap(selected, 2);
        assertEquals(2, selected.getChildCount());

        // Confirming must start the publish screen with the selection as a serializable list and
        // also finish this screen.
        activity.findViewByIdInLibrary("sure_btn").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrusteeshipPublishOfferActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(11, next.getIntExtra("extra_type", 0));
        List<?> metas = (List<?>) next.getSerializableExtra("extra_host_stock_product_metas");
        assertEquals(2, metas.size());
        assertEquals("长城纪念钞", ((HostStockProductMeta) metas.get(0)).getStockName());
        assertEquals("建国钞五连号", ((HostStockProductMeta) metas.get(1)).getStockName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nothingSelectedNoMatchAndCancelledSearch() {
        // With an empty selection, confirming only raises a toast and starts nothing.
        activity.findViewByIdInLibrary("sure_btn").performClick();
        assertEquals("请先选择报价品种", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A keyword with no match must make the alert visible with its no-result text.
        search().setText("无此藏品");
        View alert = activity.findViewByIdInLibrary("alert");
        waitUntil(() -> alert.getVisibility() == View.VISIBLE);
        assertTrue(((TextView) activity.findViewByIdInLibrary("page_alert_tv")).getText().toString().contains("没有相关藏品"));

        // The reference keeps the last request the queue reports as finished. In Volley that
        // includes requests that finish because they were cancelled.
        AtomicReference<Request<?>> finished = new AtomicReference<>();
        RequestQueue.RequestFinishedListener<Object> listener = finished::set;
        BaseApplication.getRequestQueue().addRequestFinishedListener(listener);
        // Typing the keyword and clearing it straight away must cancel the search that the keyword
        // started. That request then finishes as cancelled and adds no result rows.
        search().setText("钞");
        search().setText("");
        waitUntil(() -> finished.get() != null);
        // The queue belongs to the application, so the listener is removed before any other test
        // uses it.
        BaseApplication.getRequestQueue().removeRequestFinishedListener(listener);
        assertTrue(finished.get().isCanceled());
        assertEquals(0, results.getChildCount());
    }
}
