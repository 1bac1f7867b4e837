/*
 * Publishes new offers for one or more metas in a single request. enterActivity passes a type (10
 * for buy, anything else for sell) and the meta list. initStatus reads both and closes on an empty
 * list, and initView wraps each meta in a BisOfferModel, one list row each. The adapter edits the
 * rows in place, and a remark edited elsewhere comes back as a local broadcast that doReceiver
 * writes into the row being edited. The toolbar's 确定发布 item runs publishOffer, which checks every
 * row and then sends all availabilities together.
 */
package com.velnorel.trusteeship.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;
import com.velnorel.base.define.AppConstant;
import com.velnorel.base.define.BroadcastActionDefine;
import com.velnorel.base.ui.BaseActivity;
import com.velnorel.base.utils.ActivityDelayActionUtils;
import com.velnorel.base.utils.ActivityStartMananger;
import com.velnorel.base.utils.InputMsgCheckManager;
import com.velnorel.base.utils.IntegerUtils;
import com.velnorel.base.utils.ResourceIdUtils;
import com.velnorel.base.utils.ToastUtils;
import com.velnorel.common.utils.CollectionsUtils;
import com.velnorel.trusteeship.adapter.TrusteeshipPublishOfferAdapter;
import com.velnorel.trusteeship.api.TrusteeshipApiClient;
import com.velnorel.trusteeship.model.BisOfferModel;
import com.zx.datamodels.common.response.Response;
import com.zx.datamodels.store.entity.HostStockProductMeta;
import com.zx.datamodels.store.entity.ProductAvailability;
import com.zx.datamodels.store.request.HostProductPricesRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 托管发布报价: one editing row per chosen meta, all sent together.
 */
public class TrusteeshipPublishOfferActivity extends BaseActivity {

	private static final String EXTRA_HOST_STOCK_PRODUCT_METAS = "extra_host_stock_product_metas";

	/**
	 * 10 求购 (buy), 11 出售 (sell).
	 */
	private int type;

	/**
	 * Read from the intent as a serialized list; each entry becomes exactly one row, in the same
	 * order.
	 */
	private ArrayList<HostStockProductMeta> metaList;

	private ListView mListView;

	private TrusteeshipPublishOfferAdapter mAdapter;

	/**
	 * publishOffer reads the availabilities from these models, so the rows the adapter edits and
	 * the remark that doReceiver sets must land on these same BisOfferModel objects.
	 */
	private List<BisOfferModel> offerModels = new ArrayList<>();

	/**
	 * The metas must not be empty: an empty or missing list makes initStatus finish the screen.
	 */
	public static void enterActivity(Context from, int type, ArrayList<HostStockProductMeta> metaList) {
		Intent starter = new Intent(from, TrusteeshipPublishOfferActivity.class);
		starter.putExtra(AppConstant.EXTRA_TYPE, type);
		starter.putExtra(EXTRA_HOST_STOCK_PRODUCT_METAS, metaList);
		ActivityStartMananger.startActivity(from, starter);
	}

	@Override
	protected int getLayoutId() {
		return ResourceIdUtils.getLayoutId(this, "trusteeship_activity_publish_offer");
	}

	@SuppressWarnings("unchecked")
	@Override
	protected boolean initStatus() {
		boolean isSuccess = true;
		// A missing type extra defaults to 10, so the screen then titles itself and publishes as
		// 求购.
		type = getIntent().getIntExtra(AppConstant.EXTRA_TYPE, 10);
		metaList = (ArrayList<HostStockProductMeta>) getIntent().getSerializableExtra(EXTRA_HOST_STOCK_PRODUCT_METAS);
		if (CollectionsUtils.isEmpty(metaList)) {
			finish();
			isSuccess = false;
		}
		return isSuccess;
	}

