/*
 * Loads records from the TrusteeshipStubServer through TrusteeshipApiClient into a
 * TrusteeshipRecordsListAdapter, then binds rows and checks their texts, their enabled state and
 * the intent a tap starts. One row view is reused for later positions, so each bind must overwrite
 * what the previous one set.
 */
package com.velnorel.trusteeship.adapter;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.extend.ResponseListener;
import com.velnorel.testsupport.StandInTest;
import com.velnorel.trusteeship.api.TrusteeshipApiClient;
import com.zx.datamodels.common.response.DataResponse;
import com.zx.datamodels.store.entity.MarketHostStockProduct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Records rows bind prices, open the collection detail, and are disabled without a publish date.
 */
public class TrusteeshipRecordsListAdapterTest extends StandInTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Looks up the view id by name in the row's package, so the test needs no R import.
     */
    private static String text(View row, String id) {
        return ((TextView) row.findViewById(row.getResources().getIdentifier(id, "id", row.getContext().getPackageName()))).getText().toString();
    }

    @Test
    public void rowsBindPricesOpenDetailAndDisableUnlisted() {
        TrusteeshipRecordsListAdapter adapter = new TrusteeshipRecordsListAdapter(app);
        // Each market's metas are appended in turn, so the adapter's order follows the order of
        // markets in the answer.
        TrusteeshipApiClient.getTrusteeships(app, 2, null, null, null,
                new ResponseListener<DataResponse<List<MarketHostStockProduct>>>() {
                    @Override
                    protected void onSuccess(DataResponse<List<MarketHostStockProduct>> response) {
                        for (MarketHostStockProduct market : response.getData()) {
                            adapter.addItems(market.getHostStockProductMetas());
                        }
                    }
                });
        // The seeded data holds five records in total; waitUntil pumps Volley's replies on the
        // main looper until all five have been added.
        waitUntil(() -> adapter.getCount() == 5);
        FrameLayout parent = new FrameLayout(app);

        View row = adapter.getView(0, null, parent);
        assertEquals("丝绸之路邮票大版", text(row, "stock_name_tv"));
        // Prices are shown with two decimals, so 15 becomes "15.00".
        assertEquals("15.00", text(row, "publish_price_tv"));
        assertEquals("18.66", text(row, "trusteeship_newest_price_tv"));
        assertEquals("21.30", text(row, "trusteeship_kaiban_price_tv"));
        assertEquals("0.5%", text(row, "trusteeship_cost_tv"));
        assertTrue(row.isEnabled());
        // The tap starts the detail screen by action, with stock code, name and market id extras;
        // Robolectric records the intent instead of launching anything.
        row.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals("com.velnorel.action.CollectionsDetailActivity", detail.getAction());
        assertEquals("100301", detail.getStringExtra("extra_stock_code"));
        assertEquals("丝绸之路邮票大版", detail.getStringExtra("extra_stock_name"));
        assertEquals(1, detail.getIntExtra("extra_market_id", 0));

        // Position 1 has no publish date, so its row is disabled, and the reused row's newest
        // price resets to the "- -" placeholder.
        assertFalse(adapter.getView(1, row, parent).isEnabled());
        assertEquals("- -", text(row, "trusteeship_newest_price_tv"));
        // The last record is enabled but lacks a cost, which also shows as "- -".
        View last = adapter.getView(4, row, parent);
        assertTrue(last.isEnabled());
        assertEquals("- -", text(last, "trusteeship_cost_tv"));
        assertEquals("116.00", text(last, "trusteeship_newest_price_tv"));
    }
}
