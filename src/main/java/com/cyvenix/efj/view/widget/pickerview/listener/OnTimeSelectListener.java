/*
 * Callback that receives the chosen time as a Date, plus a view.
 */
package com.cyvenix.efj.view.widget.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * 时间选择器点击确定后回调选中的时间
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
