/*
 * Shows one offer by its id, read only. The id comes from the intent; initData shows the loading
 * view and asks the server for the offer with no cache fallback. A successful answer is stored in
 * product and refreshView fills the TextViews that initView looked up. Code 20 shows a toast and
 * closes the screen after a delay, any other failure code shows the server's message in tipDialog,
 * and a network error shows the net-error tip. The loading view is hidden in onFinish.
 */
package com.velnorel.trusteeship.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;
import com.velnorel.base.define.AppConstant;
import com.velnorel.base.ui.BaseActivity;
import com.velnorel.base.utils.ActivityDelayActionUtils;
import com.velnorel.base.utils.ActivityStartMananger;
import com.velnorel.base.utils.DoubleUtils;
import com.velnorel.base.utils.IntegerUtils;
import com.velnorel.base.utils.ResourceIdUtils;
import com.velnorel.base.utils.ToastUtils;
import com.velnorel.trusteeship.api.TrusteeshipApiClient;
import com.zx.datamodels.common.response.DataResponse;
import com.zx.datamodels.store.entity.Merchant;
import com.zx.datamodels.store.entity.Product;
import com.zx.datamodels.store.entity.ProductAvailability;

/**
 * 托管报价详情: another merchant's offer, read only.
 */
public class TrusteeshipProductDetailActivity extends BaseActivity {

	/** 托管 id */
	private long productId;

	/**
	 * Set only from a successful response; while it is null, refreshView leaves every view as the
	 * layout draws it.
	 */
	private Product product;

	private TextView productNameTv, exchangeNameTv;

	private TextView priceLabelTv, priceTv;

	private TextView quantityTv, deadlineTv, remarkTv, merchantNameTv;

	/**
	 * The productId must be non-zero. A zero id makes initStatus finish the screen before anything
	 * loads.
	 */
	public static void enterActivity(Context from, long productId) {
		Intent starter = new Intent(from, TrusteeshipProductDetailActivity.class);
		starter.putExtra(AppConstant.EXTRA_PRODUCT_ID, productId);
		ActivityStartMananger.startActivity(from, starter);
	}

	@Override
	protected int getLayoutId() {
		return ResourceIdUtils.getLayoutId(this, "trusteeship_activity_product_detail");
	}

	@Override
	protected boolean initStatus() {
		boolean isSuccess = true;
		// getLongExtra returns the given default 0 when the key is absent, so a missing extra and
		// an explicit 0 are treated the same.
		productId = getIntent().getLongExtra(AppConstant.EXTRA_PRODUCT_ID, 0);
		if (productId == 0) {
			finish();
			isSuccess = false;
		}
		return isSuccess;
	}

	@Override
	protected void initNavigationBar() {
		toolbar.setExtendsTitle("报价详情");
		createBackView();
	}

	@Override
	protected void initView() {
		productNameTv = (TextView) findViewByIdInLibrary("trusteeship_product_name_tv");
		exchangeNameTv = (TextView) findViewByIdInLibrary("exchange_name_tv");
		priceLabelTv = (TextView) findViewByIdInLibrary("trusteeship_price_label");
		priceTv = (TextView) findViewByIdInLibrary("trusteeship_price_tv");
		quantityTv = (TextView) findViewByIdInLibrary("trusteeship_quantity_tv");
		deadlineTv = (TextView) findViewByIdInLibrary("deadline_tv");
		remarkTv = (TextView) findViewByIdInLibrary("remark_tv");
		merchantNameTv = (TextView) findViewByIdInLibrary("trusteeship_merchant_name_tv");
	}

	@Override
	protected void initEvent() {
	}

	@Override
	protected void initData() {
		showLoadingView();
		// A null cache policy asks the network only, so the screen never shows the last cached
		// answer in place of the server's current one.
		loadProductDetail(null);
	}

	private void loadProductDetail(String cachePolicy) {
		TrusteeshipApiClient.getTrusteeshipProductDetail(this, productId, cachePolicy,
				new ResponseListener<DataResponse<Product>>() {
					@Override
					protected void onSuccess(DataResponse<Product> response) {
						if (response.success()) {
							product = response.getData();
							refreshView();
						} else if (response.getCode() == 20) {
							// Code 20: the offer was deleted, so there is nothing to show.
							ToastUtils.showMsgByShort(mActivity, "该包托信息已删除");
							ActivityDelayActionUtils.delayFinish(mActivity);
						} else {
							// For any other non-zero code the screen stays open, and the views
							// keep whatever the layout or an earlier load put there.
							tipDialog.showFail(response.getMsg());
						}
					}

					@Override
					protected void onFail(VolleyError volleyError) {
						tipDialog.showNetError();
					}

					@Override
					protected void onFinish() {
						hideLoadingView();
					}
				});
	}

	private void refreshView() {
		if (product == null) {
			return;
		}
		// A null saleBuyFlag counts as selling, as in the offer lists.
		int color;
		// Example: saleBuyFlag true gives the label 出售价 and blue, false gives 求购价 and orange; the
		// same colour goes to both the label and the price.
		if (product.getSaleBuyFlag() == null || product.getSaleBuyFlag()) {
			priceLabelTv.setText("出售价");
			color = getResources().getColor(ResourceIdUtils.getColorId(this, "blue"));
		} else {
			priceLabelTv.setText("求购价");
			color = getResources().getColor(ResourceIdUtils.getColorId(this, "orange"));
		}
		priceLabelTv.setTextColor(color);
		priceTv.setTextColor(color);

		// Without a product description both name fields keep their layout text while the rest of
		// the offer still fills in.
		if (product.getProductDesc() != null) {
			productNameTv.setText(product.getProductDesc().getName());
			exchangeNameTv.setText(product.getProductDesc().getTitle());
		}

		Merchant merchant = product.getMerchant();
		if (merchant != null && merchant.getUser() != null) {
			merchantNameTv.setText(merchant.getUser().getUserName());
		}

		ProductAvailability productAvailability = product.getProductAvailability();
		// Without an availability, price, quantity, deadline and remark keep their layout text,
		// but the name, market and merchant set above still show.
		if (productAvailability == null) {
			return;
		}
		priceTv.setText(DoubleUtils.parseToStr(productAvailability.getProductPrice(), "- -"));
		quantityTv.setText(IntegerUtils.parseToStr(productAvailability.getQuantity(), "- -"));
		// 保价期截止日期
		if (productAvailability.getDateAvailable() != null) {
			// The Date is only tested for null; what is shown is the server's preformatted string,
			// not a local formatting of the date.
			deadlineTv.setText(productAvailability.getDateAvailableStr());
		}
		// A null or empty remark shows 无, so the remark row is never left blank once an
		// availability is present.
		if (!TextUtils.isEmpty(productAvailability.getRemark())) {
			remarkTv.setText(productAvailability.getRemark());
		} else {
			remarkTv.setText("无");
		}
	}
}
