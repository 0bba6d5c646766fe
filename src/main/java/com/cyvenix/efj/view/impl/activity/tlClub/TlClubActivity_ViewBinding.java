/*
 * Looks up the views of a TlClubActivity layout by id, stores them in the activity's fields, and
 * sends clicks on the department row, group row and query button to the activity's onClick. Both
 * constructors run all lookups eagerly; Butterknife's required-lookup helpers throw if an id is
 * missing or the view has the wrong type. unbind reverses this: it clears every field and click
 * listener, and it may run only once per binding.
 */
package com.cyvenix.efj.view.impl.activity.tlClub;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class TlClubActivity_ViewBinding implements Unbinder {
  private TlClubActivity target;

  /**
   * Keeps the clickable relative_depart view so unbind can detach its listener; the other two view
   * fields do the same for relative_group and btn_query.
   */
  private View view2131297131;

  private View view2131297135;

  private View view2131296387;

  public TlClubActivity_ViewBinding(TlClubActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set,
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public TlClubActivity_ViewBinding(final TlClubActivity target, View source) {
    this.target = target;

    View view;
    target.switch_onlySelf = Utils.findRequiredViewAsType(source, R.id.sh_onlySelf, "field 'switch_onlySelf'", Switch.class);
    target.ll_query = Utils.findRequiredViewAsType(source, R.id.ll_query, "field 'll_query'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The local view is reused for each clickable view, because it is needed both for the cast and
    // for attaching the listener.
    view = Utils.findRequiredView(source, R.id.relative_depart, "field 'relative_depart' and method 'onClick'");
    target.relative_depart = Utils.castView(view, R.id.relative_depart, "field 'relative_depart'", RelativeLayout.class);
    view2131297131 = view;
    // Butterknife's debouncing listener collapses rapid repeated taps into one call, so onClick
    // does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_depart = Utils.findRequiredViewAsType(source, R.id.tv_depart, "field 'tv_depart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_group, "field 'relative_group' and method 'onClick'");
    target.relative_group = Utils.castView(view, R.id.relative_group, "field 'relative_group'", RelativeLayout.class);
    view2131297135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_group = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tv_group'", TextView.class);
    target.tv_entrytime = Utils.findRequiredViewAsType(source, R.id.tv_entrytime, "field 'tv_entrytime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'btn_query' and method 'onClick'");
    target.btn_query = Utils.castView(view, R.id.btn_query, "field 'btn_query'", Button.class);
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TlClubActivity target = this.target;
    // target is nulled right after this check, so a second unbind call fails here instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switch_onlySelf = null;
    target.ll_query = null;
    target.tv_name = null;
    target.relative_depart = null;
    target.tv_depart = null;
    target.relative_group = null;
    target.tv_group = null;
    target.tv_entrytime = null;
    target.btn_query = null;

    // Detaching listeners removes the anonymous classes' references to the activity, so the views
    // no longer keep it reachable.
    view2131297131.setOnClickListener(null);
    view2131297131 = null;
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
  }
}
