/*
 * Turns a boxed Boolean that may be null into a plain boolean.
 */
package com.velnorel.base.utils;

public class BooleanUtils {

    private BooleanUtils() {
    }

    /**
     * Null counts as false.
     */
    public static boolean parseToBoolean(Boolean flag) {
        if (null == flag) {
            return false;
        }
        return flag;
    }
}
