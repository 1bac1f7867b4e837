package com.velnorel.base.ui.login.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.velnorel.base.define.BroadcastActionDefine;
import com.velnorel.base.pref.UserPrefManager;
import com.velnorel.base.ui.login.LoginActivity;
import com.velnorel.base.utils.ActivityStartMananger;

/**
 * Asks for sign-in where an action needs a signed-in user.
 */
public class LoginUtils {

    private static LoginUtils instance;

    /**
     * The receiver waiting for the current sign-in, if any. Only one waits at a time: asking again
     * replaces it, so only the latest listener runs.
     */
    private BroadcastReceiver pendingReceiver;

    private LoginUtils() {
    }

    public static synchronized LoginUtils getInstance() {
        if (instance == null) {
            instance = new LoginUtils();
        }
        return instance;
    }

    /**
     * True when someone is signed in, and the listener is not called. Otherwise the sign-in screen
     * is started and false is returned; once "action_login_success" arrives the listener gets
     * success(true), once.
     */
    public boolean isLogin(Context context, final OnLoginListener listener) {
        if (UserPrefManager.isLogin(context)) {
            return true;
        }
        final LocalBroadcastManager localBroadcast = LocalBroadcastManager.getInstance(context.getApplicationContext());
        if (pendingReceiver != null) {
            localBroadcast.unregisterReceiver(pendingReceiver);
        }
        pendingReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                localBroadcast.unregisterReceiver(this);
                if (pendingReceiver == this) {
                    pendingReceiver = null;
                }
                if (listener != null) {
                    listener.success(true);
                }
            }
        };
        localBroadcast.registerReceiver(pendingReceiver, new IntentFilter(BroadcastActionDefine.ACTION_LOGIN_SUCCESS));
        ActivityStartMananger.startActivity(context, new Intent(context, LoginActivity.class));
        return false;
    }

    public interface OnLoginListener {
        void success(boolean isSuccess);
    }
}
