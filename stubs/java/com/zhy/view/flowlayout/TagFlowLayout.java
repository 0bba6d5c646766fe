/* Stand-in for FlowLayout (com.zhy:flowlayout-lib, com.zhy.view.flowlayout), which Maven Central does not serve,
 * written from what this app calls: a FlowLayout showing a TagAdapter's tags; tapping a tag selects it or clears it
 * (the view's selected state), reports the selected positions and the tap. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Shows a TagAdapter's tags and toggles the selected state of each tag that is tapped; unlike the
 * library, which enforces a max_select limit and wraps each tag in its own checkable TagView, this
 * stub lets any number of tags be selected and marks the adapter's view itself.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<Object> mAdapter;
    private final Set<Integer> mSelected = new HashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        mAdapter = adapter;
        mAdapter.shownIn = this;
        showTags();
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelected);
    }

    void showTags() {
        removeAllViews();
        mSelected.clear();
        for (int i = 0; i < mAdapter.items.size(); i++) {
            final int position = i;
            final View tag = mAdapter.getView(this, i, mAdapter.items.get(i));
            addView(tag);
            if (mAdapter.selected.contains(i) || mAdapter.setSelected(i, mAdapter.items.get(i))) select(tag, i, true);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(tag, position, !mSelected.contains(position));
                    if (mOnSelectListener != null) mOnSelectListener.onSelected(getSelectedList());
                    if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                }
            });
        }
    }

    private void select(View tag, int position, boolean on) {
        tag.setSelected(on);
        if (on) {
            mSelected.add(position);
            mAdapter.onSelected(position, tag);
        } else {
            mSelected.remove(position);
            mAdapter.unSelected(position, tag);
        }
    }
}
