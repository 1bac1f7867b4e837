/*
 * Hosts three TrusteeshipOfferListByProductFragment tabs for the HostStockProductMeta passed in
 * the arguments. A header shows the meta's market and stock name. The container owns the
 * price-sort state, which a sort button cycles through three values. Child fragments pull the meta
 * and sort through getHostStockProductMeta and getPriceSort rather than receiving them.
 */
package com.velnorel.trusteeship.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velnorel.base.ui.fragment.tab.BaseTabContainerFragment;
import com.velnorel.base.utils.ResourceIdUtils;
import com.zx.datamodels.store.entity.HostStockProductMeta;

import java.util.ArrayList;
import java.util.List;

public class TrusteeshipOfferListByProductTabFragment extends BaseTabContainerFragment<TrusteeshipOfferListByProductFragment> {
	private View headView;
	private TextView marketNameTv;
	private TextView stockNameTitleTv;
	private TextView sortPriceBtn;
	private HostStockProductMeta hostStockProductMeta;
	private static final String EXTRA_HOSTSTOCKPRODUCTMETA = "extra_hoststockproductmeta";
	/**
	 * null means no price sort, false ascending, true descending; onClick cycles null → false →
	 * true → null.
	 */
	private Boolean priceSort;

	public Boolean getPriceSort() {
		return priceSort;
	}

	public HostStockProductMeta getHostStockProductMeta() {
		return hostStockProductMeta;
	}

	/**
	 * The meta travels through the Bundle with putSerializable, so its class must be serialisable.
	 */
	public static TrusteeshipOfferListByProductTabFragment newInstance(HostStockProductMeta hostStockProductMeta) {
		TrusteeshipOfferListByProductTabFragment fragment = new TrusteeshipOfferListByProductTabFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(EXTRA_HOSTSTOCKPRODUCTMETA, hostStockProductMeta);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected TrusteeshipOfferListByProductFragment getListFragment(int curPage) {
		return TrusteeshipOfferListByProductFragment.newInstance(curPage);
	}

	@Override
	public boolean getScrollHeadViewEnable() {
		return false;
	}

	@Override
	protected boolean initStatus() {
		super.initStatus();

		Bundle arguments = getArguments();
		// Without arguments the meta stays null; the header text is not set and the child tabs
		// skip loading.
		if (arguments != null) {
			hostStockProductMeta = (HostStockProductMeta) arguments.getSerializable(EXTRA_HOSTSTOCKPRODUCTMETA);
		}

		return true;
	}

	@Override
	protected List<String> initTab() {
		List<String> tabs = new ArrayList<>();
		// The order matches the child's curPage constants: 0 is TYPE_ALL, 1 is TYPE_BUY and 2 is
		// TYPE_SALE.
		tabs.add("全部");
		tabs.add("求购");
		tabs.add("出售");
		return tabs;
	}

	@Override
	protected void initHeadView(FrameLayout headView) {
		// attachToRoot is true, so the inflated layout goes straight into headView and the text
		// views are looked up inside it.
		getLayoutInflater().inflate(ResourceIdUtils.getLayoutId(getActivity(), "trusteeship_offer_list_by_product_headview"),
				headView, true);
		this.headView = headView;
		marketNameTv = (TextView) findViewByIdInLibrary(headView, "market_name_tv");
		stockNameTitleTv = (TextView) findViewByIdInLibrary(headView, "stock_name_title_tv");
		sortPriceBtn = (TextView) findViewByIdInLibrary(headView, "sort_by_price");
		if (hostStockProductMeta != null) {
			marketNameTv.setText(hostStockProductMeta.getMarketName());
			stockNameTitleTv.setText("《" + hostStockProductMeta.getStockName() + "》");
		}
		sortPriceBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks from other views are ignored. Starting from null, three clicks give false with
		// the ascending icon, then true with the descending icon, then null with the neutral icon.
		// dataChange is called after each change, and children read the new value on their next
		// loadData.
		if (v == sortPriceBtn) {
			if (priceSort == null) {
				priceSort = false;
				sortPriceBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, ResourceIdUtils.getDrawableId(getActivity(), "app_sort_asc"), 0);
			} else if (!priceSort) {
				priceSort = true;
				sortPriceBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, ResourceIdUtils.getDrawableId(getActivity(), "app_sort_desc"), 0);
			} else {
				priceSort = null;
				sortPriceBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, ResourceIdUtils.getDrawableId(getActivity(), "app_sort_none"), 0);
			}

			dataChange();
		}
	}
}
