package com.velnorel.base.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ActivityDelayActionUtils {

    /**
     * Long enough for a success tip to be read before the screen closes.
     */
    private static final long FINISH_DELAY_MILLIS = 1000;

    private ActivityDelayActionUtils() {
    }

    /**
     * Finishes the activity FINISH_DELAY_MILLIS later on the main looper, unless it is already
     * finishing by then.
     */
    public static void delayFinish(final Activity activity) {
        if (activity == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }, FINISH_DELAY_MILLIS);
    }
}
