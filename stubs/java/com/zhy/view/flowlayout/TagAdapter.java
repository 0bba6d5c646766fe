/* Stand-in for FlowLayout (com.zhy:flowlayout-lib, com.zhy.view.flowlayout), which Maven Central does not serve,
 * written from what this app calls: the items of a TagFlowLayout, the view of each, the hooks told when a tag is
 * selected or unselected, and the positions to show selected. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    final List<T> items;
    /** 要显示为选中的位置 */
    final Set<Integer> selected = new HashSet<>();
    /** 显示这些标签的布局 */
    TagFlowLayout shownIn;

    /** 用调用方的列表：调用方增删后 notifyDataChanged() */
    public TagAdapter(List<T> items) {
        this.items = items;
    }

    public TagAdapter(T[] items) {
        // Arrays.asList gives a fixed-size list backed by the array here, whereas FlowLayout
        // copies the array into an ArrayList.
        this(Arrays.asList(items));
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** 标签被选中 */
    public void onSelected(int position, View view) {
    }

    /** 标签取消选中 */
    public void unSelected(int position, View view) {
    }

    /** 该位置是否一开始就选中 */
    public boolean setSelected(int position, T t) {
        return false;
    }

    public void setSelectedList(Set<Integer> positions) {
        selected.clear();
        selected.addAll(positions);
        notifyDataChanged();
    }

    /** 按当前数据重建标签 */
    public void notifyDataChanged() {
        if (shownIn != null) shownIn.showTags();
    }
}
