/*
 * Shows messages as stacked ViewFlipper children that flip automatically every three seconds, each
 * optionally prefixed by a small rounded "热" badge. Badge flags are read only while startWithList
 * builds the rows, so setHeadPicShow must come first. Each startWithList call rebuilds all rows,
 * and a tap reports the currently displayed index and row view to an optional listener.
 */
package com.cyvenix.efj.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cyvenix.efj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚动的跑马灯（热点资讯），每条消息前可显示一个"热"标签
 */
public class HeadMarqueeView extends ViewFlipper {

    /**
     * 每条停留时间
     */
    private static final int INTERVAL = 3000;

    /**
     * Matched to messages by index; missing or null entries mean no badge.
     */
    private List<Boolean> mHeadPicShow = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public HeadMarqueeView(Context context) {
        this(context, null);
    }

    public HeadMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener on the flipper itself; the index is whichever row shows at tap
                // time, and an empty flipper ignores taps.
                if (mOnItemClickListener != null && getChildCount() > 0) {
                    int position = getDisplayedChild();
                    mOnItemClickListener.onItemClick(position, getChildAt(position));
                }
            }
        });
    }

    /**
     * 设置每条消息前是否显示标签，与 startWithList 的消息一一对应
     */
    public void setHeadPicShow(List<Boolean> headPicShow) {
        // Null becomes an empty list, so startWithList needs no null check and shows no badges.
        mHeadPicShow = headPicShow == null ? new ArrayList<Boolean>() : headPicShow;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 用消息列表开始滚动
     *
     * @param messages 消息
     * @param inAnimResId 进入动画
     * @param outAnimResId 退出动画
     */
    public void startWithList(List<String> messages, int inAnimResId, int outAnimResId) {
        // Stop and clear first, so repeated calls replace rather than append; a null or empty list
        // leaves the view blank and stopped.
        stopFlipping();
        removeAllViews();
        if (messages == null || messages.isEmpty()) {
            return;
        }
        for (int i = 0; i < messages.size(); i++) {
            // Example: flags [true] with three messages badge only the first row, since indexes 1
            // and 2 fall past the list.
            boolean showHead = i < mHeadPicShow.size() && Boolean.TRUE.equals(mHeadPicShow.get(i));
            addView(createItem(messages.get(i), showHead));
        }
        setDisplayedChild(0);
        // With one message no animation is loaded and flipping never starts, so the row stays
        // still.
        if (messages.size() > 1) {
            setInAnimation(AnimationUtils.loadAnimation(getContext(), inAnimResId));
            setOutAnimation(AnimationUtils.loadAnimation(getContext(), outAnimResId));
            startFlipping();
        }
    }

    private View createItem(String message, boolean showHead) {
        Context context = getContext();
        // Sizes in dp are scaled by density by hand, e.g. 4 dp of padding becomes 12 px at density
        // 3.
        float density = getResources().getDisplayMetrics().density;
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);

        if (showHead) {
            TextView head = new TextView(context);
            head.setText("热");
            head.setTextColor(Color.WHITE);
            head.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            head.setGravity(Gravity.CENTER);
            int ph = (int) (4 * density);
            head.setPadding(ph, 0, ph, 0);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(getResources().getColor(R.color.c1));
            bg.setCornerRadius(3 * density);
            head.setBackground(bg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = (int) (6 * density);
            item.addView(head, lp);
        }

        TextView tv = new TextView(context);
        tv.setText(message);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextColor(getResources().getColor(R.color.colorText));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Zero width with weight 1 gives the text all space left after the badge, so long messages
        // are cut with an end ellipsis.
        item.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        // Each row fills the flipper, so rows replace one another in the same area.
        item.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return item;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
