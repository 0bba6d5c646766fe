/* Stand-in for NCalendar (com.necer, Miui10Calendar era), which Maven Central does not serve: only the members this app calls.
 * The real NDate.localDate is a Joda-Time org.joda.time.LocalDate; the app only reads toString() (yyyy-MM-dd), getYear(),
 * getMonthOfYear() and getDayOfWeek() (1 = Monday ... 7 = Sunday) from it, so this small immutable date does that with the
 * same meanings instead of pulling in Joda-Time. */
package com.necer.entity;

import java.util.Calendar;
import java.util.Locale;

public final class LocalDate {

    private final int year;
    private final int month;   // 1-12
    private final int day;     // 1-31

    public LocalDate(int year, int monthOfYear, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.setLenient(false);
        c.set(year, monthOfYear - 1, dayOfMonth);
        c.getTimeInMillis(); // 非法日期在此抛出 IllegalArgumentException
        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;
    }

    /** 解析 yyyy-MM-dd（月、日可为一位） */
    public static LocalDate parse(String text) {
        String[] parts = text.trim().split("-");
        if (parts.length != 3) {
            throw new IllegalArgumentException("Invalid date: " + text);
        }
        return new LocalDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    public int getYear() {
        return year;
    }

    public int getMonthOfYear() {
        return month;
    }

    public int getDayOfMonth() {
        return day;
    }

    /** ISO 星期：1 为星期一，7 为星期日 */
    public int getDayOfWeek() {
        int w = toCalendar().get(Calendar.DAY_OF_WEEK); // 1 = 星期日
        return w == Calendar.SUNDAY ? 7 : w - 1;
    }

    /** 当月天数 */
    public int lengthOfMonth() {
        return toCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public LocalDate plusDays(int days) {
        Calendar c = toCalendar();
        c.add(Calendar.DAY_OF_MONTH, days);
        return fromCalendar(c);
    }

    /** 加减月份，日超出目标月天数时取月末 */
    public LocalDate plusMonths(int months) {
        Calendar c = toCalendar();
        c.add(Calendar.MONTH, months);
        return fromCalendar(c);
    }

    public LocalDate withDayOfMonth(int dayOfMonth) {
        return new LocalDate(year, month, dayOfMonth);
    }

    public boolean isBefore(LocalDate other) {
        return compareTo(other) < 0;
    }

    public boolean isAfter(LocalDate other) {
        return compareTo(other) > 0;
    }

    private Calendar toCalendar() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    private static LocalDate fromCalendar(Calendar c) {
        return new LocalDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    private int compareTo(LocalDate o) {
        if (year != o.year) {
            return year < o.year ? -1 : 1;
        }
        if (month != o.month) {
            return month < o.month ? -1 : 1;
        }
        return day < o.day ? -1 : (day == o.day ? 0 : 1);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LocalDate && compareTo((LocalDate) o) == 0;
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }

    /** yyyy-MM-dd，与 Joda-Time 的 LocalDate.toString() 相同 */
    @Override
    public String toString() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }
}
