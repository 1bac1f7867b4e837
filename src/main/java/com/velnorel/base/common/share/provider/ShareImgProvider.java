/*
 * Builds share payloads for a single image URL given at construction. Moments receives the image
 * with the download link; the other three channels receive the image with the app name as text.
 */
package com.velnorel.base.common.share.provider;

import android.content.Context;

import com.velnorel.base.common.share.AShareDataProvider;
import com.velnorel.base.common.share.EnumShareChannel;
import com.velnorel.base.common.share.ShareConstant;
import com.velnorel.base.common.share.model.ShareModel;
import com.velnorel.base.utils.ResourceIdUtils;

public class ShareImgProvider extends AShareDataProvider {

    private String imgUrl;

    public ShareImgProvider(Context context, String imgUrl) {
        super(context);
        this.imgUrl = imgUrl;
    }

    @Override
    public ShareModel getShareModel(EnumShareChannel viewType) {
        ShareModel shareModel = new ShareModel();
        switch (viewType) {
            // Moments gets no title or content, only the image and download link.
            case TYPE_WXCIRCLE:
                shareModel.setImg(imgUrl);
                shareModel.setLink(ShareConstant.DOWNLOAD_URL);
                break;
            case TYPE_WECHAT:
            case TYPE_QQ:
            case TYPE_SINA:
                shareModel.setImg(imgUrl);
                // The app name is resolved by resource name on every call, not cached.
                shareModel.setContent(context.getString(ResourceIdUtils.getStringId(context, "base_app_name")));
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
