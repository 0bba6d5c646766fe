/*
 * Callback that receives the selected index of up to three option wheels, plus a view.
 */
package com.cyvenix.efj.view.widget.pickerview.listener;

import android.view.View;

/**
 * 条件选择器点击确定后回调选中的位置（一级选择器时 options2、options3 为 0）
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
