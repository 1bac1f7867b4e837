/*
 * Null-tolerant helpers that turn Double values into numbers or text with two fixed decimals.
 */
package com.velnorel.base.utils;

import java.text.DecimalFormat;

public class DoubleUtils {
	
	public static boolean isZero(Double digit){
		// Null counts as zero, so callers can test unset values without a null check.
		return digit == null || digit == 0.0D;
	}

	public static double parseToDouble(Double digit){
		if(null == digit){
			return 0D;
		}
		return digit;
	}
	
	public static String parseToStr(Double digit){
		return parseToStr(digit, "0.00");
	}
	
	public static String parseToStr(Double digit,String defaultStr) {
		if(null != digit){
			// The "0.00" pattern always prints two decimals, so 3.14159 becomes "3.14" and 2.0
			// becomes "2.00".
			DecimalFormat df = new DecimalFormat("0.00");
			defaultStr = df.format(digit.doubleValue());
		}
		return defaultStr;
	}
	
	public static String parsePrice(Double price) {
		if (null == price) {
			// A null price shows the placeholder "- -" rather than a number.
			return "- -";
		}
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(price.doubleValue());
	}

	public static String parseRatio(Double ratio) {
		if (null == ratio) {
			return "- -";
		}
		DecimalFormat df = new DecimalFormat("0.00");
		// The value is not scaled, so 12.5 becomes "12.50%", not "1250.00%".
		return df.format(ratio.doubleValue()) + "%";
	}
	
}
