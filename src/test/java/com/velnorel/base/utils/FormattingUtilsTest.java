/*
 * Checks DoubleUtils' two-decimal formatting with its placeholders, and TimeFormatUtils' relative
 * and calendar texts against the current clock and the default time zone.
 */
package com.velnorel.base.utils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.velnorel.base.utils.DoubleUtils.*;
import static com.velnorel.base.utils.TimeFormatUtils.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * DoubleUtils and TimeFormatUtils formatting and their edge cases.
 */
public class FormattingUtilsTest {

    private static String fmt(String pattern, long seconds) {
        // Takes seconds, multiplies them to milliseconds and formats them in the default time
        // zone.
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    @Test
    public void doublesShowTwoDecimalsOrTheirPlaceholder() {
        // Fixes the default locale so the decimal separator is a dot.
        Locale.setDefault(Locale.US);
        assertEquals("2.50 - - 12.30% - - 3.14 0.00 --", parsePrice(2.5) + " " + parsePrice(null) + " "
                + parseRatio(12.3) + " " + parseRatio(null) + " " + parseToStr(3.14159) + " " + parseToStr(null)
                + " " + parseToStr(null, "--"));
        // Null and negative zero count as zero; 0.001 does not.
        assertTrue(isZero(null) && isZero(-0.0) && !isZero(0.001));
    }

    @Test
    public void timelineTextByAgeAndCalendarNames() {
        long now = System.currentTimeMillis() / 1000;
        // A future timestamp is shown as one second ago.
        assertEquals("1秒前", formatTimelineTimeStr(now + 100));
        // Either 45 or 46 is accepted because a second may tick between reading the clock and the
        // call.
        assertTrue(formatTimelineTimeStr(now - 45).matches("4[56]秒前"));
        assertEquals("2分钟前", formatTimelineTimeStr(now - 150));
        // 86369 seconds is just under 24 hours and rounds down to 23.
        assertEquals("23小时前", formatTimelineTimeStr(now - 86369));
        assertEquals("昨天 " + fmt("HH:mm", now - 86401), formatTimelineTimeStr(now - 86401));
        // An older time gives the full date; the deprecated Date constructor takes years after
        // 1900 and a zero-based month.
        assertEquals("2001-02-03", formatTimelineTimeStr(new Date(101, 1, 3, 12, 0).getTime() / 1000));
        assertEquals("今天 昨天 " + fmt("MM-dd", 0), formatTimelineDateStr(now) + " "
                + formatTimelineDateStr(now - 86400) + " " + formatTimelineDateStr(0));
        // Only checks that a custom pattern does not throw; the result is discarded.
        formatDate(now, "HH");
        assertEquals(fmt("yyyy-MM-dd HH:mm:ss", now), formatDate(now));
        // Month names take indices 0 to 11, so 12 gives null; week names start at 1 for Sunday,
        // matching Calendar.SUNDAY, so 0 gives null.
        assertEquals("一月 null 星期日 null", getChineseMonth(0) + " " + getChineseMonth(12) + " "
                + getChineseWeek(1) + " " + getChineseWeek(0));
    }
}
