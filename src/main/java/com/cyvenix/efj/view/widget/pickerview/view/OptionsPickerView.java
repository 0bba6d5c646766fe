/*
 * Shows one NumberPicker column built from the string form of each list item, and reports the
 * chosen index when the base picker asks for the result; the constructor starts with an empty
 * column, and setPicker replaces the items and resets the selection to the first entry.
 */
package com.cyvenix.efj.view.widget.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.cyvenix.efj.view.widget.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 条件选择器（一级）：从列表中选一项，确定后回调选中的位置
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker mPicker;
    private List<T> mItems = new ArrayList<>();

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        mPicker = addNumberPicker();
        setPickerData(mPicker, new String[0], 0);
    }

    /**
     * 设置选项，显示每项的 toString()
     */
    public void setPicker(List<T> optionsItems) {
        // A null list becomes an empty one; otherwise the caller's own list is kept, so returnData
        // checks emptiness against that same instance.
        mItems = optionsItems == null ? new ArrayList<T>() : optionsItems;
        String[] displayed = new String[mItems.size()];
        for (int i = 0; i < displayed.length; i++) {
            displayed[i] = String.valueOf(mItems.get(i));
        }
        setPickerData(mPicker, displayed, 0);
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.optionsSelectListener != null && !mItems.isEmpty()) {
            // Only the first index is meaningful; the second and third arguments are always 0
            // because there is a single column. Nothing is reported while the list is empty.
            mPickerOptions.optionsSelectListener.onOptionsSelect(mPicker.getValue(), 0, 0, v);
        }
    }
}