	@Override
	protected void initNavigationBar() {
		// Only 10 gets the buy title; 11 or any other value is treated as selling, matching the
		// flag sent in publishOffer.
		if (type == 10) {
			toolbar.setExtendsTitle("我要求购");
		} else {
			toolbar.setExtendsTitle("我要出售");
		}
		createBackView();
		// The click listener compares against the literal 1, so this id and that check must change
		// together.
		int publishId = 1;
		toolbar.addTextMenuItem(0, publishId, 1, "确定发布");
		toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem menuItem) {
				if (menuItem.getItemId() == 1) {
					publishOffer();
				}
				return false;
			}
		});
	}

	@Override
	protected void initView() {
		mListView = (ListView) findViewByIdInLibrary("trusteeship_publish_listView");
		mAdapter = new TrusteeshipPublishOfferAdapter(this, type);
		// Each new model starts with the meta's id and default deadline, and leaves price,
		// quantity and remark empty for the user to fill in.
		for (int i = 0; i < metaList.size(); i++) {
			offerModels.add(new BisOfferModel(metaList.get(i)));
		}
		mAdapter.addItems(offerModels);
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected void initEvent() {
	}

	@Override
	protected void doReceiver(Intent intent) {
		String action = intent.getAction();
		switch (action) {
			case BroadcastActionDefine.ACTION_UPDATE_TRUSTEESHIP_REMARK:
				String remark = intent.getStringExtra(BroadcastActionDefine.TAG_UPDATE_TEXT_CONTENT);
				// Same rule as the edit screen: null counts as empty, and a remark that fails the
				// check leaves the row unchanged.
				if (remark == null) {
					remark = "";
				}
				// A position outside 0 to count minus 1 is ignored, so a broadcast arriving when
				// no row is being edited changes nothing.
				int pos = mAdapter.getCurEditRemarkPos();
				if (pos >= 0 && pos < mAdapter.getCount()
						&& InputMsgCheckManager.checkTrusteeshipRemark(mActivity, remark)) {
					mAdapter.getItem(pos).getProductAvailability().setRemark(remark);
					mAdapter.notifyDataSetChanged();
				}
				break;
		}
	}

	@Override
	protected boolean addReceiver(IntentFilter intentFilter) {
		intentFilter.addAction(BroadcastActionDefine.ACTION_UPDATE_TRUSTEESHIP_REMARK);
		return true;
	}

	/**
	 * Validates every row in order (price, then quantity, with the edit screen's messages) and
	 * stops at the first bad one. Then all rows go in one request; on success listeners are told
	 * through "action_publish_trusteeship_offer" before the screen closes.
	 */
	private void publishOffer() {
		List<ProductAvailability> meList = new ArrayList<>();
		for (int i = 0; i < offerModels.size(); i++) {
			BisOfferModel model = offerModels.get(i);
			ProductAvailability pa = model.getProductAvailability();
			String name = model.getHostStockProductMeta().getStockName();
			// Example: with two rows where the second has no price, the toast asks for that row's
			// price and nothing is sent, not even the valid first row.
			if (pa.getProductPrice() == null) {
				ToastUtils.showMsgByShort(mActivity, "请填写" + name + "的报价");
				return;
			} else if (IntegerUtils.parseToInt(pa.getQuantity()) <= 0) {
				ToastUtils.showMsgByShort(mActivity, name + "的数量必须大于0");
				return;
			}
			meList.add(pa);
		}
		// The loading dialog appears only once every row has passed, so a failed check never
		// leaves it showing.
		tipDialog.showLoadingDialog("发布中..");

		HostProductPricesRequest request = new HostProductPricesRequest();
		request.setAvailabilities(meList);

		// 求购 (10) sends saleBuyFlag false, 出售 sends true.
		boolean saleBuyFlag = type != 10;
		TrusteeshipApiClient.publishTrusteeshipOffer(mActivity, saleBuyFlag, request, new ResponseListener<Response>() {
			@Override
			protected void onSuccess(Response response) {
				if (response.success()) {
					tipDialog.showSuccess("发布成功");
					localBroadcast.sendBroadcast(new Intent(BroadcastActionDefine.ACTION_PUBLISH_TRUSTEESHIP_OFFER));
					ActivityDelayActionUtils.delayFinish(mActivity);
				} else {
					// On a failure code the screen and its rows stay as typed, so tapping 确定发布
					// again resends every row.
					tipDialog.showFail(response.getMsg());
				}
			}

			@Override
			protected void onFail(VolleyError volleyError) {
				tipDialog.showNetError();
			}
		});
	}
}
