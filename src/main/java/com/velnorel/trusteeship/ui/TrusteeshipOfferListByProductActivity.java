/*
 * Opens one product's offer list: enterActivity puts the HostStockProductMeta into the intent as a
 * Serializable extra, and initStatus reads it back and closes the screen when it is missing.
 * initView then hands the same meta to TrusteeshipOfferListByProductTabFragment, which does the
 * listing and loading. The activity itself keeps no state beyond that meta.
 */
package com.velnorel.trusteeship.ui;

import android.content.Context;
import android.content.Intent;

import com.velnorel.base.ui.BaseActivity;
import com.velnorel.base.utils.ActivityStartMananger;
import com.velnorel.base.utils.ResourceIdUtils;
import com.zx.datamodels.store.entity.HostStockProductMeta;

/**
 * Hosts TrusteeshipOfferListByProductTabFragment: the offers of one product.
 */
public class TrusteeshipOfferListByProductActivity extends BaseActivity {

	private static final String EXTRA_HOSTSTOCKPRODUCTMETA = "extra_hoststockproductmeta";

	/**
	 * Holds the meta read from the intent; it is the only input passed on to the tab fragment.
	 */
	private HostStockProductMeta hostStockProductMeta;

	/**
	 * The meta travels by serialization, so it must stay Serializable, and the fragment receives a
	 * deserialized copy rather than the caller's object.
	 */
	public static void enterActivity(Context context, HostStockProductMeta hostStockProductMeta) {
		Intent intent = new Intent(context, TrusteeshipOfferListByProductActivity.class);
		intent.putExtra(EXTRA_HOSTSTOCKPRODUCTMETA, hostStockProductMeta);
		ActivityStartMananger.startActivity(context, intent);
	}

	@Override
	protected int getLayoutId() {
		return ResourceIdUtils.getLayoutId(this, "trusteeship_activity_offer_list_by_product");
	}

	/**
	 * Without a meta there is nothing to list, so the screen closes at once.
	 */
	@Override
	protected boolean initStatus() {
		hostStockProductMeta = (HostStockProductMeta) getIntent().getSerializableExtra(EXTRA_HOSTSTOCKPRODUCTMETA);
		if (hostStockProductMeta == null) {
			finish();
			return false;
		}
		return true;
	}

	@Override
	protected void initNavigationBar() {
		// The title is fixed text and does not name the product; the fragment shows which product
		// is listed.
		toolbar.setExtendsTitle("托管报价");
		createBackView();
	}

	@Override
	protected void initView() {
		int containerId = ResourceIdUtils.getViewId(this, "trusteeship_fragment_container");
		// After a re-creation the fragment manager has already restored the fragment.
		if (getSupportFragmentManager().findFragmentById(containerId) == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(containerId, TrusteeshipOfferListByProductTabFragment.newInstance(hostStockProductMeta))
					.commit();
		}
	}

	@Override
	protected void initEvent() {
	}
}
