package com.cyvenix.efj.view.widget.view_state;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvenix.efj.R;

/**
 * 加载中状态
 */
public class LoadIngView extends ViewState.ItemView {

    @Override
    protected View onCreateView(Context context, ViewGroup parent) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar);

        TextView tv = new TextView(context);
        tv.setText("加载中...");
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(context.getResources().getColor(R.color.textSubColor));
        tv.setPadding(0, (int) (10 * context.getResources().getDisplayMetrics().density), 0, 0);
        layout.addView(tv);
        return layout;
    }
}
