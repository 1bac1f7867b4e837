package com.velnorel.trusteeship.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnorel.base.utils.ResourceIdUtils;
import com.velnorel.base.widget.dialog.TipDialog;
import com.velnorel.trusteeship.ui.TrusteeshipOfferListByProductActivity;
import com.zx.datamodels.store.entity.HostStockProductMeta;
import com.zx.datamodels.store.entity.MarketHostStockProduct;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Metas grouped by market: a sticky header with the market's name above that market's rows. A row
 * shows the stock name, exchange, 保托价 and 托管 end date, and opens the product's offers.
 */
public class TrusteeshipListGroupingAdapter extends BaseAdapter implements StickyListHeadersAdapter {

	/**
	 * The groups in display order. The owner fills it and then calls notifyDataSetChanged.
	 */
	public List<Pair<MarketHostStockProduct, List<HostStockProductMeta>>> all = new ArrayList<>();

	private Context context;
	private LayoutInflater inflater;

	/**
	 * type is the owner's tab (0 即将预约, 1 正在预约, 2 即将/正在托管) and the tip dialog the owner's;
	 * rows look the same on every tab and need no dialog, since they only open another screen.
	 */
	public TrusteeshipListGroupingAdapter(Context context, TipDialog tipDialog, int type) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Rows of all groups together; a group whose list is null counts as empty.
	 */
	@Override
	public int getCount() {
		int count = 0;
		for (Pair<MarketHostStockProduct, List<HostStockProductMeta>> pair : all) {
			if (pair.second != null) {
				count += pair.second.size();
			}
		}
		return count;
	}

	@Override
	public HostStockProductMeta getItem(int position) {
		for (Pair<MarketHostStockProduct, List<HostStockProductMeta>> pair : all) {
			int size = pair.second == null ? 0 : pair.second.size();
			if (position < size) {
				return pair.second.get(position);
			}
			position -= size;
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The index of the group holding that row, so rows of one market share one header.
	 */
	@Override
	public long getHeaderId(int position) {
		for (int i = 0; i < all.size(); i++) {
			List<HostStockProductMeta> metas = all.get(i).second;
			int size = metas == null ? 0 : metas.size();
			if (position < size) {
				return i;
			}
			position -= size;
		}
		return -1;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(ResourceIdUtils.getLayoutId(context, "trusteeship_row_grouping_header"), parent, false);
			holder = new HeaderViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		int groupIndex = (int) getHeaderId(position);
		if (groupIndex >= 0 && all.get(groupIndex).first != null) {
			holder.marketNameTv.setText(all.get(groupIndex).first.getMarketName());
		} else {
			holder.marketNameTv.setText("");
		}
		return convertView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(ResourceIdUtils.getLayoutId(context, "trusteeship_row_grouping_item"), parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final HostStockProductMeta meta = getItem(position);
		holder.stockNameTv.setText(meta.getStockName());
		holder.exchangeNameTv.setText(meta.getMarketName());
		holder.floorPriceTv.setText(meta.getBaotuoPriceStr()); //保托价
		holder.deadlineTv.setText(meta.getTuoguanEndDateStr()); //托管截止
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TrusteeshipOfferListByProductActivity.enterActivity(context, meta);
			}
		});
		return convertView;
	}

	public static class HeaderViewHolder {
		private TextView marketNameTv;

		public HeaderViewHolder(View itemView) {
			marketNameTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "market_name_tv"));
		}
	}

	public static class ViewHolder {
		private TextView stockNameTv;
		private TextView exchangeNameTv;
		private TextView floorPriceTv;
		private TextView deadlineTv;

		public ViewHolder(View itemView) {
			stockNameTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "stock_name_tv"));
			exchangeNameTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "exchange_name_tv"));
			floorPriceTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "floor_price_tv"));
			deadlineTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "deadline_tv"));
		}
	}
}
