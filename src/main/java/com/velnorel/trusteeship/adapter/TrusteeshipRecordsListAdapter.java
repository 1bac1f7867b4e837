/*
 * Binds each HostStockProductMeta record into a row inflated from the
 * "trusteeship_row_records_item" layout, filling six text views with the stock name, the market
 * name, three prices formatted by BigDecimalUtils and a cost. populateHolder overrides the
 * LibraryBaseAdapter hook and receives a ViewHolder whose views were looked up by resource name.
 * Tapping an enabled row starts an activity resolved from an action string resource, passing the
 * stock code, name and market id.
 */
package com.velnorel.trusteeship.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnorel.base.adapter.LibraryBaseAdapter;
import com.velnorel.base.define.AppConstant;
import com.velnorel.base.utils.ActivityStartMananger;
import com.velnorel.base.utils.BigDecimalUtils;
import com.velnorel.base.utils.IntegerUtils;
import com.velnorel.base.utils.ResourceIdUtils;
import com.velnorel.common.utils.StringUtils;
import com.zx.datamodels.store.entity.HostStockProductMeta;

public class TrusteeshipRecordsListAdapter extends LibraryBaseAdapter<HostStockProductMeta, TrusteeshipRecordsListAdapter.ViewHolder> {

	public TrusteeshipRecordsListAdapter(Context context) {
		super(context, ResourceIdUtils.getLayoutId(context, "trusteeship_row_records_item"), ViewHolder.class);
	}

	@Override
	public void populateHolder(int position, View itemView, ViewGroup parent, final HostStockProductMeta item, ViewHolder holder) {
		holder.stockNameTv.setText(item.getStockName());
		holder.exchangeNameTv.setText(item.getMarketName());
		holder.publishPriceTv.setText(BigDecimalUtils.parseToStr(item.getShengouPrice()));
		holder.newestPriceTv.setText(BigDecimalUtils.parseToStr(item.getNewestPrice()));
		holder.kaibanPriceTv.setText(BigDecimalUtils.parseToStr(item.getKaibanPrice()));
		// "- -" is passed to StringUtils.parseToStr as the fallback text for the cost.
		holder.costTv.setText(StringUtils.parseToStr(item.getTuoguanCost(), "- -"));
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The action is read from the "base_action_CollectionsDetailActivity" string
				// resource, so the target is matched by intent action rather than by class.
				Intent intent = new Intent(getContext().getString(ResourceIdUtils.getStringId(getContext(), "base_action_CollectionsDetailActivity")));
				intent.putExtra(AppConstant.EXTRA_STOCK_CODE, item.getStockCode());
				intent.putExtra(AppConstant.EXTRA_STOCK_NAME, item.getStockName());
				// The market id is converted with IntegerUtils before being stored, so the
				// receiver reads it as an int extra.
				intent.putExtra(AppConstant.EXTRA_MARKET_ID, IntegerUtils.parseToInt(item.getMarketId()));
				ActivityStartMananger.startActivity(getContext(), intent);
			}
		});

		// Both branches set the state explicitly because rows are recycled and keep their previous
		// enabled flag. A disabled view does not fire its click listener on touch, so rows without
		// a publish date cannot open the detail screen.
		if (item.getPublishDate() == null) {
			itemView.setEnabled(false);
		} else {
			itemView.setEnabled(true);
		}
	}

	public static class ViewHolder {
		private TextView stockNameTv;
		private TextView exchangeNameTv;
		private TextView publishPriceTv;
		private TextView newestPriceTv;
		private TextView kaibanPriceTv;
		private TextView costTv;

		public ViewHolder(View itemView) {
			stockNameTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "stock_name_tv"));
			exchangeNameTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "exchange_name_tv"));
			publishPriceTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "publish_price_tv"));
			kaibanPriceTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "trusteeship_kaiban_price_tv"));
			costTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "trusteeship_cost_tv"));
			newestPriceTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "trusteeship_newest_price_tv"));
		}
	}
}
