package com.velnorel.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityStartMananger {

    private ActivityStartMananger() {
    }

    /**
     * Starts the intent from any context. A context that is not an Activity (an application
     * context, a service) can only start an activity in a new task, so FLAG_ACTIVITY_NEW_TASK is
     * added to the intent in that case.
     */
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
