package com.velnorel.common.utils;

public class StringUtils {

    private StringUtils() {
    }

    /**
     * The first maxLength characters of str followed by "..." when str is longer; a shorter str is
     * returned whole and null gives "". Characters are counted as the reader sees them (a Chinese
     * character or an emoji is one), so a surrogate pair is never cut in half.
     */
    public static String cSubstring(String str, int maxLength) {
        if (str == null) {
            return "";
        }
        if (maxLength < 0) {
            maxLength = 0;
        }
        if (str.codePointCount(0, str.length()) <= maxLength) {
            return str;
        }
        return str.substring(0, str.offsetByCodePoints(0, maxLength)) + "...";
    }

    /**
     * str itself, or defaultStr unchanged when str is null, empty or only whitespace.
     */
    public static String parseToStr(String str, String defaultStr) {
        if (str == null || str.trim().length() == 0) {
            return defaultStr;
        }
        return str;
    }
}
