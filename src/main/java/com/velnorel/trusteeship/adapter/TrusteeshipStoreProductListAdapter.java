/*
 * Binds Product offers into rows of the "trusteeship_row_store_product_item" layout, styled by the
 * type given to the constructor. Type 1 shows the product name and title block under a 10 dp
 * page-background spacer. Any other type hides that block and uses a one-pixel divider. Each row
 * shows a sell or buy label and colour, the merchant name, avatar and review badges, and the
 * price, remark and quantity from ProductAvailability. Rows are recycled, so every view is either
 * reset or set on each branch before being filled. A click opens the edit screen when the merchant
 * is the current user, and otherwise opens the detail screen.
 */
package com.velnorel.trusteeship.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velnorel.base.adapter.LibraryBaseAdapter;
import com.velnorel.base.pref.UserPrefManager;
import com.velnorel.base.utils.BooleanUtils;
import com.velnorel.base.utils.DisplayImageOptionsUtil;
import com.velnorel.base.utils.DoubleUtils;
import com.velnorel.base.utils.IntegerUtils;
import com.velnorel.base.utils.LongUtils;
import com.velnorel.base.utils.OwnUtils;
import com.velnorel.base.utils.ResourceIdUtils;
import com.velnorel.base.widget.text.ForumTextView;
import com.velnorel.common.utils.DipUtils;
import com.velnorel.trusteeship.ui.TrusteeshipEditOfferActivity;
import com.velnorel.trusteeship.ui.TrusteeshipProductDetailActivity;
import com.zx.datamodels.store.entity.Merchant;
import com.zx.datamodels.store.entity.Product;
import com.zx.datamodels.store.entity.ProductDescription;

public class TrusteeshipStoreProductListAdapter extends LibraryBaseAdapter<Product, TrusteeshipStoreProductListAdapter.ViewHolder> {


    /**
     * Only the value 1 is tested; every other value gets the compact divider and no product block.
     */
    private int type;

    public TrusteeshipStoreProductListAdapter(Context context, int type) {
        super(context, ResourceIdUtils.getLayoutId(context, "trusteeship_row_store_product_item"), ViewHolder.class);
        this.type = type;
    }

