/*
 * Stand-in for the sign-in service (the app's real sign-in screens and account server are not part
 * of this project). It does what a finished sign-in does: stores the signed-in user with its buyer
 * and merchant standing, and sends the local broadcast "action_login_success".
 */
package com.velnorel.base.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.velnorel.base.define.BroadcastActionDefine;
import com.velnorel.base.pref.UserPrefManager;

/**
 * Started by LoginUtils; signs in the demo user at once and closes.
 */
public class LoginActivity extends Activity {

    /** The demo user: the merchant whose offers the server stand-in's seed data holds. */
    public static final long DEMO_UID = 1001;

    /**
     * Signs a user in as the sign-in service would, then tells the app through
     * "action_login_success".
     */
    public static void signIn(Context context, long uid, boolean buyer, boolean merchant) {
        UserPrefManager.saveUser(context, uid, buyer, merchant);
        LocalBroadcastManager.getInstance(context.getApplicationContext())
                .sendBroadcast(new Intent(BroadcastActionDefine.ACTION_LOGIN_SUCCESS));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signIn(this, DEMO_UID, true, true);
        finish();
    }
}
