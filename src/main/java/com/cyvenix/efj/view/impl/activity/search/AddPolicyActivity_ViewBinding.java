/*
 * Connects AddPolicyActivity's annotated fields to views in its layout and forwards clicks from
 * the four rows and the submit button to its onClick. unbind undoes all of this. The one-argument
 * constructor uses the window's decor view as the search root, and the two-argument constructor
 * does the lookups. Each clickable view is kept in a field so unbind can remove its listener.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package com.cyvenix.efj.view.impl.activity.search;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class AddPolicyActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a repeated unbind is detected.
     */
    private AddPolicyActivity target;

    /**
     * These hold the clickable views only so unbind can detach their listeners.
     */
    private View view2131297189;
    private View view2131296867;
    private View view2131296850;
    private View view2131297215;
    private View view2131296392;

    public AddPolicyActivity_ViewBinding(AddPolicyActivity target) {
        // The decor view has to contain the layout already, so this must run after the content
        // view is set.
        this(target, target.getWindow().getDecorView());
    }

    public AddPolicyActivity_ViewBinding(final AddPolicyActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout; the description string names the field and
        // method in that error. castView then checks that the view is a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rl_company, "field 'rl_company' and method 'onClick'");
        target.rl_company = Utils.castView(view, R.id.rl_company, "field 'rl_company'", RelativeLayout.class);
        view2131297189 = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a double tap cannot open two editors or submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_forehead, "field 'll_forehead' and method 'onClick'");
        target.ll_forehead = Utils.castView(view, R.id.ll_forehead, "field 'll_forehead'", RelativeLayout.class);
        view2131296867 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_danger, "field 'll_danger' and method 'onClick'");
        target.ll_danger = Utils.castView(view, R.id.ll_danger, "field 'll_danger'", RelativeLayout.class);
        view2131296850 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_time_limit, "field 'rl_time_limit' and method 'onClick'");
        target.rl_time_limit = Utils.castView(view, R.id.rl_time_limit, "field 'rl_time_limit'", RelativeLayout.class);
        view2131297215 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The text views are only looked up and type-checked; they get no listeners.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
        target.tv_forehead = Utils.findRequiredViewAsType(source, R.id.tv_forehead, "field 'tv_forehead'", TextView.class);
        target.tv_danger = Utils.findRequiredViewAsType(source, R.id.tv_danger, "field 'tv_danger'", TextView.class);
        target.tv_time_limit = Utils.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'tv_time_limit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
        view2131296392 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // viewa is kept as a plain View because only its visibility is changed.
        target.viewa = Utils.findRequiredView(source, R.id.view, "field 'viewa'");
    }

    @Override
    public void unbind() {
        AddPolicyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the references so the activity holds no views after unbind.
        target.rl_company = null;
        target.ll_forehead = null;
        target.ll_danger = null;
        target.rl_time_limit = null;
        target.tv_title = null;
        target.tv_company_name = null;
        target.tv_forehead = null;
        target.tv_danger = null;
        target.tv_time_limit = null;
        target.btn_submit = null;
        target.viewa = null;

        // Each anonymous listener captures target, so removing the listeners stops the views from
        // keeping the activity reachable.
        view2131297189.setOnClickListener(null);
        view2131297189 = null;
        view2131296867.setOnClickListener(null);
        view2131296867 = null;
        view2131296850.setOnClickListener(null);
        view2131296850 = null;
        view2131297215.setOnClickListener(null);
        view2131297215 = null;
        view2131296392.setOnClickListener(null);
        view2131296392 = null;
    }
}
