/*
 * Turns a boxed Long that may be null into a plain long.
 */
package com.velnorel.base.utils;

public class LongUtils {

    private LongUtils() {
    }

    /**
     * Null counts as 0.
     */
    public static long parseToLong(Long digit) {
        if (null == digit) {
            return 0L;
        }
        return digit;
    }
}
