package com.velnorel.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.velnorel.common.utils.DipUtils;

public class DisplayImageOptionsUtil {

    private DisplayImageOptionsUtil() {
    }

    /**
     * A merchant's avatar: drawn as a circle with a thin white ring, cached in memory and on disk.
     * While it loads, and when the address is empty or fails, a plain page_bg square stands in.
     */
    public static DisplayImageOptions getTrusteeshipMerchantAvatarOptions(Context context) {
        Drawable placeholder = new ColorDrawable(getColor(context, "page_bg", Color.LTGRAY));
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new CircleBitmapDisplayer(Color.WHITE, DipUtils.dip2px(context, 1)))
                .build();
    }

    private static int getColor(Context context, String name, int defaultColor) {
        int colorId = ResourceIdUtils.getColorId(context, name);
        return colorId != 0 ? ContextCompat.getColor(context, colorId) : defaultColor;
    }
}
