/*
 * Binds MyClientActivity's four LinearLayout fields by id and sends clicks on three of them to
 * onViewClicked through debouncing listeners; ll_resline is bound without a listener. The three
 * clickable views are kept here so unbind can detach their listeners after nulling the activity's
 * fields, and a second unbind throws.
 */
package com.cyvenix.efj.view.impl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class MyClientActivity_ViewBinding implements Unbinder {
    private MyClientActivity target;

    /**
     * This field and the next two hold the clickable views only so their listeners can be removed
     * in unbind.
     */
    private View view2131296894;

    private View view2131296890;

    private View view2131296913;

    @UiThread
    public MyClientActivity_ViewBinding(MyClientActivity target) {
        // Uses the activity's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyClientActivity_ViewBinding(final MyClientActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if the id is missing or the view is not a LinearLayout; the
        // string names the field and method in that message.
        view = Utils.findRequiredView(source, R.id.ll_oldclient, "field 'll_oldclient' and method 'onViewClicked'");
        target.ll_oldclient = Utils.castView(view, R.id.ll_oldclient, "field 'll_oldclient'", LinearLayout.class);
        view2131296894 = view;
        // Ignores a click that arrives before the previous debounced click's re-enable step has
        // run. It passes the clicked view so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_newclient, "field 'll_newclient' and method 'onViewClicked'");
        target.ll_newclient = Utils.castView(view, R.id.ll_newclient, "field 'll_newclient'", LinearLayout.class);
        view2131296890 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_resclient, "field 'll_resclient' and method 'onViewClicked'");
        target.ll_resclient = Utils.castView(view, R.id.ll_resclient, "field 'll_resclient'", LinearLayout.class);
        view2131296913 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Bound for visibility changes only, so it gets no listener and needs no stored view.
        target.ll_resline = Utils.findRequiredViewAsType(source, R.id.ll_resline, "field 'll_resline'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyClientActivity target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_oldclient = null;
        target.ll_newclient = null;
        target.ll_resclient = null;
        target.ll_resline = null;

        // Removing the listeners drops the references to the activity held by the anonymous
        // listeners.
        view2131296894.setOnClickListener(null);
        view2131296894 = null;
        view2131296890.setOnClickListener(null);
        view2131296890 = null;
        view2131296913.setOnClickListener(null);
        view2131296913 = null;
    }
}
