/*
 * Butter Knife binding for CommissionYBActivity. The constructor finds the annotated views in
 * source, assigns them to the activity's fields and routes clicks on relative_date and btn_query
 * to onClick; unbind clears those fields and listeners. Only these five views are bound here, and
 * the tab TextViews are found by initViews instead.
 */
package com.cyvenix.efj.view.impl.activity.commission;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class CommissionYBActivity_ViewBinding implements Unbinder {
    private CommissionYBActivity target;

    /**
     * These keep the two clickable views so that unbind can remove their listeners after the
     * target is cleared.
     */
    private View view2131297130;
    private View view2131296387;

    /**
     * With no explicit source, the window's decor view is searched, so the content view must
     * already be set or the required lookups throw.
     */
    public CommissionYBActivity_ViewBinding(CommissionYBActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommissionYBActivity_ViewBinding(final CommissionYBActivity target, View source) {
        this.target = target;

        View view;
        target.tabHost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'tabHost'", TabHost.class);
        target.hsv_tab = Utils.findRequiredViewAsType(source, R.id.hsv_tab, "field 'hsv_tab'", HorizontalScrollView.class);
        view = Utils.findRequiredView(source, R.id.relative_date, "field 'relative_date' and method 'onClick'");
        target.relative_date = Utils.castView(view, R.id.relative_date, "field 'relative_date'", RelativeLayout.class);
        view2131297130 = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap does
        // not build two pickers or send two queries.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_query, "field 'btn_query' and method 'onClick'");
        target.btn_query = Utils.castView(view, R.id.btn_query, "field 'btn_query'", Button.class);
        view2131296387 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    }

    @Override
    public void unbind() {
        CommissionYBActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabHost = null;
        target.hsv_tab = null;
        target.relative_date = null;
        target.btn_query = null;
        target.tv_date = null;

        view2131297130.setOnClickListener(null);
        view2131297130 = null;
        view2131296387.setOnClickListener(null);
        view2131296387 = null;
    }
}
