/*
 * Parses server times in one fixed pattern and turns them into display strings, and builds year
 * and month labels for pickers. A new formatter is created on each call. The two display methods
 * return the input unchanged when parsing fails.
 */
package com.dalsarex.eduol.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具：接口里的时间都是 "yyyy-MM-dd HH:mm:ss"
 */
public class DateUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static Date parse(String time) {
        try {
            // A null input throws NullPointerException inside parse and an unmatched one throws
            // ParseException; both yield null.
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * 从 1960 年到（今年 - yearsAgo）年，如 "1960"…"2008"
     */
    public static List<String> createYears(int yearsAgo) {
        List<String> years = new ArrayList<>();
        // The list ends at the current year minus yearsAgo; if that is before 1960, the loop never
        // runs and the list is empty.
        int last = Calendar.getInstance().get(Calendar.YEAR) - yearsAgo;
        for (int year = 1960; year <= last; year++) years.add(String.valueOf(year));
        return years;
    }

    /**
     * "01"…"12"
     */
    public static List<String> createMonths() {
        List<String> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) months.add(String.format(Locale.CHINA, "%02d", month));
        return months;
    }

    /**
     * first 晚于 second 时为 true；有一个不是日期（如 "至今"、空）时为 false
     */
    public static boolean isTimeLarger(String first, String second) {
        Date a = parse(first), b = parse(second);
        // after is strict, so two equal times give false.
        return a != null && b != null && a.after(b);
    }

    /**
     * "2020-05-01 00:00:00" 显示为 "2020/05"；不是日期时原样返回
     */
    public static String getFormatYearMonth(String time) {
        Date date = parse(time);
        return date == null ? time : new SimpleDateFormat("yyyy/MM", Locale.CHINA).format(date);
    }

    /**
     * 今天显示 "HH:mm"，昨天 "昨天 HH:mm"，今年 "MM-dd"，更早 "yyyy-MM-dd"；不是日期时原样返回
     */
    public static String getNewChatTime(String time) {
        Date date = parse(time);
        if (date == null) return time;
        Calendar now = Calendar.getInstance(), then = Calendar.getInstance();
        then.setTime(date);
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        // This check comes first, so a time on the last day of the previous year shows the full
        // date rather than 昨天.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        }
        // This is the same-year difference in day of year; a future time gives a negative value
        // and falls through to MM-dd.
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) return hm;
        if (days == 1) return "昨天 " + hm;
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
    }
}
