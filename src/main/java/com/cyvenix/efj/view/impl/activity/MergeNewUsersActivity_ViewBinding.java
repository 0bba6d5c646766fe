/*
 * Binds MergeNewUsersActivity's view fields to views found under a source view, and sends clicks
 * on the submit button and on the search-delete view to the activity's onClick. The constructor
 * fills the target's fields and keeps both clickable views in fields of its own. That lets unbind
 * later detach their listeners and clear every reference. unbind may run only once: the first call
 * clears target, so a second call throws.
 */
package com.cyvenix.efj.view.impl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MergeNewUsersActivity_ViewBinding implements Unbinder {
    private MergeNewUsersActivity target;

    private View view2131296392;
    private View view2131297287;

    /**
     * Uses the window's decor view as the root, so each id is looked up across the whole activity
     * window.
     */
    public MergeNewUsersActivity_ViewBinding(MergeNewUsersActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MergeNewUsersActivity_ViewBinding(final MergeNewUsersActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
        view2131296392 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before passing one on to the
        // target's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_service_his = Utils.findRequiredViewAsType(source, R.id.ll_service_his, "field 'll_service_his'", RelativeLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.sr_aRecord = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'sr_aRecord'", SmartRefreshLayout.class);
        // Only a listener is wired here, since search_delete has no matching field on the
        // activity.
        view = Utils.findRequiredView(source, R.id.search_delete, "method 'onClick'");
        view2131297287 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MergeNewUsersActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else is what makes a repeated unbind throw instead of
        // touching the views again.
        this.target = null;

        target.recyclerView = null;
        target.btn_submit = null;
        target.ll_service_his = null;
        target.et_search = null;
        target.sr_aRecord = null;

        view2131296392.setOnClickListener(null);
        view2131296392 = null;
        view2131297287.setOnClickListener(null);
        view2131297287 = null;
    }
}
