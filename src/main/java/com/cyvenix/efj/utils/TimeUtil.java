/*
 * Formats and compares dates written as app strings: dates, months and leave date-times. Every
 * parse goes through parse, which uses a new non-lenient SimpleDateFormat and returns null for
 * null, blank or unparseable text. The public methods turn that null into false or "0". Formatting
 * also creates its formatter per call in the default locale, so no formatter is shared between
 * threads.
 */
package com.cyvenix.efj.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 描述：日期时间工具（日期 "yyyy-MM-dd"，月份 "yyyy-MM"，请假时间 "yyyy-MM-dd HH:mm"）
 */
public class TimeUtil {

    private static final String PATTERN_DATE = "yyyy-MM-dd";
    private static final String PATTERN_MONTH = "yyyy-MM";
    private static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm";
    /**
     * 有打卡时间限制的销售渠道
     */
    private static final String TIME_LIMITED_CHANNEL = "3";

    /**
     * 今天，"yyyy-MM-dd"
     */
    public static String getNowTime() {
        return format(PATTERN_DATE, new Date());
    }

    /**
     * 本月，"yyyy-MM"
     */
    public static String getNowMonth() {
        return format(PATTERN_MONTH, new Date());
    }

    /**
     * 当前小时（24 小时制），"HH"
     */
    public static String getNowTimeHour() {
        return format("HH", new Date());
    }

    /**
     * 转成整数，不能转换时为 0
     */
    public static int strToInt(Object value) {
        if (value == null)
            return 0;
        try {
            // Trims before parsing: " 12 " gives 12, while "1.5", "" and values beyond int range
            // such as "99999999999" throw NumberFormatException and give 0.
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 小于 10 的数补 0："8" -> "08"
     */
    public static String thanTen(int value) {
        // Only 0 to 9 are padded: 8 gives "08", 10 gives "10", and -3 stays "-3".
        return value >= 0 && value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * 日期（"yyyy-MM-dd"）是否晚于当前时间；不能解析时为 false
     */
    public static boolean compareNowTime(String date) {
        Date d = parse(PATTERN_DATE, date);
        // A date parses to 00:00 of that day, so today's date is already not after the current
        // time and gives false; tomorrow gives true.
        return d != null && d.getTime() > System.currentTimeMillis();
    }

    /**
     * 结束日期不早于开始日期（"yyyy-MM-dd"）时为 true；不能解析时为 false
     */
    public static boolean compareTwoTime(String startDate, String endDate) {
        Date start = parse(PATTERN_DATE, startDate);
        Date end = parse(PATTERN_DATE, endDate);
        // Equal dates give true, because only a strictly earlier end date fails.
        return start != null && end != null && !end.before(start);
    }

    /**
     * 结束时间不早于开始时间（"yyyy-MM-dd HH:mm"，日期和时间之间的空白个数不限）时为 true；不能解析时为 false
     */
    public static boolean compareTwoDateTime(String startTime, String endTime) {
        Date start = parseDateTime(startTime);
        Date end = parseDateTime(endTime);
        return start != null && end != null && !end.before(start);
    }

    /**
     * 两个时间（"yyyy-MM-dd HH:mm"）相差的小时数，如 "26.5"；不能解析时为 "0"
     */
    public static String getTimeDifferenceHour(String startTime, String endTime) {
        Date start = parseDateTime(startTime);
        Date end = parseDateTime(endTime);
        if (start == null || end == null)
            return "0";
        // Divides milliseconds by 3,600,000 as a float. From 09:00 to 11:30 the next day is
        // 95,400,000 ms, which gives "26.5". An end before the start gives a negative value.
        return String.valueOf((end.getTime() - start.getTime()) / 3600000f);
    }

    /**
     * 当前时间是否在可打卡时段 [startHour:00, endHour:00) 内。
     * 只有销售渠道 "3" 限制打卡时段，其他渠道任何时间都可以。
     */
    public static boolean inTimeRange(int startHour, int endHour, String saleChannel) {
        if (!TIME_LIMITED_CHANNEL.equals(saleChannel))
            return true;
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Start is inclusive and end exclusive: with 9 and 18, 17:59 is allowed and 18:00 is not.
        return hour >= startHour && hour < endHour;
    }

    /**
     * 在每两个字符之间插入零宽空格（U+200B），让 TextView 可以在任意字符处换行，
     * 避免中文里夹着长串字母数字时整段提前折行；显示效果不变。null 按空串处理。
     */
    public static String addSpace(String text) {
        // Null gives "" and a single character comes back unchanged, because there is no gap to
        // fill.
        if (text == null || text.length() < 2)
            return text == null ? "" : text;
        // Sized for the worst case of one separator after every character.
        StringBuilder sb = new StringBuilder(text.length() * 2);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            sb.append(c);
            // 不拆开代理对
            if (i < text.length() - 1 && !Character.isHighSurrogate(c))
                sb.append('\u200B');
        }
        return sb.toString();
    }

    private static Date parseDateTime(String text) {
        // Trims and collapses whitespace runs to one space before parsing, so a date and time
        // separated by two spaces or a tab still match the pattern.
        return text == null ? null : parse(PATTERN_DATE_TIME, text.trim().replaceAll("\\s+", " "));
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static Date parse(String pattern, String text) {
        if (text == null || text.trim().length() == 0)
            return null;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        // Non-lenient, so out-of-range fields such as month 13 or minute 75 are rejected instead
        // of rolled into the next unit.
        sdf.setLenient(false);
        try {
            return sdf.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
