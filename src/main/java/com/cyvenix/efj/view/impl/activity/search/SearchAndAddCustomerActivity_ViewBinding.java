/*
 * Looks up the three views SearchAndAddCustomerActivity needs from its layout, using the window's
 * decor view when no root is given, and clears them on unbind. No click handlers are attached
 * here; the activity sets its own listeners.
 */
package com.cyvenix.efj.view.impl.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.cyvenix.efj.view.widget.MyViewPager;

public class SearchAndAddCustomerActivity_ViewBinding implements Unbinder {
  private SearchAndAddCustomerActivity target;

  @UiThread
  public SearchAndAddCustomerActivity_ViewBinding(SearchAndAddCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAndAddCustomerActivity_ViewBinding(SearchAndAddCustomerActivity target,
      View source) {
    this.target = target;

    // Each lookup fails when the id is absent or the view has another type.
    target.search_title_bar = Utils.findRequiredViewAsType(source, R.id.search_title_bar, "field 'search_title_bar'", LinearLayout.class);
    target.tv_historyreport = Utils.findRequiredViewAsType(source, R.id.tv_historyreport, "field 'tv_historyreport'", TextView.class);
    target.search_view_pager = Utils.findRequiredViewAsType(source, R.id.search_view_pager, "field 'search_view_pager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAndAddCustomerActivity target = this.target;
    // Clearing target on the first call makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_title_bar = null;
    target.tv_historyreport = null;
    target.search_view_pager = null;
  }
}
