package com.velnorel.trusteeship.ui;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.extend.ResponseListener;
import com.velnorel.base.pref.UserPrefManager;
import com.velnorel.base.ui.BaseActivity;
import com.velnorel.base.ui.UpdateTextContentActivity;
import com.velnorel.testsupport.StandInTest;
import com.velnorel.trusteeship.adapter.TrusteeshipPublishOfferAdapter;
import com.velnorel.trusteeship.api.TrusteeshipApiClient;
import com.zx.datamodels.common.response.DataResponse;
import com.zx.datamodels.store.entity.HostStockProductMeta;
import com.zx.datamodels.store.entity.MarketHostStockProduct;
import com.zx.datamodels.store.entity.Product;
import com.zx.datamodels.store.entity.ProductAvailability;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing offers, with UpdateTextContentActivity: rows per meta, remark, validation, publish to the server.
 */
public class TrusteeshipPublishOfferActivityTest extends StandInTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TrusteeshipPublishOfferActivity activity;
    private ListView list;

    @Before
    public void open() {
        UserPrefManager.saveUser(app, 1001, true, true);
        ArrayList<HostStockProductMeta> metas = new ArrayList<>();
        TrusteeshipApiClient.getTrusteeships(app, 3, null, "钞", null,
                new ResponseListener<DataResponse<List<MarketHostStockProduct>>>() {
                    @Override
                    protected void onSuccess(DataResponse<List<MarketHostStockProduct>> response) {
                        metas.add(response.getData().get(0).getHostStockProductMetas().get(0));
                        metas.add(response.getData().get(2).getHostStockProductMetas().get(0));
                    }
                });
        waitUntil(() -> !metas.isEmpty());
        Intent intent = new Intent(app, TrusteeshipPublishOfferActivity.class)
                .putExtra("extra_type", 11).putExtra("extra_host_stock_product_metas", metas);
        activity = Robolectric.buildActivity(TrusteeshipPublishOfferActivity.class, intent).setup().get();
        list = (ListView) activity.findViewByIdInLibrary("trusteeship_publish_listView");
    }

    private View field(int row, String name) {
        return list.getChildAt(row).findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    private void type(int row, String price, String quantity) {
        ((TextView) field(row, "input_offer_et")).setText(price);
        ((TextView) field(row, "input_quantity_et")).setText(quantity);
    }

    private static void submit(BaseActivity screen) {
        ((Toolbar) screen.findViewByIdInLibrary("base_toolbar")).getMenu().performIdentifierAction(1, 0);
    }

    @Test
    public void publishesEachRowWithRemarkAndCloses() {
        assertEquals(2, list.getChildCount());
        assertEquals("香港回归纪念钞", ((TextView) field(1, "trusteeship_product_name_tv")).getText().toString());
        type(0, "32.5", "50");
        type(1, "45.05", "8");

        field(1, "edit_remark_btn").performClick();
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateTextContentActivity.class.getName(), edit.getComponent().getClassName());
        UpdateTextContentActivity editor = Robolectric.buildActivity(UpdateTextContentActivity.class, edit).setup().get();
        ((TextView) editor.findViewByIdInLibrary("content_et")).setText(" 整箱出 ");
        submit(editor);
        assertTrue(editor.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();

        List<Intent> published = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                published.add(intent);
            }
        };
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter("action_publish_trusteeship_offer"));
        submit(activity);
        waitUntil(() -> !published.isEmpty());
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());

        List<Product> offers = new ArrayList<>();
        TrusteeshipApiClient.getTrusteeshipByMerchant(app, 1001, true, (short) 1, 1, 0, null,
                new ResponseListener<DataResponse<List<Product>>>() {
                    @Override
                    protected void onSuccess(DataResponse<List<Product>> response) {
                        offers.addAll(response.getData());
                    }
                });
        waitUntil(() -> !offers.isEmpty());
        ProductAvailability second = offers.get(0).getProductAvailability();
        ProductAvailability first = offers.get(1).getProductAvailability();
        assertEquals(303L, (long) second.getProductMetaId());
        assertEquals(45.05, second.getProductPrice(), 0.001);
        assertEquals(8, (int) second.getQuantity());
        assertEquals("整箱出", second.getRemark());
        assertEquals(201L, (long) first.getProductMetaId());
        assertEquals(32.5, first.getProductPrice(), 0.001);
        assertEquals(50, (int) first.getQuantity());
    }

    @Test
    public void recycledRowWritesOnlyTheItemItShows() {
        type(0, "32.5", "50");
        TrusteeshipPublishOfferAdapter adapter = (TrusteeshipPublishOfferAdapter) list.getAdapter();
        adapter.getView(1, list.getChildAt(0), list);
        type(0, "45.05", "8");
        ProductAvailability first = adapter.getItem(0).getProductAvailability();
        ProductAvailability second = adapter.getItem(1).getProductAvailability();
        assertEquals(Double.valueOf(32.5), first.getProductPrice());
        assertEquals(Integer.valueOf(50), first.getQuantity());
        assertEquals(Double.valueOf(45.05), second.getProductPrice());
        assertEquals(Integer.valueOf(8), second.getQuantity());
    }

    @Test
    public void submitStopsAtFirstRowWithoutPriceOrQuantity() {
        submit(activity);
        assertEquals("请填写长城纪念钞的报价", ShadowToast.getTextOfLatestToast());
        type(0, "32.5", "0");
        submit(activity);
        assertEquals("长城纪念钞的数量必须大于0", ShadowToast.getTextOfLatestToast());
        type(0, "32.5", "5");
        submit(activity);
        assertEquals("请填写香港回归纪念钞的报价", ShadowToast.getTextOfLatestToast());
        type(0, "", "5");
        submit(activity);
        assertEquals("请填写长城纪念钞的报价", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
