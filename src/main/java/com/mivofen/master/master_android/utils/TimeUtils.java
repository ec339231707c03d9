/*
 * Formats epoch milliseconds as text with a caller-supplied pattern, the device's default locale
 * and the default time zone.
 */
package com.mivofen.master.master_android.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 时间格式转换
 */
public class TimeUtils {

    static final int[] TIME_UNIT_SWITCH_MAP = new int[TimeUnit.values().length];

    public static String milliseconds2String(long milliseconds, String pattern) {
        // A formatter is built per call, so concurrent callers never share one.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(milliseconds));
    }
}
