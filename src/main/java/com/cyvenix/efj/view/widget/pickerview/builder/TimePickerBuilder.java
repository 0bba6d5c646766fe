/*
 * Fluent builder for the time picker. It creates a PickerOptions holding the context and the time
 * listener. Each setter writes one of its fields and returns the builder, so calls can be chained
 * before build hands the options to a new TimePickerView.
 */
package com.cyvenix.efj.view.widget.pickerview.builder;

import android.content.Context;

import com.cyvenix.efj.view.widget.pickerview.configure.PickerOptions;
import com.cyvenix.efj.view.widget.pickerview.listener.OnTimeSelectListener;
import com.cyvenix.efj.view.widget.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * 时间选择器的构建者
 */
public class TimePickerBuilder {

    private PickerOptions mPickerOptions;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mPickerOptions = new PickerOptions(context);
        mPickerOptions.timeSelectListener = listener;
    }

    /**
     * 显示哪些列
     *
     * @param type 长度为6：年、月、日、时、分、秒
     */
    public TimePickerBuilder setType(boolean[] type) {
        // The array is stored as given, replacing the default, which shows only year, month and
        // day.
        mPickerOptions.type = type;
        return this;
    }

    public TimePickerBuilder setTitleText(String textContentTitle) {
        mPickerOptions.textContentTitle = textContentTitle;
        return this;
    }

    /**
     * BasePickerView applies this value in sp when it builds the title bar.
     */
    public TimePickerBuilder setTitleSize(int textSizeTitle) {
        mPickerOptions.textSizeTitle = textSizeTitle;
        return this;
    }

    public TimePickerBuilder setTitleColor(int textColorTitle) {
        mPickerOptions.textColorTitle = textColorTitle;
        return this;
    }

    public TimePickerBuilder setCancelColor(int textColorCancel) {
        mPickerOptions.textColorCancel = textColorCancel;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int textColorConfirm) {
        mPickerOptions.textColorConfirm = textColorConfirm;
        return this;
    }

    /**
     * 可选的时间范围
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        // Both Calendar references are stored as given; a null end is treated as unbounded.
        mPickerOptions.startDate = startDate;
        mPickerOptions.endDate = endDate;
        return this;
    }

    /**
     * 分钟只能选这些值，如 {0,10,20,30,40,50}
     */
    public TimePickerBuilder setMinutes(int[] minutes) {
        mPickerOptions.minutes = minutes;
        return this;
    }

    /**
     * 是否循环滚动
     */
    public TimePickerBuilder isCyclic(boolean cyclic) {
        // BasePickerView.setPickerData passes this value to setWrapSelectorWheel for each wheel it
        // fills.
        mPickerOptions.cyclic = cyclic;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mPickerOptions);
    }
}
