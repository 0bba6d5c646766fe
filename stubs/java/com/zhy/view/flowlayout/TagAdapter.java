/* Stand-in for FlowLayout (com.zhy:flowlayout-lib, com.zhy.view.flowlayout), which Maven Central does not serve: only the members this app calls.
 * The data side of TagFlowLayout: makes one view per item and holds the positions to show selected. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;
    /** 预先选中的位置（setSelectedList） */
    private final HashSet<Integer> mCheckedPosList = new HashSet<>();

    /** 保留调用方的列表：调用方增删后 notifyDataChanged() 即可 */
    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public TagAdapter(T[] datas) {
        mTagDatas = new ArrayList<>(Arrays.asList(datas));
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /** 设置选中的位置并刷新 */
    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        notifyDataChanged();
    }

    HashSet<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    /** 数据变化后重建标签 */
    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** 标签被选中时回调（view 为 getView 返回的视图） */
    public void onSelected(int position, View view) {
    }

    /** 标签取消选中时回调 */
    public void unSelected(int position, View view) {
    }

    /** 返回 true 表示该位置初始即选中 */
    public boolean setSelected(int position, T t) {
        return false;
    }
}
