/*
 * Shows the host stock products for one tab as groups, each product with its list of metas. The
 * tab's type comes from curPage, and the exchanges come from those selected in the hosting
 * TrusteeshipMainActivity. A login-success broadcast triggers a reload once the fragment is
 * initialised. The header height reported by the parent container is stored in headerHeight and
 * applied by resizePlaceHolderView. That method either sizes a placeholder header row or gives the
 * list a top margin, and it always offsets the alert/loading view.
 */
package com.velnorel.trusteeship.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.android.volley.extend.GsonRequest;
import com.android.volley.extend.ResponseListener;
import com.velnorel.base.define.BroadcastActionDefine;
import com.velnorel.base.ui.fragment.tab.BaseTabChildFragment;
import com.velnorel.base.ui.fragment.tab.BaseTabContainerFragment;
import com.velnorel.base.utils.ResourceIdUtils;
import com.velnorel.base.widget.PageAlertView;
import com.velnorel.common.utils.CollectionsUtils;
import com.velnorel.trusteeship.adapter.TrusteeshipListGroupingAdapter;
import com.velnorel.trusteeship.api.TrusteeshipApiClient;
import com.zx.datamodels.common.response.DataResponse;
import com.zx.datamodels.store.entity.HostStockProductMeta;
import com.zx.datamodels.store.entity.MarketHostStockProduct;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TrusteeshipMetaListFragment extends BaseTabChildFragment {
	private StickyListHeadersListView mListView;
	private TrusteeshipListGroupingAdapter mAdapter;
	private int headerHeight;
	/**
	 * Stays 2 unless initStatus maps curPage to another value, so the adapter and every request
	 * use type 2 by default.
	 */
	private int type = 2;
	private PageAlertView mAlertView;
	private View placeHolderView;
	private View alertLoadingView;

	public static TrusteeshipMetaListFragment newInstance(int curPage) {
		TrusteeshipMetaListFragment fragment = new TrusteeshipMetaListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(CUR_PAGE, curPage);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return ResourceIdUtils.getLayoutId(getActivity(), "trusteeship_fragment_meta_list");
	}

	@Override
	protected boolean initStatus() {
		super.initStatus();

		// Only pages 0, 1 and 2 are mapped, each to the same number; any other curPage keeps the
		// default type 2.
		switch (curPage) {
			case 0:
				type = 0;
				break;
			case 1:
				type = 1;
				break;
			case 2:
				type = 2;
				break;
		}

		return true;
	}

	@Override
	protected void initView() {
		alertLoadingView = mainView.findViewById(ResourceIdUtils.getViewId(getActivity(), "page_alert_loading_view"));
		mAlertView = (PageAlertView) mainView.findViewById(ResourceIdUtils.getViewId(getActivity(), "alert"));
		mListView = (StickyListHeadersListView) mainView.findViewById(ResourceIdUtils.getViewId(getActivity(), "trusteeship_listView"));
		mListView.setAreHeadersSticky(false);
		mListView.setDividerHeight(0);

		// The placeholder is an empty row added as the first list header before setAdapter is
		// called; older ListView versions reject headers added after the adapter.
		// resizePlaceHolderView later sets its height.
		placeHolderView = new FrameLayout(getActivity());
		mListView.addHeaderView(placeHolderView);

		// The adapter receives type once, here, so initStatus must have run before initView;
		// changing type later would not reach the adapter.
		mAdapter = new TrusteeshipListGroupingAdapter(getActivity(), tipDialog, type);
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected void doReceiver(Intent intent) {
		switch (intent.getAction()) {
			case BroadcastActionDefine.ACTION_LOGIN_SUCCESS:
				// Reloads only when isInit is set, with NETWORK_ELSE_CACHE as the cache policy.
				if (isInit) {
					loadData(GsonRequest.NETWORK_ELSE_CACHE);
				}
				break;
		}
	}

	@Override
	protected void addReceiver(IntentFilter filter) {
		filter.addAction(BroadcastActionDefine.ACTION_LOGIN_SUCCESS);
	}

	@Override
	protected void loadContent() {
		super.loadContent();
		// onHeadViewResize may arrive before the views exist, and resizePlaceHolderView ignores
		// calls while placeholderView or alertLoadingView is null, so the stored headerHeight is
		// re-applied here.
		resizePlaceHolderView(headerHeight);
	}

	@Override
	protected void loadData(String cachePolicy) {
		// The cast requires this fragment to be hosted by TrusteeshipMainActivity; any other host
		// throws ClassCastException.
		List<String> selectedExchangeIdList = ((TrusteeshipMainActivity) getActivity()).getSelectedExchangeIdList();
		TrusteeshipApiClient.getTrusteeships(getActivity(), type, selectedExchangeIdList, null, cachePolicy, new ResponseListener<DataResponse<List<MarketHostStockProduct>>>() {

			@Override
			protected void onSuccess(DataResponse<List<MarketHostStockProduct>> response) {
				// An unsuccessful response leaves the adapter's groups untouched; onFinish still
				// hides the loading view in both cases.
				if (response.success()) {
					List<MarketHostStockProduct> list = response.getData();
					refreshView(list);
				}
			}

			@Override
			protected void onFinish() {
				hideLoadingView();
			}
		});
	}

	/**
	 * Rebuilds the adapter's groups from scratch and skips products whose meta list is empty. For
	 * example, three products whose metas have sizes 2, 0 and 1 give two groups. The getActivity
	 * check drops responses that arrive after the fragment is detached.
	 */
	private void refreshView(List<MarketHostStockProduct> hostStockProducts) {
		if (getActivity() != null) {
			mAdapter.all.clear();
			if (!CollectionsUtils.isEmpty(hostStockProducts)) {
				for (int i = 0; i < hostStockProducts.size(); i++) {
					MarketHostStockProduct marketHostStockProduct = hostStockProducts.get(i);
					List<HostStockProductMeta> hostStockProductMetas = marketHostStockProduct.getHostStockProductMetas();
					if (!CollectionsUtils.isEmpty(hostStockProductMetas)) {
						Pair<MarketHostStockProduct, List<HostStockProductMeta>> pair = new Pair<>(marketHostStockProduct, hostStockProductMetas);
						mAdapter.all.add(pair);
					}
				}
				mAlertView.hide();
			} else {
				mAlertView.show(getString(ResourceIdUtils.getStringId(getActivity(), "trusteeship_info_list_empty")), ResourceIdUtils.getDrawableId(getActivity(), "app_alert_common"));
			}
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The height is kept so that loadContent can apply it again once the views exist.
	 */
	@Override
	public void onHeadViewResize(int height) {
		headerHeight = height;
		resizePlaceHolderView(height);
	}

	/**
	 * Chooses between two layouts. If the parent is not a BaseTabContainerFragment, or its
	 * getScrollHeadViewEnable returns true, the placeholder row gets the full height and the list
	 * content scrolls up under the header. Otherwise the placeholder shrinks to 0 and the list
	 * itself gets a top margin. For example, with height 120 the first mode gives a 120px
	 * placeholder, and the second gives a 0px placeholder and a 120px list margin.
	 */
	private void resizePlaceHolderView(int height) {
		if (placeHolderView != null && alertLoadingView != null) {
			boolean scrollHeadViewEnable = true;
			Fragment parentFragment = getParentFragment();
			if (parentFragment instanceof BaseTabContainerFragment) {
				scrollHeadViewEnable = ((BaseTabContainerFragment) parentFragment).getScrollHeadViewEnable();
			}
			if (scrollHeadViewEnable) {
				AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
				placeHolderView.setLayoutParams(layoutParams);
			} else {
				AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0);
				placeHolderView.setLayoutParams(layoutParams);

				// The cast requires the list's parent in the layout to be a RelativeLayout.
				RelativeLayout.LayoutParams listViewLp = (RelativeLayout.LayoutParams) mListView.getLayoutParams();
				listViewLp.setMargins(0, height, 0, 0);
				mListView.setLayoutParams(listViewLp);
			}

			// New params replace any layout rules the alert/loading view had from XML, leaving
			// only full size and a top margin equal to the header height.
			RelativeLayout.LayoutParams alertLoadingViewLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			alertLoadingViewLp.setMargins(0, height, 0, 0);
			alertLoadingView.setLayoutParams(alertLoadingViewLp);
		}
	}
}
