package com.velnorel.base.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the signed-in user in SharedPreferences: the user id and its buyer and merchant standing.
 * A user id of 0 means nobody is signed in.
 */
public class UserPrefManager {

    private static final String PREF_NAME = "user_pref";
    private static final String KEY_UID = "uid";
    private static final String KEY_BUYER = "buyer";
    private static final String KEY_MERCHANT = "merchant";

    private UserPrefManager() {
    }

    private static SharedPreferences getPref(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the signed-in user, replacing whoever was signed in before.
     */
    public static void saveUser(Context context, long uid, boolean buyer, boolean merchant) {
        getPref(context).edit()
                .putLong(KEY_UID, uid)
                .putBoolean(KEY_BUYER, buyer)
                .putBoolean(KEY_MERCHANT, merchant)
                .commit();
    }

    /**
     * 0 when nobody is signed in.
     */
    public static long getUserId(Context context) {
        return getPref(context).getLong(KEY_UID, 0);
    }

    public static boolean isLogin(Context context) {
        return getUserId(context) != 0;
    }

    /**
     * True only for a signed-in user with that id; uid 0 never matches.
     */
    public static boolean isSelf(Context context, long uid) {
        return uid != 0 && uid == getUserId(context);
    }

    /**
     * 求购资格: false when nobody is signed in.
     */
    public static boolean isBuyer(Context context) {
        return isLogin(context) && getPref(context).getBoolean(KEY_BUYER, false);
    }

    /**
     * 包托商资格: false when nobody is signed in.
     */
    public static boolean isMerchant(Context context) {
        return isLogin(context) && getPref(context).getBoolean(KEY_MERCHANT, false);
    }
}
