/*
 * Network-error state: a tip page that forwards clicks to ViewState's reload listener.
 */
package com.cyvenix.efj.view.widget.view_state;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenix.efj.R;

/**
 * 网络异常状态，点击页面重新加载（回调 onReload）
 */
public class ErrorView extends ViewState.ItemView {

    @Override
    protected View onCreateView(Context context, ViewGroup parent) {
        View view = tip(context, parent, R.mipmap.img_no_internet, "网络异常，点击重新加载");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the clicked view on to OnStateChangeListener.onReload through the owning
                // ViewState.
                reload(v);
            }
        });
        return view;
    }
}
