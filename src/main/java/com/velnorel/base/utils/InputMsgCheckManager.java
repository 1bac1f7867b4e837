package com.velnorel.base.utils;

import android.content.Context;

public class InputMsgCheckManager {

    /**
     * A trusteeship remark holds at most this many characters.
     */
    private static final int TRUSTEESHIP_REMARK_MAX_LENGTH = 100;

    private InputMsgCheckManager() {
    }

    /**
     * A remark may be empty (null counts as empty) and holds at most 100 characters. A longer one
     * is refused with a toast, and false is returned.
     */
    public static boolean checkTrusteeshipRemark(Context context, String remark) {
        if (remark == null) {
            return true;
        }
        if (remark.codePointCount(0, remark.length()) > TRUSTEESHIP_REMARK_MAX_LENGTH) {
            ToastUtils.showMsgByShort(context, "备注不能超过" + TRUSTEESHIP_REMARK_MAX_LENGTH + "个字");
            return false;
        }
        return true;
    }
}
