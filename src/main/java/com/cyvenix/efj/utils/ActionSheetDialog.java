/*
 * Builds a full-width dialog anchored to the bottom of the screen that lists tappable text options
 * under an optional title, plus a cancel view that closes it. Calls must come in order: builder()
 * first, since it inflates the layout and creates the Dialog every other method uses, then
 * setTitle, setCancelable and addSheetItem, then show(). Items are only collected until show(),
 * which builds one row per item with dividers and limits the scroll area's height when there are
 * more than seven. Tapping a row calls its listener with the row's position and then dismisses the
 * dialog.
 */
package com.cyvenix.efj.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvenix.efj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：底部弹出的选项列表（仿 iOS ActionSheet）。
 * 用法：new ActionSheetDialog(context).builder().setTitle(..).addSheetItem(..)...show()
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        Blue("#037BFF");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        /**
         * @param which 选项序号，从 0 开始（按 addSheetItem 的顺序）
         */
        void onClick(int which);
    }

    /**
     * Row height in dp; converted to pixels in setSheetItems and also used as the unit for the
     * scroll height limit.
     */
    private static final int ITEM_HEIGHT_DP = 45;
    /**
     * Beyond this many items the scroll area is fixed at this many rows; e.g. 10 items at 45dp
     * show 7 rows, 315dp, and scroll for the other 3.
     */
    private static final int MAX_VISIBLE_ITEMS = 7;

    private final Context mContext;
    /**
     * Null until builder() runs, so setCancelable, setCanceledOnTouchOutside or show() called
     * before it throws NullPointerException.
     */
    private Dialog mDialog;
    private TextView mTxtTitle;
    private ScrollView mSLayoutContent;
    private LinearLayout mLLayoutContent;
    /**
     * Insertion order here is the index later passed to each listener.
     */
    private final List<SheetItem> mSheetItems = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        mContext = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_actionsheet, null);
        // Forces the content to at least screen width; together with the MATCH_PARENT window width
        // below, the sheet spans the full width.
        view.setMinimumWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        mTxtTitle = (TextView) view.findViewById(R.id.txt_title);
        mSLayoutContent = (ScrollView) view.findViewById(R.id.sLayout_content);
        mLLayoutContent = (LinearLayout) view.findViewById(R.id.lLayout_content);
        view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; no item listener is called.
                mDialog.dismiss();
            }
        });

        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        // getWindow() may return null, so position and width are applied only when a window
        // exists.
        if (window != null) {
            // Pins the window to the bottom-left corner with zero offsets, so at full width it
            // sits flush along the bottom edge.
            window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        // This is the only place the title is made visible; that visibility later decides whether
        // the first row gets a divider above it.
        mTxtTitle.setVisibility(View.VISIBLE);
        mTxtTitle.setText(title);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        // Only records the item; no view exists for it until show().
        mSheetItems.add(new SheetItem(name, color, listener));
        return this;
    }

    public void show() {
        // Rows are built right before showing; because setSheetItems clears old rows first, a
        // second show() rebuilds from the current list without duplicates.
        setSheetItems();
        mDialog.show();
    }

    private void setSheetItems() {
        mLLayoutContent.removeAllViews();
        int itemHeight = dp(ITEM_HEIGHT_DP);
        // Only shrinks the scroll area; with seven or fewer items the layout's own height is used.
        if (mSheetItems.size() > MAX_VISIBLE_ITEMS) {// 选项太多时限制高度，可滚动
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSLayoutContent.getLayoutParams();
            params.height = itemHeight * MAX_VISIBLE_ITEMS;
            mSLayoutContent.setLayoutParams(params);
        }
        for (int i = 0; i < mSheetItems.size(); i++) {
            // index equals the item's position in mSheetItems, not its child index in the layout,
            // which also counts dividers.
            final int index = i;
            final SheetItem item = mSheetItems.get(i);
            // A 1-pixel divider goes before every row except the first, and before the first as
            // well when a title is showing, to separate it from the title.
            if (i > 0 || mTxtTitle.getVisibility() == View.VISIBLE) {
                View divider = new View(mContext);
                divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
                mLLayoutContent.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView textView = new TextView(mContext);
            textView.setText(item.name);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView.setGravity(Gravity.CENTER);
            // A null color falls back to Blue, the only constant SheetItemColor defines.
            textView.setTextColor(Color.parseColor((item.color == null ? SheetItemColor.Blue : item.color).color));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener is allowed; the tap then only dismisses.
                    if (item.listener != null)
                        item.listener.onClick(index);
                    mDialog.dismiss();
                }
            });
            mLLayoutContent.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
    }

    /**
     * Rounds to whole pixels; e.g. 45dp at density 2.0 gives 90px.
     */
    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics()));
    }

    /**
     * Immutable record of one option as it was added, read when rows are built.
     */
    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }
}
