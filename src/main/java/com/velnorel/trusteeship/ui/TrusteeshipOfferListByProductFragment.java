/*
 * Loads a paged list of offers for a single HostStockProductMeta, with one instance for each tab
 * of TrusteeshipOfferListByProductTabFragment. The tab index picks the buy/sale filter, and each
 * load reads the price sort from the parent. An offer being deleted, published or edited triggers
 * a reload. updateLoad passes NETWORK_ELSE_CACHE while loadMore passes a null cache policy; page
 * and pos come from the base class.
 */
package com.velnorel.trusteeship.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.android.volley.extend.GsonRequest;
import com.velnorel.base.define.BroadcastActionDefine;
import com.velnorel.base.ui.fragment.tab.PagingListByTabFragment;
import com.velnorel.base.utils.LongUtils;
import com.velnorel.base.utils.ResourceIdUtils;
import com.velnorel.trusteeship.adapter.TrusteeshipStoreProductListAdapter;
import com.velnorel.trusteeship.api.TrusteeshipApiClient;
import com.zx.datamodels.common.response.DataResponse;
import com.zx.datamodels.store.entity.HostStockProductMeta;
import com.zx.datamodels.store.entity.Identification;
import com.zx.datamodels.store.entity.Product;

import java.util.List;

public class TrusteeshipOfferListByProductFragment extends PagingListByTabFragment {
	private TrusteeshipStoreProductListAdapter mAdapter;
	private HostStockProductMeta hostStockProductMeta;
	/**
	 * Tri-state filter sent to the API as it stands: null for all, false for the buy tab, true for
	 * the sale tab.
	 */
	private Boolean saleBuyFlag;
	private static final int TYPE_ALL = 0, TYPE_BUY = 1, TYPE_SALE = 2;

	public static TrusteeshipOfferListByProductFragment newInstance(int curPage) {
		TrusteeshipOfferListByProductFragment fragment = new TrusteeshipOfferListByProductFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(CUR_PAGE, curPage);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected boolean initStatus() {
		super.initStatus();
		// The cast requires this fragment to be nested in
		// TrusteeshipOfferListByProductTabFragment. The meta is read once; if it is null, every
		// loadData call sends nothing.
		hostStockProductMeta = ((TrusteeshipOfferListByProductTabFragment) getParentFragment())
				.getHostStockProductMeta();

		// Tab indices match the parent's tab order. Any index outside 0–2 leaves saleBuyFlag null,
		// which is the same as all.
		switch (curPage) {
			case TYPE_ALL:
				saleBuyFlag = null;
				break;
			case TYPE_BUY:
				saleBuyFlag = false;
				break;
			case TYPE_SALE:
				saleBuyFlag = true;
				break;
		}

		return true;
	}

	@Override
	protected boolean hideTitleBar() {
		return true;
	}

	@Override
	protected void initView() {
		super.initView();
		mAdapter = new TrusteeshipStoreProductListAdapter(getActivity(), 2);
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected void doReceiver(Intent intent) {
		switch (intent.getAction()) {
			case BroadcastActionDefine.ACTION_DELETE_TRUSTEESHIP_OFFER:
			case BroadcastActionDefine.ACTION_PUBLISH_TRUSTEESHIP_OFFER:
			case BroadcastActionDefine.ACTION_EDIT_TRUSTEESHIP_OFFER:
				// Each of the three actions reloads from the first page.
				updateLoad();
				break;
		}
	}

	@Override
	protected void addReceiver(IntentFilter filter) {
		filter.addAction(BroadcastActionDefine.ACTION_DELETE_TRUSTEESHIP_OFFER);
		filter.addAction(BroadcastActionDefine.ACTION_EDIT_TRUSTEESHIP_OFFER);
		filter.addAction(BroadcastActionDefine.ACTION_PUBLISH_TRUSTEESHIP_OFFER);
	}

	@Override
	protected void updateLoad() {
		super.updateLoad();
		loadData(GsonRequest.NETWORK_ELSE_CACHE);
	}

	@Override
	protected void loadMore() {
		super.loadMore();
		loadData(null);
	}

	@Override
	protected void loadData(String cachePolicy) {
		if (hostStockProductMeta != null) {
			// Read again on every load, so after the parent's sort button changes the order, the
			// next updateLoad or loadMore uses it.
			Boolean priceSort = ((TrusteeshipOfferListByProductTabFragment) getParentFragment()).getPriceSort();

			// The product id is parsed to a long by LongUtils. The response listener is given the
			// adapter, plus the empty-list message and icon for the alert.
			TrusteeshipApiClient.getTrusteeshipPriceList(getActivity(),
					LongUtils.parseToLong(hostStockProductMeta.getHostStockProductId()),
					priceSort,
					saleBuyFlag,
					Identification.Service.HOST_STOCK_SERVICE.shortValue(),
					page,
					pos,
					cachePolicy,
					new CustomResponseListener<DataResponse<List<Product>>>(mAdapter,
							getString(ResourceIdUtils.getStringId(getActivity(), "trusteeship_offer_list_empty")), ResourceIdUtils.getDrawableId(getActivity(), "app_alert_common")) {
					});
		}
	}
}
