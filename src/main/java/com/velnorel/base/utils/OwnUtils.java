package com.velnorel.base.utils;

import android.text.TextUtils;

public class OwnUtils {

    /**
     * Image-service parameters that make the server send a small square crop instead of the
     * original upload.
     */
    private static final String TRUSTEESHIP_MERCHANT_AVATAR_THUMBNAIL = "x-oss-process=image/resize,m_fill,w_120,h_120";

    private OwnUtils() {
    }

    /**
     * The thumbnail address of a merchant's avatar: the crop parameters are added to an http(s)
     * address (after "&" when it already has a query). A null or empty avatar, an address that is
     * not http(s) (a local file) and one that already asks for processing are returned unchanged.
     */
    public static String getTrusteeshipMerchantThumbnaiAvatar(String avatar) {
        if (TextUtils.isEmpty(avatar)) {
            return avatar;
        }
        if (!(avatar.startsWith("http://") || avatar.startsWith("https://"))
                || avatar.contains("x-oss-process=")) {
            return avatar;
        }
        return avatar + (avatar.contains("?") ? "&" : "?") + TRUSTEESHIP_MERCHANT_AVATAR_THUMBNAIL;
    }
}
