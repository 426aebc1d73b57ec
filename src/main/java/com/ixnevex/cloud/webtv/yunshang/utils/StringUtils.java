package com.ixnevex.cloud.webtv.yunshang.utils;

/**
 * Text checks and formats shared by the screens.
 */
public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0 || "null".equals(text);
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }
}
