package com.velnorel.common.utils;

import android.util.Log;

/**
 * Short logging calls under one tag.
 */
public class L {

    private static final String TAG = "velnorel";

    private L() {
    }

    /**
     * Logs at info level; a null message is logged as "null".
     */
    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
