/*
 * Shared set of picker settings held in public fields with defaults. The builders write it.
 * BasePickerView reads the context, the button and title texts, colors, title size and cyclic flag
 * when it builds its dialog and wheels.
 */
package com.cyvenix.efj.view.widget.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.cyvenix.efj.view.widget.pickerview.listener.OnOptionsSelectListener;
import com.cyvenix.efj.view.widget.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * 选择器的配置，由 TimePickerBuilder / OptionsPickerBuilder 填写，交给选择器使用
 */
public class PickerOptions {

    public Context context;

    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;

    /**
     * 显示哪些列：年、月、日、时、分、秒
     */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    /**
     * 可选时间范围，null 表示不限（1900年 ~ 2100年）
     */
    public Calendar startDate;
    public Calendar endDate;
    /**
     * 分钟只能选这些值，null 表示0~59都可以
     */
    public int[] minutes;
    /**
     * 是否循环滚动
     */
    public boolean cyclic = false;

    public String textContentTitle = "";
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";

    public int textColorTitle = Color.BLACK;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    /**
     * 标题字号，单位sp
     */
    public int textSizeTitle = 16;

    /**
     * Only the context is required; every other field keeps the default above until a builder sets
     * it.
     */
    public PickerOptions(Context context) {
        this.context = context;
    }
}
