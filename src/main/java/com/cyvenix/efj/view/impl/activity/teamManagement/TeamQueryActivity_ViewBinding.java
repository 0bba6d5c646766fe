/*
 * Binds the views of TeamQueryActivity's layout into its fields and sends clicks on
 * relative_depart, relative_group and btn_query to target.onClick. The constructor looks up every
 * required view in source, keeping the three clickable views in its own fields. unbind nulls the
 * target's fields and removes the listeners, and works only once per instance.
 */
package com.cyvenix.efj.view.impl.activity.teamManagement;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class TeamQueryActivity_ViewBinding implements Unbinder {
  private TeamQueryActivity target;

  /**
   * Kept apart from target.relative_depart so unbind can still reach the view to remove its
   * listener after the target's fields are nulled.
   */
  private View relativeDepartView;

  private View relativeGroupView;

  private View btnQueryView;

  public TeamQueryActivity_ViewBinding(TeamQueryActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TeamQueryActivity_ViewBinding(final TeamQueryActivity target, View source) {
    this.target = target;

    View view;
    target.ll_query = Utils.findRequiredViewAsType(source, R.id.ll_query, "field 'll_query'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The view is fetched untyped first because it serves two roles: it is cast into the field and
    // it receives the click listener.
    view = Utils.findRequiredView(source, R.id.relative_depart, "field 'relative_depart' and method 'onClick'");
    target.relative_depart = Utils.castView(view, R.id.relative_depart, "field 'relative_depart'", RelativeLayout.class);
    relativeDepartView = view;
    // The debouncing wrapper passes one click to onClick and drops further clicks until the main
    // thread has handled it, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_depart = Utils.findRequiredViewAsType(source, R.id.tv_depart, "field 'tv_depart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_group, "field 'relative_group' and method 'onClick'");
    target.relative_group = Utils.castView(view, R.id.relative_group, "field 'relative_group'", RelativeLayout.class);
    relativeGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_group = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tv_group'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'btn_query' and method 'onClick'");
    target.btn_query = Utils.castView(view, R.id.btn_query, "field 'btn_query'", Button.class);
    btnQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TeamQueryActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_query = null;
    target.tv_name = null;
    target.relative_depart = null;
    target.tv_depart = null;
    target.relative_group = null;
    target.tv_group = null;
    target.btn_query = null;

    // Removing the listeners stops these views from holding the inner classes that reference the
    // activity.
    relativeDepartView.setOnClickListener(null);
    relativeDepartView = null;
    relativeGroupView.setOnClickListener(null);
    relativeGroupView = null;
    btnQueryView.setOnClickListener(null);
    btnQueryView = null;
  }
}
