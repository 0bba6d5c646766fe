/*
 * Connects SearchForCustomerJXActivity's view fields and click handler to its layout. The
 * constructor looks up each id in the source view, assigns it to the matching field, and wraps
 * search_delete's clicks in a DebouncingOnClickListener that forwards to target.onClick. unbind
 * reverses this by nulling the fields and detaching the listener, and it can succeed only once per
 * binding.
 */
package com.cyvenix.efj.view.impl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class SearchForCustomerJXActivity_ViewBinding implements Unbinder {
    private SearchForCustomerJXActivity target;

    @UiThread
    public SearchForCustomerJXActivity_ViewBinding(SearchForCustomerJXActivity target) {
        // Uses the window's decor view as the source, so the activity's content must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchForCustomerJXActivity_ViewBinding(SearchForCustomerJXActivity target, View source) {
        this.target = target;

        // The quoted description names the field in the exception raised when the id is missing or
        // the view has the wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.ll_service_his = Utils.findRequiredViewAsType(source, R.id.ll_service_his, "field 'll_service_his'", LinearLayout.class);
        // Fetched as a plain View so that one reference can be cast into the field and also kept
        // in searchDeleteView for unbind.
        View view = Utils.findRequiredView(source, R.id.search_delete, "field 'search_delete' and method 'onClick'");
        target.search_delete = Utils.castView(view, R.id.search_delete, "field 'search_delete'", ImageView.class);
        searchDeleteView = view;
        // The debouncing listener drops repeated clicks that arrive too quickly and passes the
        // rest to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchForCustomerJXActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind call hits the check above and throws.
        this.target = null;

        target.recyclerView = null;
        target.et_search = null;
        target.ll_service_his = null;
        target.search_delete = null;

        // Detaching the listener stops the view from holding a path back to the activity after
        // unbinding.
        searchDeleteView.setOnClickListener(null);
        searchDeleteView = null;
    }

    private View searchDeleteView;
}
