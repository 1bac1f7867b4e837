package com.velnorel.base.utils;

import android.content.Context;

/**
 * Looks resource ids up by name in the app's own package (the context's package name). A name
 * that does not exist gives 0, which Android treats as "no resource".
 */
public class ResourceIdUtils {

    private ResourceIdUtils() {
    }

    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name, "id");
    }

    public static int getStringId(Context context, String name) {
        return getId(context, name, "string");
    }

    public static int getColorId(Context context, String name) {
        return getId(context, name, "color");
    }

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }

    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
