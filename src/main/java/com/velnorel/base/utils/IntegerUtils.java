package com.velnorel.base.utils;

public class IntegerUtils {

    private IntegerUtils() {
    }

    /**
     * Null counts as 0.
     */
    public static int parseToInt(Integer digit) {
        if (null == digit) {
            return 0;
        }
        return digit;
    }

    /**
     * The decimal text of the value, or defaultStr unchanged when it is null.
     */
    public static String parseToStr(Integer digit, String defaultStr) {
        if (null == digit) {
            return defaultStr;
        }
        return String.valueOf(digit.intValue());
    }
}
