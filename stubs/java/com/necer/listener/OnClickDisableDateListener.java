/* Stand-in for NCalendar (com.necer, Miui10Calendar era), which Maven Central does not serve: only the members this app calls. */
package com.necer.listener;

import com.necer.entity.NDate;

/**
 * 点击了可选区间（setDateInterval）之外的日期
 */
public interface OnClickDisableDateListener {
    void onClickDisableDate(NDate date);
}
