package com.velnorel.base.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Code → label tables of the bottom dialogs. The maps keep insertion order, which is the order of
 * the buttons.
 */
public class CommonTypeDefUtils {

    /**
     * Report reasons, by reason code.
     */
    public static final Map<Integer, String> reportMap = new LinkedHashMap<Integer, String>();

    /**
     * Silence durations, keyed by the length in hours.
     */
    public static final Map<Integer, String> silenceMap = new LinkedHashMap<Integer, String>();

    static {
        reportMap.put(1, "垃圾广告");
        reportMap.put(2, "色情低俗");
        reportMap.put(3, "人身攻击");
        reportMap.put(4, "虚假欺诈");
        reportMap.put(5, "其他");

        silenceMap.put(1, "1小时");
        silenceMap.put(24, "1天");
        silenceMap.put(72, "3天");
        silenceMap.put(168, "7天");
    }

    private CommonTypeDefUtils() {
    }
}
