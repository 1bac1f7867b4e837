/*
 * Builds share payloads for one market quote. The quote passed to the constructor supplies the
 * title, a price summary and a page link built from its market and code; getShareModel then
 * arranges these per channel, and returns null when no quote was given.
 */
package com.velnorel.base.common.share.provider;

import android.content.Context;

import com.velnorel.base.common.share.AShareDataProvider;
import com.velnorel.base.common.share.EnumShareChannel;
import com.velnorel.base.common.share.ShareConstant;
import com.velnorel.base.common.share.model.ShareModel;
import com.velnorel.base.utils.DoubleUtils;
import com.velnorel.base.utils.IntegerUtils;
import com.zx.datamodels.market.bean.entity.MarketPriceDT;

public class ShareCollectionProvider extends AShareDataProvider {

    private MarketPriceDT newestPrice;
    private String imgUrl = ShareConstant.LOGO_URL;

    public ShareCollectionProvider(Context context, MarketPriceDT data) {
        super(context);
        newestPrice = data;
    }

    @Override
    protected ShareModel getShareModel(EnumShareChannel viewType) {
        // Null data yields null for every channel, so callers must check the result.
        if (newestPrice == null) {
            return null;
        }
        // With market info the title is the market name in brackets before the stock name, for
        // example "[M]Name".
        String title;
        if (newestPrice.getMarketInfo() != null) {
            title = "[" + newestPrice.getMarketInfo().getName() + "]" + newestPrice.getStockName();
        } else {
            title = newestPrice.getStockName();
        }
        // Three lines: formatted current price, formatted change ratio and the turnover string as
        // provided.
        String content = "当前价：" + DoubleUtils.parsePrice(newestPrice.getStockzxj()) + "\n"
                + "涨跌幅：" + DoubleUtils.parseRatio(newestPrice.getStockzdf()) + "\n" +
                "成交额：" + newestPrice.getStockcjjeStr();
        // The market string is converted to an int for %d; market "5" with code "A01" gives
        // ".../stocks/5/A01?share=true".
        String url = String.format(ShareConstant.SHARE_STOCK_URL, IntegerUtils.parseToInt(newestPrice.getMarket()), newestPrice.getStockCode());
        ShareModel shareModel = new ShareModel();
        switch (viewType) {
            case TYPE_WECHAT:
            case TYPE_QQ:
                shareModel.setImg(imgUrl);
                shareModel.setTitle(title);
                shareModel.setContent(content);
                shareModel.setLink(url);
                break;
            // Moments shows the same three figures on one line, separated by two spaces, as the
            // title.
            case TYPE_WXCIRCLE:
                shareModel.setImg(imgUrl);
                String wxCircleContent = "当前价：" + DoubleUtils.parsePrice(newestPrice.getStockzxj()) + "  "
                        + "涨跌幅：" + DoubleUtils.parseRatio(newestPrice.getStockzdf()) + "  " +
                        "成交额：" + newestPrice.getStockcjjeStr();
                shareModel.setTitle(wxCircleContent);
                shareModel.setContent(" ");
                shareModel.setLink(url);
                break;
            // Sina gets only text: the three-line summary, then the link on its own line.
            case TYPE_SINA:
                shareModel.setContent(content + "\n" + url);
                break;
            default:
                break;
        }
        return shareModel;
    }

    @Override
    protected EnumShareChannel[] initShareChannel() {
        return new EnumShareChannel[]{EnumShareChannel.TYPE_WECHAT, EnumShareChannel.TYPE_WXCIRCLE, EnumShareChannel.TYPE_QQ, EnumShareChannel.TYPE_SINA};
    }

}
