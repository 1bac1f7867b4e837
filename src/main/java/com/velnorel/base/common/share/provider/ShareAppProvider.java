/*
 * Builds share payloads that promote the app itself. The constructor composes a description around
 * the app name read from resources, and getShareModel turns that text, the logo and the download
 * link into a ShareModel shaped for each channel listed by initShareChannel.
 */
package com.velnorel.base.common.share.provider;

import android.content.Context;

import com.velnorel.base.common.share.AShareDataProvider;
import com.velnorel.base.common.share.EnumShareChannel;
import com.velnorel.base.common.share.ShareConstant;
import com.velnorel.base.common.share.model.ShareModel;
import com.velnorel.base.utils.ResourceIdUtils;

/**
 * app的分享
 */
public class ShareAppProvider extends AShareDataProvider {

    /**
     * Used as the title only on the QQ and WeChat branches.
     */
    private String shareTitle = "邮币卡投资者的圈子";//微信分享title
    private String shareContent;//分享内容

    public ShareAppProvider(Context context) {
        super(context);
        // The app name is looked up by resource name through ResourceIdUtils, so the context must
        // be usable when the constructor runs.
        shareContent = "「" + context.getString(ResourceIdUtils.getStringId(context, "base_app_name")) + "」集成国内几大「文交所大盘」，为文交所邮币卡投资者打造的移动资讯平台。";
    }

    @Override
    protected ShareModel getShareModel(EnumShareChannel viewType) {
        ShareModel shareModel = new ShareModel();
        switch (viewType) {
            case TYPE_QQ:
            case TYPE_WECHAT:
                shareModel.setImg(ShareConstant.LOGO_URL);
                shareModel.setTitle(shareTitle);
                shareModel.setContent(shareContent);
                shareModel.setLink(ShareConstant.DOWNLOAD_URL);
                break;
            // Moments puts the description into the title and sets the content to a single space
            // instead of leaving it unset.
            case TYPE_WXCIRCLE:
                shareModel.setImg(ShareConstant.LOGO_URL);
                shareModel.setTitle(shareContent);
                shareModel.setContent(" ");
                shareModel.setLink(ShareConstant.DOWNLOAD_URL);
                break;
            // Sina gets no image, title or link field; the download link is appended to the text
            // after two spaces.
            case TYPE_SINA:
                shareModel.setContent(shareContent + "  " + ShareConstant.DOWNLOAD_URL);
                break;
            // Any other channel gets an empty ShareModel, not null.
            default:

                break;
        }
        return shareModel;
    }

    @Override
    protected EnumShareChannel[] initShareChannel() {
        // The same four channels are offered by every provider in this package.
        return new EnumShareChannel[]{EnumShareChannel.TYPE_WECHAT, EnumShareChannel.TYPE_WXCIRCLE, EnumShareChannel.TYPE_QQ, EnumShareChannel.TYPE_SINA};
    }
}