    @Override
    public void populateHolder(int position, View itemView, ViewGroup parent, final Product product, ViewHolder holder) {

        // A null or true saleBuyFlag counts as a sale offer: the label reads "出售价" and the price,
        // label and currency symbol turn blue. Only an explicit false gives the "求购价" label in
        // orange.
        if (product.getSaleBuyFlag() == null || product.getSaleBuyFlag()) {
            // 卖出
            holder.trusteeshipPriceLabelTv.setText("出售价");
            int blue = getContext().getResources().getColor(ResourceIdUtils.getColorId(getContext(), "blue"));
            holder.trusteeshipPriceTv.setTextColor(blue);
            holder.trusteeshipPriceLabelTv.setTextColor(blue);
            holder.trusteeshipSymbolTv.setTextColor(blue);
        } else {
            // 求购
            holder.trusteeshipPriceLabelTv.setText("求购价");
            int orange = getContext().getResources().getColor(ResourceIdUtils.getColorId(getContext(), "orange"));
            holder.trusteeshipPriceTv.setTextColor(orange);
            holder.trusteeshipPriceLabelTv.setTextColor(orange);
            holder.trusteeshipSymbolTv.setTextColor(orange);
        }

        ProductDescription  productDescription = product.getProductDesc();
        // The product block needs both type 1 and a description. If either is missing it is GONE,
        // so the row collapses instead of showing stale text from a recycled row.
        if (productDescription != null && type == 1) {
            holder.productNameTv.setText(productDescription.getName());
            holder.exchangeNameTv.setText(productDescription.getTitle());
            holder.productInfoLayout.setVisibility(View.VISIBLE);
        } else {
            holder.productInfoLayout.setVisibility(View.GONE);
        }

        if (type == 1) {
            // The spacer height comes from DipUtils.dip2px for 10 dp, and it gets the "page_bg"
            // colour.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DipUtils.dip2px(getContext(), 10));
            holder.divider.setLayoutParams(params);
            holder.divider.setBackgroundColor(getContext().getResources().getColor(ResourceIdUtils.getColorId(getContext(), "page_bg")));
        } else {
            // A height of 1 is in raw pixels, so this divider stays one physical pixel thick at
            // any density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            holder.divider.setLayoutParams(params);
            holder.divider.setBackgroundColor(getContext().getResources().getColor(ResourceIdUtils.getColorId(getContext(), "divider")));
        }

        Merchant merchant = product.getMerchant();
        // The name and avatar need the merchant's user. The avatar URI is built by OwnUtils from
        // the user's avatar value and loaded asynchronously by ImageLoader.
        if (merchant != null && merchant.getUser() != null) {
            holder.merchantNameTv.setText(merchant.getUser().getUserName());
            ImageLoader.getInstance().displayImage(OwnUtils.getTrusteeshipMerchantThumbnaiAvatar(merchant.getUser().getAvatar()), holder.trusteeshipMerchantImg, DisplayImageOptionsUtil.getTrusteeshipMerchantAvatarOptions(context));
        } else {
            // No name, and the empty-uri avatar in place of the recycled row's.
            holder.merchantNameTv.setText("");
            ImageLoader.getInstance().displayImage(null, holder.trusteeshipMerchantImg, DisplayImageOptionsUtil.getTrusteeshipMerchantAvatarOptions(context));
        }
        // The badges depend only on the merchant, not on its user. Their selected states follow
        // the merchant-review and margin-review flags after BooleanUtils converts them to
        // primitives.
        if (merchant != null) {
            holder.identityIv.setSelected(BooleanUtils.parseToBoolean(merchant.isPassHSMerchantReview()));
            holder.costDepositTv.setSelected(BooleanUtils.parseToBoolean(merchant.isPassHSMarginReview()));

            if (BooleanUtils.parseToBoolean(merchant.isPassHSMarginReview())) {
                // When the margin review has passed, the "trusteeship_margin" string is joined
                // directly with getHsMarginsAmountStr(). For example, a resource text "保证金" and
                // amount "5000" give "保证金5000". Otherwise the row shows the
                // "trusteeship_unpaid_margin" text.
                holder.costDepositTv.setText(context.getString(ResourceIdUtils.getStringId(context, "trusteeship_margin")) + merchant.getHsMarginsAmountStr());
            } else {
                holder.costDepositTv.setText(context.getString(ResourceIdUtils.getStringId(context, "trusteeship_unpaid_margin")));
            }
        } else {
            // Without a merchant, both badges are unselected and the margin text is cleared, so
            // nothing carries over from the row's previous product.
            holder.identityIv.setSelected(false);
            holder.costDepositTv.setSelected(false);
            holder.costDepositTv.setText("");
        }


        // These defaults apply when there is no ProductAvailability: blank prices and no remark or
        // quantity row. The block below overwrites them only when availability exists.
        holder.trusteeshipPriceTv.setText("");
        holder.holdPlacePriceTv.setText("");
        holder.remarkTv.setVisibility(View.GONE);
        holder.trusteeshipQuantityLayout.setVisibility(View.GONE);

        if (product.getProductAvailability() != null) {
            // The same price fills both the visible price view and the hold-place view, each
            // formatted by DoubleUtils.parseToStr.
            holder.trusteeshipPriceTv.setText(DoubleUtils.parseToStr(product.getProductAvailability().getProductPrice()));
            holder.holdPlacePriceTv.setText(DoubleUtils.parseToStr(product.getProductAvailability().getProductPrice()));

            if (!TextUtils.isEmpty(product.getProductAvailability().getRemark())) {
                holder.remarkTv.setText("备注：" + product.getProductAvailability().getRemark());
                holder.remarkTv.setVisibility(View.VISIBLE);
            } else {
                // An empty remark uses INVISIBLE, which keeps its space. A missing availability
                // uses GONE from the reset above, which removes the space.
                holder.remarkTv.setVisibility(View.INVISIBLE);
            }

            // The quantity row shows only for a non-null quantity, with "- -" passed to
            // IntegerUtils as the fallback text.
            if (product.getProductAvailability().getQuantity() == null) {
                holder.trusteeshipQuantityLayout.setVisibility(View.GONE);
            } else {
                holder.trusteeshipQuantityLayout.setVisibility(View.VISIBLE);
                holder.trusteeshipQuantityTv.setText(IntegerUtils.parseToStr(product.getProductAvailability().getQuantity(), "- -"));
            }
        }


        // This is the same sell-or-buy rule as the first check, applied to the label and price
        // colours. The currency symbol colour is set only in the first check.
        if (product.getSaleBuyFlag() == null || product.getSaleBuyFlag()) {
            // 卖出
            holder.trusteeshipPriceLabelTv.setText("出售价");
            int blue = getContext().getResources().getColor(ResourceIdUtils.getColorId(getContext(), "blue"));
            holder.trusteeshipPriceTv.setTextColor(blue);
            holder.trusteeshipPriceLabelTv.setTextColor(blue);
        } else {
            // 求购
            holder.trusteeshipPriceLabelTv.setText("求购价");
            int orange = getContext().getResources().getColor(ResourceIdUtils.getColorId(getContext(), "orange"));
            holder.trusteeshipPriceTv.setTextColor(orange);
            holder.trusteeshipPriceLabelTv.setTextColor(orange);
        }

        // Both evaluation layouts are hidden for every product this adapter binds.
        holder.buyEvaluateLayout.setVisibility(View.GONE);
        holder.saleEvaluateLayout.setVisibility(View.GONE);


        // The listener is set on the row view that ViewHolder stored at construction. A new
        // listener replaces the old one on each bind, so the closure always refers to the current
        // product.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean editProduct = false;
                // The offer is editable only when the merchant and its user exist and
                // UserPrefManager.isSelf matches the user's id, parsed to long, against the
                // current user. Any missing link falls through to the detail screen.
                if (product.getMerchant() != null && product.getMerchant().getUser() != null && UserPrefManager.isSelf(context, LongUtils.parseToLong(product.getMerchant().getUser().getUserId()))) {
                    // 判断用户是不是自己，如果是自己的，点击的时候就编辑
                    editProduct = true;
                }
                if (editProduct) {
                    // 需要编辑
                    boolean isBuyIn = product.getSaleBuyFlag() != null && !product.getSaleBuyFlag();
                    TrusteeshipEditOfferActivity.enterActivity(context, LongUtils.parseToLong(product.getProductId()), isBuyIn);
                } else {
                    // Offers from other users, or offers without a merchant user, open the
                    // read-only detail screen with the product id parsed to long.
                    TrusteeshipProductDetailActivity.enterActivity(context, LongUtils.parseToLong(product.getProductId()));
                }
            }
        });


    }

    /**
     * Holds the row's views, looked up once by resource name. It also keeps the row view itself so
     * that populateHolder can attach the click listener to it.
     */
    public static class ViewHolder {
        private View itemView;
        private View productInfoLayout;
        private TextView productNameTv;
        private TextView exchangeNameTv;
        private ImageView trusteeshipMerchantImg;
        private ForumTextView merchantNameTv;
        private TextView trusteeshipSymbolTv;
        private TextView trusteeshipPriceLabelTv;
        private TextView holdPlacePriceTv;
        private ImageView identityIv;
        private TextView costDepositTv;

        private LinearLayout buyEvaluateLayout;
        private LinearLayout saleEvaluateLayout;
        private RatingBar buyRatingBar;
        private RatingBar saleRatingBar;
        private TextView remarkTv;
        private TextView trusteeshipPriceTv;
        private TextView trusteeshipQuantityTv;
        private View trusteeshipQuantityLayout;
        private View divider;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            productInfoLayout = itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "product_info_layout"));
            productNameTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "product_name_tv"));
            exchangeNameTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "exchange_name_tv"));
            trusteeshipMerchantImg = (ImageView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "trusteeship_merchant_img"));
            merchantNameTv = (ForumTextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "trusteeship_merchant_name_tv"));
            trusteeshipSymbolTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "trusteeship_symbol_tv"));
            trusteeshipPriceLabelTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "trusteeship_price_label"));
            holdPlacePriceTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "trusteeship_price_tv_hold_place"));
            identityIv = (ImageView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "trusteeship_merchant_identity_iv"));
            costDepositTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "cost_deposit_tv"));

            buyEvaluateLayout = (LinearLayout) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "buy_evaluate_layout"));
            saleEvaluateLayout = (LinearLayout) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "sale_evaluate_layout"));
            buyRatingBar = (RatingBar) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "buy_ratingBar"));
            saleRatingBar = (RatingBar) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "sale_ratingBar"));
            remarkTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "trusteeship_remark_tv"));
            trusteeshipPriceTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "trusteeship_price_tv"));

            trusteeshipQuantityTv = (TextView) itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "trusteeship_quantity_tv"));
            trusteeshipQuantityLayout = itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "trusteeship_quantity_layout"));
            divider = itemView.findViewById(ResourceIdUtils.getViewId(itemView.getContext(), "divider"));


        }

    }
}
