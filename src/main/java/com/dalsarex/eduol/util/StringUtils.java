/*
 * Small string checks and helpers that format the current time.
 */
package com.dalsarex.eduol.util;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {

    // null、"" 或只有空白都算空
    public static boolean isEmpty(String str) {
        // Because of the trim, a field of only spaces such as "   " counts as empty.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    // 大陆手机号：1 开头共 11 位
    public static boolean isMobile(String str) {
        // 13812345678 passes; 12812345678 fails on the second digit, and any extra or missing
        // digit also fails.
        return str != null && Pattern.matches("^1[3-9]\\d{9}$", str);
    }

    // 当前时间，精确到秒
    public static String getCurrentTime() {
        // A new formatter is made on each call and uses the device's default time zone and locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // 今天的日期
    public static String getNewDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
