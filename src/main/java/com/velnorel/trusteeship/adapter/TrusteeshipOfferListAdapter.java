/*
 * Binds product offers into list rows: each row shows a sale or buy price label in a matching
 * colour, the product name and title, and the availability details. Whether a row is a buy offer
 * depends only on an explicit false sale/buy flag. A null or true flag gives the sale label and
 * blue colour. The availability object supplies the date, an optional remark, the price (shown in
 * two text views) and an optional quantity. When the description or availability is null, the
 * views they feed are not set on this bind.
 */
package com.velnorel.trusteeship.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnorel.base.adapter.LibraryBaseAdapter;
import com.velnorel.base.utils.DoubleUtils;
import com.velnorel.base.utils.IntegerUtils;
import com.velnorel.base.utils.ResourceIdUtils;
import com.zx.datamodels.store.entity.Product;

public class TrusteeshipOfferListAdapter extends LibraryBaseAdapter<Product, TrusteeshipOfferListAdapter.ViewHolder> {

    public TrusteeshipOfferListAdapter(Context context) {
        super(context, ResourceIdUtils.getLayoutId(context, "trusteeship_row_offer_item"), ViewHolder.class);
    }

    @Override
    public void populateHolder(int position, View itemView, ViewGroup parent, Product item, ViewHolder holder) {

        // Only an explicit false marks a buy offer, giving the buy-price label in orange; a null
        // flag or true both fall to the sale label in blue.
        if(item.getSaleBuyFlag() != null && !item.getSaleBuyFlag()){
            holder.trusteeshipPriceLabelTv.setText("求购价");
            // The colour is resolved by its resource name on every bind and applied to the price,
            // its label and the currency symbol so the three match.
            int orangeColor = getContext().getResources().getColor(ResourceIdUtils.getColorId(getContext(), "orange"));
            holder.trusteeshipPriceTv.setTextColor(orangeColor);
            holder.trusteeshipPriceLabelTv.setTextColor(orangeColor);
            holder.trusteeshipSymbolTv.setTextColor(orangeColor);
        }else{
            holder.trusteeshipPriceLabelTv.setText("出售价");
            int blueColor = getContext().getResources().getColor(ResourceIdUtils.getColorId(getContext(), "blue"));
            holder.trusteeshipPriceTv.setTextColor(blueColor);
            holder.trusteeshipPriceLabelTv.setTextColor(blueColor);
            holder.trusteeshipSymbolTv.setTextColor(blueColor);
        }

        // With no description, the name and title views are not set, so a recycled row keeps the
        // text it showed before.
        if(item.getProductDesc() != null){
            holder.trusteeshipProductNameTv.setText(item.getProductDesc().getName());
            holder.exchangeNameTv.setText(item.getProductDesc().getTitle());
        }
        // Applies the same flag rule to the label text and to the price and label colours a second
        // time; the symbol colour is only set in the earlier block.
        if(item.getSaleBuyFlag() != null && !item.getSaleBuyFlag()){
            holder.trusteeshipPriceLabelTv.setText("求购价");
            int orangeColor = getContext().getResources().getColor(ResourceIdUtils.getColorId(getContext(), "orange"));
            holder.trusteeshipPriceTv.setTextColor(orangeColor);
            holder.trusteeshipPriceLabelTv.setTextColor(orangeColor);
            holder.trusteeshipPriceLabelTv.setTextColor(orangeColor);
        }else{
            holder.trusteeshipPriceLabelTv.setText("出售价");
            int blueColor = getContext().getResources().getColor(ResourceIdUtils.getColorId(getContext(), "blue"));
            holder.trusteeshipPriceTv.setTextColor(blueColor);
            holder.trusteeshipPriceLabelTv.setTextColor(blueColor);
            holder.trusteeshipPriceLabelTv.setTextColor(blueColor);
        }
        // Every availability-driven view is handled inside this check, so with a null availability
        // the date, remark, price and quantity views are not set on this bind.
        if(item.getProductAvailability() != null){
            //保价期截止日期
            holder.deadlineTv.setText(item.getProductAvailability().getDateAvailableStr());
            // TextUtils.isEmpty treats a null remark and an empty one alike, so both hide the
            // whole remark block instead of showing an empty line.
            if(TextUtils.isEmpty(item.getProductAvailability().getRemark())){
                holder.remarkLayout.setVisibility(View.GONE);
            }else{
                holder.remarkLayout.setVisibility(View.VISIBLE);
                holder.remarkTv.setText(item.getProductAvailability().getRemark());
            }
            // The same formatted price goes to the visible price view and to the hold-place view.
            holder.trusteeshipPriceTv.setText(DoubleUtils.parseToStr(item.getProductAvailability().getProductPrice(), "- -"));
            holder.trusteeshipOfferTvHoldPlace.setText(DoubleUtils.parseToStr(item.getProductAvailability().getProductPrice(), "- -"));
            // Only null hides the quantity; a quantity of 0 is still shown.
            if(item.getProductAvailability().getQuantity() == null){ //数量为空则不显示.
                holder.trusteeshipQuantityLayout.setVisibility(View.GONE);
            }else{
                holder.trusteeshipQuantityLayout.setVisibility(View.VISIBLE);
                holder.trusteeshipQuantityTv.setText(IntegerUtils.parseToStr(item.getProductAvailability().getQuantity(), "- -"));
            }
        }
    }


    /**
     * Caches a row's views, found by resource name once when the row is inflated.
     */
    public static class ViewHolder {
        private View itemView;
        private TextView trusteeshipProductNameTv;
        private TextView exchangeNameTv;
        private TextView deadlineTv; //保价期;
        private View remarkLayout; //remark; //多控制个布局
        private TextView remarkTv;

        private TextView trusteeshipSymbolTv; //¥
        private TextView trusteeshipPriceLabelTv; //出售价;
        private TextView trusteeshipPriceTv;
        /**
         * Receives the same price text as the visible price view.
         */
        private TextView trusteeshipOfferTvHoldPlace;

        private View trusteeshipQuantityLayout; //数量的布局
        private TextView trusteeshipQuantityTv; //数量

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            trusteeshipProductNameTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "trusteeship_product_name_tv"));
            exchangeNameTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "exchange_name_tv"));
            deadlineTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "deadline_tv"));
            remarkLayout = itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "remark_layout"));
            remarkTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "remark_tv"));

            trusteeshipSymbolTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "trusteeship_symbol_tv"));
            trusteeshipPriceLabelTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "trusteeship_price_label"));
            trusteeshipPriceTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "trusteeship_price_tv"));
            trusteeshipOfferTvHoldPlace = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "trusteeship_price_tv_hold_place"));

            trusteeshipQuantityLayout = itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "trusteeship_quantity_layout"));
            trusteeshipQuantityTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "trusteeship_quantity_tv"));
        }
    }
}
