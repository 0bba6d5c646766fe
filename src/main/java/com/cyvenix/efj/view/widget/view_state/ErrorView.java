package com.cyvenix.efj.view.widget.view_state;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.efj.R;

/**
 * 网络异常状态，点击页面重新加载（回调 onReload）
 */
public class ErrorView extends ViewState.ItemView {

    @Override
    protected View onCreateView(Context context, ViewGroup parent) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);

        ImageView img = new ImageView(context);
        img.setImageResource(R.mipmap.img_no_internet);
        int size = (int) (120 * density);
        layout.addView(img, new LinearLayout.LayoutParams(size, size));

        TextView tv = new TextView(context);
        tv.setText("网络异常，点击重新加载");
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(context.getResources().getColor(R.color.textSubColor));
        tv.setPadding(0, (int) (12 * density), 0, 0);
        layout.addView(tv);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload(v);
            }
        });
        return layout;
    }
}
