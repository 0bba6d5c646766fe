/*
 * Base for bottom-sheet pickers. The constructor builds a dialog in code: a title bar with cancel,
 * title and confirm sits over an empty horizontal container, styled from PickerOptions. Subclasses
 * add wheels with addNumberPicker, fill them with setPickerData and implement returnData, which
 * the confirm button calls before dismissing. show and dismiss only forward to the dialog.
 */
package com.cyvenix.efj.view.widget.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.view.widget.pickerview.configure.PickerOptions;

/**
 * 从底部弹出的选择器：顶部 取消 / 标题 / 确定，下面放滚轮（NumberPicker）
 */
public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final Context context;
    /**
     * 放滚轮的布局
     */
    protected LinearLayout contentContainer;

    private Dialog mDialog;

    protected BasePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        context = pickerOptions.context;
        // This runs before any subclass field initializers, so initViews relies only on the two
        // fields assigned just above.
        initViews();
    }

    private void initViews() {
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        // 顶部栏
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(0xFFF5F5F5);
        // 16dp in px, used as horizontal padding for the buttons and the wheel container.
        int padding = (int) (16 * density);

        TextView tvCancel = new TextView(context);
        tvCancel.setText(mPickerOptions.textContentCancel);
        tvCancel.setTextColor(mPickerOptions.textColorCancel);
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvCancel.setGravity(Gravity.CENTER);
        tvCancel.setPadding(padding, 0, padding, 0);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; returnData is not called.
                dismiss();
            }
        });
        titleBar.addView(tvCancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView tvTitle = new TextView(context);
        tvTitle.setText(mPickerOptions.textContentTitle);
        tvTitle.setTextColor(mPickerOptions.textColorTitle);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeTitle);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setSingleLine(true);
        // Width 0 with weight 1 lets the title fill all the space left between the two buttons.
        titleBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView tvSubmit = new TextView(context);
        tvSubmit.setText(mPickerOptions.textContentConfirm);
        tvSubmit.setTextColor(mPickerOptions.textColorConfirm);
        tvSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvSubmit.setGravity(Gravity.CENTER);
        tvSubmit.setPadding(padding, 0, padding, 0);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // returnData runs before dismiss, so the subclass reads the wheels while the
                // dialog is still showing; v is the confirm TextView.
                returnData(v);
                dismiss();
            }
        });
        titleBar.addView(tvSubmit, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        root.addView(titleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));

        // 滚轮
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.HORIZONTAL);
        contentContainer.setGravity(Gravity.CENTER);
        int vp = (int) (8 * density);
        contentContainer.setPadding(padding, vp, padding, vp);
        root.addView(contentContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Bottom gravity plus MATCH_PARENT width puts the dialog across the bottom edge of the
        // screen; tapping outside it closes it.
        mDialog = new Dialog(context, R.style.alert_dialog_bottom);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 新建一个滚轮，加到内容布局中
     */
    protected NumberPicker addNumberPicker() {
        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values are chosen by scrolling.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Each wheel gets width 0 and weight 1, so the wheels share the row equally; for example,
        // three wheels each get a third.
        contentContainer.addView(picker, new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * 设置滚轮显示的文字和选中项
     */
    protected void setPickerData(NumberPicker picker, String[] displayed, int index) {
        picker.setDisplayedValues(null);// 先清空，否则改变最大值时可能越界
        picker.setMinValue(0);
        // An empty array still needs one slot, so max becomes 0 and a single blank entry is shown.
        picker.setMaxValue(Math.max(0, displayed.length - 1));
        picker.setDisplayedValues(displayed.length == 0 ? new String[]{""} : displayed);
        // The index is clamped to the range. With 5 items, index 9 selects 4 and index -3 selects
        // 0; with no items, min(index, -1) is lifted to 0.
        picker.setValue(Math.max(0, Math.min(index, displayed.length - 1)));
        // Wrapping follows PickerOptions.cyclic, so every wheel filled here uses the same setting.
        picker.setWrapSelectorWheel(mPickerOptions.cyclic);
    }

    /**
     * 点击确定，把选中的值回调给监听
     */
    protected abstract void returnData(View v);

    public void show() {
        // mDialog is created in the constructor, so show and dismiss work at any time after
        // construction.
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
