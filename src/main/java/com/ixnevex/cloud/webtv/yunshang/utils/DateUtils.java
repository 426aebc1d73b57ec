package com.ixnevex.cloud.webtv.yunshang.utils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and durations as the screens show them. Server times come as "yyyy-MM-dd HH:mm:ss",
 * "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; a text that does not parse is shown as it is.
 */
public class DateUtils {
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    private static Date parse(String time) {
        if (StringUtils.isEmpty(time)) {
            return null;
        }
        for (String pattern : new String[]{FULL, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim());
            } catch (ParseException e) {
                // the next, shorter form
            }
        }
        return null;
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Now, as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        return format(new Date(), FULL);
    }

    /** Today, as "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return format(new Date(), "yyyy-MM-dd");
    }

    /** A server time to the minute: "2020-05-01 08:30". */
    public static String formatTime(String time) {
        Date date = parse(time);
        return date == null ? (time == null ? "" : time) : format(date, "yyyy-MM-dd HH:mm");
    }

    /** A server time's day: "2020-05-01". */
    public static String formatDate(String time) {
        return formatDate(time, "yyyy-MM-dd");
    }

    public static String formatDate(String time, String pattern) {
        Date date = parse(time);
        return date == null ? (time == null ? "" : time) : format(date, pattern);
    }

    /** A server time relative to now: 刚刚, 5分钟前, 3小时前, 2天前, else its day. */
    public static String getFriendlyTime(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return format(date, "yyyy-MM-dd");
    }

    /** Whether now is before the given server time. */
    public static boolean isBefore(String time) {
        Date date = parse(time);
        return date != null && System.currentTimeMillis() < date.getTime();
    }

    /** A media length in milliseconds: "03:25", or "1:03:25" from an hour on. */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /** A service time in minutes, as hours with at most one decimal: 90 gives "1.5". */
    public static String formatHours(double minutes) {
        return new DecimalFormat("0.#").format(minutes / 60);
    }
}
