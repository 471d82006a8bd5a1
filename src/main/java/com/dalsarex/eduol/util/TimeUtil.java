/*
 * Turns a colon-separated duration into text with Chinese unit labels.
 */
package com.dalsarex.eduol.util;

/**
 * 用时文字
 */
public class TimeUtil {

    /**
     * "mm:ss" 或 "hh:mm:ss"（EduolGetUtil.secToTime 的格式）转成 "x时x分x秒"，如 "02:05" 为 "2分5秒"；没有用时为空
     */
    public static String timeplayData(String time) {
        if (time == null || time.isEmpty()) return "";
        String[] parts = time.split(":");
        String[] units = parts.length == 3 ? new String[]{"时", "分", "秒"} : new String[]{"分", "秒"};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length && i < units.length; i++) {
            // parseInt drops leading zeros and throws on non-digits; a single part such as "45"
            // gives "45分", because any count other than three uses the two-unit labels.
            sb.append(Integer.parseInt(parts[i].trim())).append(units[i]);
        }
        return sb.toString();
    }
}
