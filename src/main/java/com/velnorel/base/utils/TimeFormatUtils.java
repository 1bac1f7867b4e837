/*
 * Turns Unix timestamps in seconds into Chinese date text and labels. Every method multiplies
 * seconds by 1000 before building a Date or Calendar. formatTimelineTimeStr picks between relative
 * text ("N秒前", "N分钟前", "N小时前") and absolute formats by age. For that it uses isYesterday and
 * isSameYear, both built on Calendar fields in the default time zone. formatDate shares one static
 * SimpleDateFormat across calls.
 */
package com.velnorel.base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUtils {
	
	/**
	 * Shared formatter; formatDate re-applies a pattern on each call because the last one applied
	 * sticks.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
	
	/**
	 * Expects Calendar month constants, JANUARY = 0 through DECEMBER = 11; any other value returns
	 * null.
	 */
	public static String getChineseMonth(int m){
		String ret = null;
		switch(m) {
		case Calendar.JANUARY:
			ret = "一月";
			break;
		case Calendar.FEBRUARY:
			ret = "二月";
			break;
		case Calendar.MARCH:
			ret = "三月";
			break;	
		case Calendar.APRIL:
			ret = "四月";
			break;	
		case Calendar.MAY:
			ret = "五月";
			break;	
		case Calendar.JUNE:
			ret = "六月";
			break;	
		case Calendar.JULY:
			ret = "七月";
			break;	
		case Calendar.AUGUST:
			ret = "八月";
			break;	
		case Calendar.SEPTEMBER:
			ret = "九月";
			break;
		case Calendar.OCTOBER:
			ret = "十月";
			break;	
		case Calendar.NOVEMBER:
			ret = "十一月";
			break;	
		case Calendar.DECEMBER:
			ret = "十二月";
			break;	
		default:
			break;
		}
		return ret;
	}
	
	
	/**
	 * Expects Calendar day constants, SUNDAY = 1 through SATURDAY = 7; any other value returns
	 * null.
	 */
	public static String getChineseWeek(int week){
		String today = null;
		switch(week) {
		case Calendar.SUNDAY:
			today = "星期日";
			break;
		case Calendar.MONDAY:
			today = "星期一";
			break;
		case Calendar.TUESDAY:
			today = "星期二";
			break;	
		case Calendar.WEDNESDAY:
			today = "星期三";
			break;	
		case Calendar.THURSDAY:
			today = "星期四";
			break;	
		case Calendar.FRIDAY:
			today = "星期五";
			break;	
		case Calendar.SATURDAY:
			today = "星期六";
			break;	
		default:
			break;
		}
		return today;
	}
	
	public static String formatDate(long seconds){
		return formatDate(seconds,null);
	}

	public static String formatDate(long seconds,String formatter){
		// A null formatter falls back to the full "yyyy-MM-dd HH:mm:ss" pattern.
		if(formatter == null){
			sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
		}else{
			sdf.applyPattern(formatter);
		}
		Date date = new Date(seconds * 1000);
		return sdf.format(date);
	}
	
	public static boolean isToday(long seconds){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(seconds * 1000);
		
		Calendar today = Calendar.getInstance();
		
		return compareDate(calendar,today);
	}
	
	public static boolean isYesterday(long seconds){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(seconds * 1000);
		
		Calendar today = Calendar.getInstance();
		// Subtracting one day crosses month and year boundaries, so on January 1 this becomes
		// December 31 of the year before.
		today.add(Calendar.DATE, -1);
		
		return compareDate(calendar,today);
	}
	
	/**
	 * Two calendars match on the same year, month and day; the time of day is ignored, and a null
	 * on either side gives false.
	 */
	public static boolean compareDate(Calendar c1,Calendar c2){
		return c1 != null 
				&& c2 != null 
				&& c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
				&& c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
				&& c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
	
	}
	
	public static boolean isSameYear(long seconds){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(seconds * 1000);
		
		Calendar today = Calendar.getInstance();
		
		return calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR);
	}
	
	public static String formatTimelineTimeStr(long seconds) {
		String timeStr;
		long now =  System.currentTimeMillis() / 1000L;
		long distance = now - seconds;
		// A timestamp in the future or at the present second is shown as "1秒前".
		if (distance < 0) {
			timeStr = "1秒前";
		} else if (distance == 0) {
			timeStr = "1秒前";
		} else if (distance < 60) {// 1分钟内,警告：前面>=0的判断非常重要，保证了第二个参数的准确性！！！！
			timeStr = distance + "秒前";
		} else if (distance < 60 * 60) {
			// The age is rounded down to whole units: 125 seconds gives "2分钟前" and 7300 seconds
			// gives "2小时前".
			timeStr = (int) Math.floor(distance / 60.0) + "分钟前";
		} else if (distance < 60 * 60 * 24) {// 24小时内
			timeStr = (int) Math.floor(distance / 60.0 / 60.0) + "小时前";
		} else if (isYesterday(seconds)) {// 昨天
			String yesterday = "昨天";
			String time = formatDate(seconds, "HH:mm");
			timeStr = yesterday + " " + time;
		} else if (isSameYear(seconds)) {// 今年
			timeStr = formatDate(seconds, "MM-dd HH:mm");
		} else {// 之前
			timeStr = formatDate(seconds, "yyyy-MM-dd");
		}
		return timeStr;
	}
	
	/**
	 * Compares calendar days only, so any time earlier today gives "今天".
	 */
	public static String formatTimelineDateStr(long seconds){
		if(isToday(seconds)){
			return "今天";
		} else if(isYesterday(seconds)){
			return "昨天";
		} else {
			return formatDate(seconds, "MM-dd");
		}
	}
}
