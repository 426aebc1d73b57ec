package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text checks and formats shared by the screens.
 */
public class StringUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** A nickname may hold letters, digits, Chinese characters and underscores only. */
    private static final Pattern ILLEGAL = Pattern.compile("[^a-zA-Z0-9_\\u4e00-\\u9fa5]");
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?src\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0 || "null".equals(text);
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /** An 11-digit mainland mobile number. */
    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean containsIllegalChars(String text) {
        return text != null && ILLEGAL.matcher(text).find();
    }

    /** The src of every img tag in the html, in order. */
    public static String[] getImageUrls(String html) {
        List<String> urls = new ArrayList<>();
        if (html != null) {
            Matcher matcher = IMG_SRC.matcher(html);
            while (matcher.find()) {
                urls.add(matcher.group(1));
            }
        }
        return urls.toArray(new String[0]);
    }

    /** A hit count as a number: an empty or non-numeric count is 0. */
    public static int parseHitCount(String hitCount) {
        try {
            return Integer.parseInt(hitCount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A count as shown under a news item: 12345 becomes "1.2万". */
    public static String formatCount(String count) {
        try {
            long n = Long.parseLong(count.trim());
            if (n >= 10000) {
                return String.format("%.1f万", n / 10000.0);
            }
            return String.valueOf(n);
        } catch (Exception e) {
            return isEmpty(count) ? "0" : count;
        }
    }

    /** A user name that is a mobile number shows with its middle digits masked: 138****5678. */
    public static String formatUserName(String name) {
        if (name == null) {
            return "";
        }
        if (isMobile(name)) {
            return name.substring(0, 3) + "****" + name.substring(7);
        }
        return name;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Whether the new short-video shooting screen is used: it needs Android 5.0 or later. */
    public static boolean isNewShoot() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
