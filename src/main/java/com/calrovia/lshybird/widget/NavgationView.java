/*
 * Inflates a navigation header layout into this FrameLayout, adds left and right button items on
 * demand, and sets a title with an optional subtitle. Each constructor calls initViews, which
 * caches the child views, and every other method works through those cached references. Both
 * public add methods go through addItemInternal. They pass either a String image URL or an int
 * resource as the source, and each call inflates a fresh item, styles its icon and text, attaches
 * the click listener, and appends it to one side's group. Items only accumulate, because nothing
 * here removes them. The title comes either as plain text or from a
 * HybridParamUpdateHeader.NavgationButtonParam, which can also carry a colour and a subtitle.
 */
package com.calrovia.lshybird.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lshybird.R;
import com.calrovia.lshybird.param.HybridParamUpdateHeader;
import com.calrovia.lshybird.utils.ImgUtils;

/**
 * 自定义可拓展左右按钮
 */

public class NavgationView extends FrameLayout {

    private LayoutInflater inflater;
    public ViewGroup leftGroup;
    public ViewGroup rightGroup;
    private ViewGroup titleGroup;

    private TextView titleView;

    private TextView subtitleView;

    private ImageView leftIcon;
    private ImageView rightIcon;

    public NavgationView(Context context) {
        super(context);
        initViews();
    }

    public NavgationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NavgationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 加载view
     */
    private void initViews() {
        // Kept as a field because addItemInternal reuses it to inflate every new button item.
        inflater = LayoutInflater.from(getContext());
        // Inflating with this as the root attaches the layout's views as children, so the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.hybrid_widget_navgation, this);
        leftGroup = findViewById(R.id.hybrid_navgation_left);
        rightGroup = findViewById(R.id.hybrid_navgation_right);
        titleGroup = findViewById(R.id.hybrid_navgation_title_group);
        titleView = findViewById(R.id.hybrid_navgation_title);
        subtitleView = findViewById(R.id.hybrid_navgation_subtitle);
        leftIcon = findViewById(R.id.hybrid_icon_left);
        rightIcon = findViewById(R.id.hybrid_icon_right);
    }

    /**
     * Returns this so that calls can be chained. Each call appends one more item.
     */
    public final NavgationView addIconUrlButton(Side side, String title, String color, String imgUrl, View.OnClickListener listener) {
        addItemInternal(side, title, color, imgUrl, listener);
        return this;
    }

    /**
     * A resource id of 0 or less hides the icon, leaving a text-only item.
     */
    public final NavgationView addIconResButton(Side side, String title, String color, int imgRes, View.OnClickListener listener) {
        addItemInternal(side, title, color, imgRes, listener);
        return this;
    }

    /**
     * 选择添加Hybrid左右按钮
     *
     * @param side     左侧或右侧
     * @param value    按钮显示信息
     * @param color    按钮字符串颜色
     * @param source   按钮图片下载url或本地资源图片，url和res二选一
     * @param listener 点击事件
     */
    private void addItemInternal(Side side, String value, String color, Object source, View.OnClickListener listener) {
        // Any side other than LEFT selects the right group. The container is used here only to
        // give the inflated item its layout params, since attachToRoot is false; the item is
        // actually added by the switch at the end.
        ViewGroup container = side.equals(Side.LEFT) ? leftGroup : rightGroup;
        ViewGroup itemGroup = (ViewGroup) inflater.inflate(R.layout.hybrid_navgation_item, container, false);
        ImageView iconView = itemGroup.findViewById(R.id.hybrid_icon);
        TextView textView = itemGroup.findViewById(R.id.hybrid_textview);

        // A value of 0 means no tint. A non-empty colour string that Color.parseColor cannot read
        // throws IllegalArgumentException. A colour that parses to 0, such as fully transparent
        // black, also leaves the icon untinted.
        int mColor = TextUtils.isEmpty(color) ? 0 : Color.parseColor(color);
        // For a URL source the icon is made visible in every case, even when the URL string is
        // empty.
        if (source instanceof String) {
            ImgUtils.load(iconView, (String) source);
            if (mColor != 0) {
                iconView.setColorFilter(mColor);
            }
            iconView.setVisibility(VISIBLE);
        } else if (source instanceof Integer) {
            int res = (Integer) source;
            if (res > 0) {
                if (mColor != 0) {
                    iconView.setColorFilter(mColor);
                }
                iconView.setVisibility(VISIBLE);
                iconView.setImageResource(res);
            } else {
                iconView.setVisibility(GONE);
            }
        }

        // The listener is attached to the whole item group rather than to the icon alone.
        itemGroup.setOnClickListener(listener);
        if (!TextUtils.isEmpty(color)) {
            textView.setTextColor(Color.parseColor(color));
        }

        // A null or empty value hides the text, so an icon-only item takes up no text space.
        if (!TextUtils.isEmpty(value)) {
            textView.setVisibility(VISIBLE);
            textView.setText(value);
        } else {
            textView.setVisibility(GONE);
        }

        switch (side) {
            case LEFT:
                leftGroup.addView(itemGroup);
                break;
            case RIGHT:
                rightGroup.addView(itemGroup);
                break;
        }
    }

    /**
     * Resets the title to 16sp and hides the subtitle, which undoes the 14sp/12sp sizing set by
     * the subtitle branch of the other overload. The text colour is not reset, so a colour applied
     * earlier stays in effect.
     */
    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        subtitleView.setVisibility(GONE);
    }

    public void setTitle(HybridParamUpdateHeader.NavgationButtonParam buttonParam) {
        // A null parameter clears only the text. The size, colour and subtitle keep their previous
        // state.
        if (buttonParam == null) {
            titleView.setText("");
            return;
        }

        titleView.setText(buttonParam.value);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        if (!TextUtils.isEmpty(buttonParam.color)) {
            titleView.setTextColor(Color.parseColor(buttonParam.color));
        }

        // When a subtitle is present, the title shrinks from 16sp to 14sp and the subtitle is
        // shown at 12sp.
        if (!TextUtils.isEmpty(buttonParam.subTitle)) {
            subtitleView.setText(buttonParam.subTitle);
            subtitleView.setVisibility(VISIBLE);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            subtitleView.setVisibility(GONE);
        }
    }

    public enum Side {
        RIGHT,
        LEFT
    }
}
