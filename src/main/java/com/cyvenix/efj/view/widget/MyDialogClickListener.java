package com.cyvenix.efj.view.widget;

import android.app.Dialog;

/**
 * 自定义Dialog左右按钮的点击监听
 */
public interface MyDialogClickListener {

    /**
     * 点击左侧按钮（取消）
     *
     * @param dialog 当前弹窗
     * @param object 弹窗返回的数据，没有时为null
     */
    void clickLeft(Dialog dialog, Object object);

    /**
     * 点击右侧按钮（确定）
     *
     * @param dialog 当前弹窗
     * @param object 弹窗返回的数据，没有时为null
     */
    void clickRight(Dialog dialog, Object object);
}
