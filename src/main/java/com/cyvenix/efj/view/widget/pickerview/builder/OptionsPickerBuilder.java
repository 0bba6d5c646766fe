/*
 * Fluent builder for the options picker. The constructor creates a PickerOptions holding the
 * context and the selection listener. Each setter writes one of its fields and returns the
 * builder, and build hands those options to a new OptionsPickerView.
 */
package com.cyvenix.efj.view.widget.pickerview.builder;

import android.content.Context;

import com.cyvenix.efj.view.widget.pickerview.configure.PickerOptions;
import com.cyvenix.efj.view.widget.pickerview.listener.OnOptionsSelectListener;
import com.cyvenix.efj.view.widget.pickerview.view.OptionsPickerView;

/**
 * 条件选择器的构建者
 */
public class OptionsPickerBuilder {

    private PickerOptions mPickerOptions;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mPickerOptions = new PickerOptions(context);
        mPickerOptions.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String textContentTitle) {
        mPickerOptions.textContentTitle = textContentTitle;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int textColorCancel) {
        mPickerOptions.textColorCancel = textColorCancel;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int textColorConfirm) {
        mPickerOptions.textColorConfirm = textColorConfirm;
        return this;
    }

    /**
     * The caller fixes T through the assignment target, or explicitly as builder.<String>build().
     */
    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<T>(mPickerOptions);
    }
}
