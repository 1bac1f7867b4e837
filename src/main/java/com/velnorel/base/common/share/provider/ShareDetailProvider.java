/*
 * Builds share payloads for detail pages from a title, content text and link given by the caller,
 * with the app logo as the image and the download link when no link is given. getShareModel shapes
 * them per channel; the type is consulted only on the Sina branch.
 */
package com.velnorel.base.common.share.provider;

import android.content.Context;
import android.text.TextUtils;

import com.velnorel.base.common.share.AShareDataProvider;
import com.velnorel.base.common.share.EnumShareChannel;
import com.velnorel.base.common.share.ShareConstant;
import com.velnorel.base.common.share.model.ShareModel;
import com.velnorel.common.utils.StringUtils;

/**
 * 分享详情的帖子形式(帖子详情,公告详情,投资快讯详情)
 */
public class ShareDetailProvider extends AShareDataProvider {

    private String title;//title
    private String content;//content
    /**
     * Default kept when the constructor receives a null or empty link.
     */
    private String link = ShareConstant.DOWNLOAD_URL;
    private String imgUrl = ShareConstant.LOGO_URL;
    /**
     * Only compared with 99, on the Sina branch.
     */
    private int type;

    public ShareDetailProvider(Context context, int type, String title, String content, String link) {
        super(context);
        this.type = type;
        this.title = title;
        this.content = content;
        if (!TextUtils.isEmpty(link)) {
            this.link = link;
        }
    }

    @Override
    protected ShareModel getShareModel(EnumShareChannel viewType) {
        ShareModel shareModel = new ShareModel();
        switch (viewType) {
            case TYPE_WECHAT:
            case TYPE_QQ:
                shareModel.setImg(imgUrl);
                shareModel.setTitle(title);
                shareModel.setContent(content);
                shareModel.setLink(link);
                break;
            // Moments uses the title when it is non-empty and otherwise falls back to the content.
            case TYPE_WXCIRCLE:
                shareModel.setImg(imgUrl);
                if (!TextUtils.isEmpty(title)) {
                    shareModel.setTitle(title);
                } else {
                    shareModel.setTitle(content);
                }
                shareModel.setContent(" ");
                shareModel.setLink(link);
                break;
            case TYPE_SINA:
                shareModel.setImg(imgUrl);
                // For type 99 the title is placed directly before the shortened content; for other
                // types only the shortened content is shown. The content is cut by
                // StringUtils.cSubstring with a limit of 15, and the link follows after a space.
                if (type == 99) {
                    shareModel.setContent(title + StringUtils.cSubstring(content, 15) + " " + link);
                } else {
                    shareModel.setContent(StringUtils.cSubstring(content, 15) + " " + link);
                }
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
