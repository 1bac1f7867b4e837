/*
 * Binds a list of stock product metadata into rows that show the stock name, market name, floor
 * price and end date. The `type` value passed to the constructor sets the row style and behaviour.
 * With type 1, the first row shows a title block and divider. Types 1 and 2 share one background
 * selector. Any other type uses a second selector and marks a row selected when the hosting
 * choose-stock activity already holds that item in its selected list. A tap on a row's content
 * area goes to the registered click listener with the row's adapter position.
 */
package com.velnorel.trusteeship.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnorel.base.adapter.LibraryBaseAdapter;
import com.velnorel.base.utils.ResourceIdUtils;
import com.velnorel.trusteeship.ui.TrusteeshipChooseStockActivity;
import com.zx.datamodels.store.entity.HostStockProductMeta;

public class TrusteeshipMetaAdapter extends LibraryBaseAdapter<HostStockProductMeta, TrusteeshipMetaAdapter.ViewHolder> {

    /**
     * Optional receiver for row taps; while it is null, taps on rows do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Holds a row's views, looked up by resource name through ResourceIdUtils when the row is
     * first inflated, so rebinding a recycled row does not search the tree again.
     */
    public static class ViewHolder {
        private View itemView;
        private TextView stockNameTv;
        private TextView exchangeTv;
        private TextView floorPriceTv;
        private TextView deadlineTv;
        private View contentLayout; //内容
        private View collectionsTitleLayout;  // title
        private View titleDivider; // title下的分割

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            collectionsTitleLayout = itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "collections_title_layout"));
            titleDivider = itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "collections_title_divider"));
            stockNameTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "stock_name_tv"));
            exchangeTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "exchange_name_tv"));
            floorPriceTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "floor_price_tv"));
            deadlineTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "deadline_tv"));
            contentLayout = itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "content_layout"));
        }
    }
    /**
     * Row mode fixed at construction: 1 gives the header above row 0 and the white/gray selector,
     * 2 gives the same selector without a header, and every other value gives the orange selector
     * plus selection marking.
     */
    private int type;
    public TrusteeshipMetaAdapter(Context context, int type) {
        super(context, ResourceIdUtils.getLayoutId(context, "trusteeship_row_meta_item"), ViewHolder.class);
        this.type = type;
    }

    @Override
    public void populateHolder(final int position, View itemView, ViewGroup parent, HostStockProductMeta hostStockProductMeta, ViewHolder holder) {
        holder.stockNameTv.setText(hostStockProductMeta.getStockName());
        holder.exchangeTv.setText(hostStockProductMeta.getMarketName());
        holder.floorPriceTv.setText(hostStockProductMeta.getBaotuoPriceStr()); //保托价
        holder.deadlineTv.setText(hostStockProductMeta.getTuoguanEndDateStr());
        // Both branches set visibility explicitly because a recycled row keeps its last state; for
        // example, the view that showed row 0 can be reused for row 5 and must hide its title
        // again.
        if (position == 0 && type == 1) {
            holder.collectionsTitleLayout.setVisibility(View.VISIBLE);
            holder.titleDivider.setVisibility(View.VISIBLE);
        } else {
            holder.collectionsTitleLayout.setVisibility(View.GONE);
            holder.titleDivider.setVisibility(View.GONE);
        }
        // The background is reapplied on every bind so it follows `type` rather than whatever a
        // recycled view held.
        if (type == 2 || type == 1) {
            holder.contentLayout.setBackgroundResource(ResourceIdUtils.getDrawableId(getContext(), "app_selector_list_item_white_gray"));
        } else {
            holder.contentLayout.setBackgroundResource(ResourceIdUtils.getDrawableId(getContext(), "app_selector_tran_orange_white_bg"));
            // Selection is only worked out when the adapter's context is the choose-stock
            // activity; in any other host the selected flag is not touched here.
            if (context instanceof TrusteeshipChooseStockActivity) {
                TrusteeshipChooseStockActivity chooseStockActivity = (TrusteeshipChooseStockActivity) context;
                // A non-null result from findProductMeta means this row's item is already in the
                // activity's selected list, so the row is drawn selected.
                if (chooseStockActivity.findProductMeta(chooseStockActivity.getSelectedList(), hostStockProductMeta) != null) {
                    holder.contentLayout.setSelected(true);
                } else {
                    holder.contentLayout.setSelected(false);
                }
            }
        }
        // A new listener is set on each bind so it captures the position being bound now, not the
        // one a recycled view was first created for.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(position);
            }
        });
    }

    /**
     * Callback for a row tap, given the row's position in this adapter.
     */
    public static interface OnItemClickListener {

        public void onItemClick(int position);
    }


}
