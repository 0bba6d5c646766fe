/* Stand-in for NCalendar (com.necer, Miui10Calendar era), which Maven Central does not serve: only the members this app calls. */
package com.necer.entity;

/**
 * 日历回调里的日期：公历日期 localDate
 */
public class NDate {

    public LocalDate localDate;
}
