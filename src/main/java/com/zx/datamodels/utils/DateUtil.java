package com.zx.datamodels.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * "yyyy-MM-dd HH:mm", one instance per thread because SimpleDateFormat is not thread-safe.
     */
    public static final ThreadLocal<SimpleDateFormat> ymdHmDash = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        }
    };

    /**
     * Gives null for a null date.
     */
    public static String toString(Date date, DateFormat format) {
        if (date == null) {
            return null;
        }
        return format.format(date);
    }
}
