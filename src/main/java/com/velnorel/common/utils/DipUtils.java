package com.velnorel.common.utils;

import android.content.Context;

public class DipUtils {

    private DipUtils() {
    }

    /**
     * Density-independent pixels to pixels on this screen, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, int dipValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * density + 0.5f);
    }
}
