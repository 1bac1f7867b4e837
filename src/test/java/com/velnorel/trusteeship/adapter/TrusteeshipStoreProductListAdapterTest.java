/*
 * Runs the offer list for one product against the TrusteeshipStubServer as a logged-in user and
 * taps rows, following the started intents. Its own offer leads to the edit screen; another
 * merchant's offer leads to the detail screen, which the test builds and checks once its data
 * loads. A second test binds crafted products into one recycled row and checks that every field is
 * reset.
 */
package com.velnorel.trusteeship.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velnorel.base.pref.UserPrefManager;
import com.velnorel.base.utils.ResourceIdUtils;
import com.velnorel.testsupport.StandInTest;
import com.velnorel.trusteeship.ui.TrusteeshipEditOfferActivity;
import com.velnorel.trusteeship.ui.TrusteeshipOfferListByProductActivity;
import com.velnorel.trusteeship.ui.TrusteeshipProductDetailActivity;
import com.zx.datamodels.store.entity.HostStockProductMeta;
import com.zx.datamodels.store.entity.Product;
import com.zx.datamodels.utils.GsonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tapping one's own offer opens the edit screen, another merchant's the detail screen showing it. */
public class TrusteeshipStoreProductListAdapterTest extends StandInTest {

    /**
     * Both helpers resolve an id name through ResourceIdUtils and read a TextView's text; they
     * fail if the view is missing or is not a TextView.
     */
    private static String text(Activity a, String name) {
        return ((TextView) a.findViewById(ResourceIdUtils.getViewId(a, name))).getText().toString();
    }

    private static String text(View row, String name) {
        return ((TextView) row.findViewById(ResourceIdUtils.getViewId(row.getContext(), name))).getText().toString();
    }

    @Test
    public void ownOfferOpensEditOthersOpenDetailShowingIt() {
        // Stores user 1001 in preferences before the screen starts, so that user's own offer can
        // be told apart from the others.
        UserPrefManager.saveUser(RuntimeEnvironment.getApplication(), 1001, true, true);
        // Only hostStockProductId is set, matching the seeded product 302.
        HostStockProductMeta meta = GsonUtil.GSON.fromJson("{\"hostStockProductId\":302}", HostStockProductMeta.class);
        Intent byProduct = new Intent(RuntimeEnvironment.getApplication(), TrusteeshipOfferListByProductActivity.class)
                .putExtra("extra_hoststockproductmeta", meta);
        // The controller is kept so the screen can be destroyed at the end.
        ActivityController<?> screen = Robolectric.buildActivity(TrusteeshipOfferListByProductActivity.class, byProduct);
        Activity a = screen.setup().get();
        ListView list = a.findViewById(ResourceIdUtils.getViewId(a, "paging_listView"));
        // Once headers exist, the list's adapter is a HeaderViewListAdapter whose count includes
        // them. More rows than headers therefore means at least one offer has arrived, and the
        // real adapter is then unwrapped.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        TrusteeshipStoreProductListAdapter adapter =
                (TrusteeshipStoreProductListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();

        // Newest first: 5028 (邮票李's buy), 5027, 5025 (the user's own buy).
        adapter.getView(2, null, list).performClick();
        // Position 2 is the user's own offer, so its click starts the edit screen with that
        // product id and a true buy flag, since it is a buy offer.
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(TrusteeshipEditOfferActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(5025, edit.getLongExtra("extra_product_id", 0));
        assertTrue(edit.getBooleanExtra("extra_is_buy", false));

        // Position 0 is another merchant's offer, so the detail screen starts instead.
        adapter.getView(0, null, list).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(TrusteeshipProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail activity is built from the captured intent and fetches its product; waitUntil
        // holds until the price 7.50 is bound.
        Activity d = Robolectric.buildActivity(TrusteeshipProductDetailActivity.class, detail).setup().get();
        waitUntil(() -> text(d, "trusteeship_price_tv").equals("7.50"));
        // A buy offer labels its price as a buy price.
        assertEquals("求购价", text(d, "trusteeship_price_label"));
        assertEquals("京剧脸谱邮票", text(d, "trusteeship_product_name_tv"));
        assertEquals("邮票李", text(d, "trusteeship_merchant_name_tv"));
        assertEquals("100", text(d, "trusteeship_quantity_tv"));
        // Destroys the list screen to end its lifecycle.
        screen.destroy();
    }

    @Test
    public void recycledRowKeepsNothingOfThePreviousProduct() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        TrusteeshipStoreProductListAdapter adapter = new TrusteeshipStoreProductListAdapter(a, 2);
        // Three products: a full one, an empty new Product(), and one whose merchant has no user.
        adapter.addItems(Arrays.asList(
                GsonUtil.GSON.fromJson("{\"merchant\":{\"user\":{\"userName\":\"邮票李\"},\"passHSMerchantReview\":true},"
                        + "\"productAvailability\":{\"productPrice\":7.5}}", Product.class),
                new Product(),
                GsonUtil.GSON.fromJson("{\"merchant\":{\"passHSMerchantReview\":true}}", Product.class)));
        // A null convertView makes the adapter inflate a row, and that same row is passed back in
        // for the next positions.
        View row = adapter.getView(0, null, null);
        assertEquals("邮票李", text(row, "trusteeship_merchant_name_tv"));

        // Binding the empty product into the used row must clear the name, the price and the
        // identity badge's selected state rather than keep the first product's values.
        adapter.getView(1, row, null);
        assertEquals("", text(row, "trusteeship_merchant_name_tv"));
        assertEquals("", text(row, "trusteeship_price_tv"));
        assertFalse(row.findViewById(ResourceIdUtils.getViewId(a, "trusteeship_merchant_identity_iv")).isSelected());

        // A merchant without a user binds its badges and no name.
        adapter.getView(2, row, null);
        assertEquals("", text(row, "trusteeship_merchant_name_tv"));
        // A passHSMerchantReview of true selects the badge even when the merchant has no user.
        assertTrue(row.findViewById(ResourceIdUtils.getViewId(a, "trusteeship_merchant_identity_iv")).isSelected());
    }
}
