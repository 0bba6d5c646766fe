/* Stand-in for NCalendar (com.necer, Miui10Calendar era), which Maven Central does not serve: only the members this app calls. */
package com.necer.listener;

import com.necer.entity.NDate;

/**
 * 日历选中日期变化：isClick 为 true 是点击了某天，false 是翻月/跳转/初始化
 */
public interface OnCalendarChangedListener {

    void onCalendarDateChanged(NDate date, boolean isClick);

    void onCalendarStateChanged(boolean isMonthSate);
}
