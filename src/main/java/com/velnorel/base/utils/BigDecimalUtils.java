package com.velnorel.base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalUtils {

    private BigDecimalUtils() {
    }

    /**
     * A price with two decimals, rounded half up and never in exponent form: 3.145 gives "3.15",
     * 12 gives "12.00". Null gives "- -", the same as DoubleUtils.parsePrice.
     */
    public static String parseToStr(BigDecimal price) {
        if (null == price) {
            return "- -";
        }
        return price.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
