package com.velnorel.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {

    private ToastUtils() {
    }

    /**
     * Shows msg as a short toast through the application context, so the toast may outlive the
     * screen that asked for it. A null or empty msg shows nothing.
     */
    public static void showMsgByShort(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Context appContext = context.getApplicationContext();
        Toast.makeText(appContext != null ? appContext : context, msg, Toast.LENGTH_SHORT).show();
    }
}
