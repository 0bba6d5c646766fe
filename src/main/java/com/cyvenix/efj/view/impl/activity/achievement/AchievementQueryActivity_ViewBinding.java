/*
 * Binds the views of an achievement query screen to fields of AchievementQueryActivity and routes
 * taps on six of them to the activity's onClick method. The two-argument constructor looks up each
 * view by resource id inside a source view and stores it on the target, throwing if a required id
 * is absent or has the wrong view class. The one-argument constructor uses the activity window's
 * decor view as that source. unbind reverses the work: it nulls every target field, detaches the
 * six click listeners and clears its own reference, so it runs once after construction and a
 * second call throws.
 */
package com.cyvenix.efj.view.impl.activity.achievement;

import android.support.v7.widget.RecyclerView;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AchievementQueryActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set in the constructor and cleared by unbind, which treats
   * null here as the sign that bindings were already released.
   */
  private AchievementQueryActivity target;

  /**
   * Keeps the view that got a click listener so unbind can remove it later; the five fields below
   * play the same role for the other clickable views.
   */
  private View view2131297131;

  private View view2131297135;

  private View view2131297130;

  private View view2131296387;

  private View view2131296918;

  private View view2131296882;

  public AchievementQueryActivity_ViewBinding(AchievementQueryActivity target) {
    // Searching from the decor view lets any view in the activity's hierarchy be found, but the
    // content must already be set, otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the same order as the nulling in unbind; if one id is missing or of the wrong
   * class, construction stops with an exception and the fields assigned before it stay set.
   */
  public AchievementQueryActivity_ViewBinding(final AchievementQueryActivity target, View source) {
    this.target = target;

    // Reused temporary for each clickable view, so one found view can be both cast into its field
    // and kept for listener removal.
    View view;
    target.switch_onlySelf = Utils.findRequiredViewAsType(source, R.id.sh_onlySelf, "field 'switch_onlySelf'", Switch.class);
    target.ll_query = Utils.findRequiredViewAsType(source, R.id.ll_query, "field 'll_query'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The raw View is fetched first instead of using findRequiredViewAsType, because it is needed
    // twice: cast into the field and stored for unbind; the description names both the field and
    // the method so an error message points at either binding.
    view = Utils.findRequiredView(source, R.id.relative_depart, "field 'relative_depart' and method 'onClick'");
    target.relative_depart = Utils.castView(view, R.id.relative_depart, "field 'relative_depart'", RelativeLayout.class);
    view2131297131 = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself, so a
    // fast double tap reaches target.onClick once; the clicked view is passed on so onClick can
    // tell the six sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_depart = Utils.findRequiredViewAsType(source, R.id.tv_depart, "field 'tv_depart'", TextView.class);
    // Same pattern as relative_depart; all six clickable views share the single onClick handler on
    // the target.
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
    view = Utils.findRequiredView(source, R.id.relative_date, "field 'relative_date' and method 'onClick'");
    target.relative_date = Utils.castView(view, R.id.relative_date, "field 'relative_date'", RelativeLayout.class);
    view2131297130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'btn_query' and method 'onClick'");
    target.btn_query = Utils.castView(view, R.id.btn_query, "field 'btn_query'", Button.class);
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_timing = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'tv_timing'", TextView.class);
    // Among the first month/season containers only ll_season listens for clicks, and in the second
    // block below only ll_month2 does; the rest are plain field bindings.
    target.ll_month_season = Utils.findRequiredViewAsType(source, R.id.ll_month_season, "field 'll_month_season'", LinearLayout.class);
    target.ll_month = Utils.findRequiredViewAsType(source, R.id.ll_month, "field 'll_month'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_season, "field 'll_season' and method 'onClick'");
    target.ll_season = Utils.castView(view, R.id.ll_season, "field 'll_season'", LinearLayout.class);
    view2131296918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_monthDate = Utils.findRequiredViewAsType(source, R.id.ll_monthDate, "field 'll_monthDate'", LinearLayout.class);
    target.tv_start_date = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    // Display-only bindings: no listener is attached, so unbind only has to null these fields.
    target.tv_ljysbzbf = Utils.findRequiredViewAsType(source, R.id.tv_ljysbzbf, "field 'tv_ljysbzbf'", TextView.class);
    target.tv_ljyskdrl = Utils.findRequiredViewAsType(source, R.id.tv_ljyskdrl, "field 'tv_ljyskdrl'", TextView.class);
    target.tv_ljysjs = Utils.findRequiredViewAsType(source, R.id.tv_ljysjs, "field 'tv_ljysjs'", TextView.class);
    target.tv_ljcbbzbf = Utils.findRequiredViewAsType(source, R.id.tv_ljcbbzbf, "field 'tv_ljcbbzbf'", TextView.class);
    target.tv_ljcbjs = Utils.findRequiredViewAsType(source, R.id.tv_ljcbjs, "field 'tv_ljcbjs'", TextView.class);
    target.relative_ljjzbf = Utils.findRequiredViewAsType(source, R.id.relative_ljjzbf, "field 'relative_ljjzbf'", RelativeLayout.class);
    target.tv_ljjzbf = Utils.findRequiredViewAsType(source, R.id.tv_ljjzbf, "field 'tv_ljjzbf'", TextView.class);
    target.tv_hgrl = Utils.findRequiredViewAsType(source, R.id.tv_hgrl, "field 'tv_hgrl'", TextView.class);
    target.tv_jyrl = Utils.findRequiredViewAsType(source, R.id.tv_jyrl, "field 'tv_jyrl'", TextView.class);
    target.tv_ljfyc = Utils.findRequiredViewAsType(source, R.id.tv_ljfyc, "field 'tv_ljfyc'", TextView.class);
    target.tv_ljnojffyc = Utils.findRequiredViewAsType(source, R.id.tv_ljnojffyc, "field 'tv_ljnojffyc'", TextView.class);
    target.tv_jxl1 = Utils.findRequiredViewAsType(source, R.id.tv_jxl1, "field 'tv_jxl1'", TextView.class);
    target.tv_jxl2 = Utils.findRequiredViewAsType(source, R.id.tv_jxl2, "field 'tv_jxl2'", TextView.class);
    target.ll_season_month = Utils.findRequiredViewAsType(source, R.id.ll_season_month, "field 'll_season_month'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_month2, "field 'll_month2' and method 'onClick'");
    target.ll_month2 = Utils.castView(view, R.id.ll_month2, "field 'll_month2'", LinearLayout.class);
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_season2 = Utils.findRequiredViewAsType(source, R.id.ll_season2, "field 'll_season2'", LinearLayout.class);
    target.ll_seasonDate = Utils.findRequiredViewAsType(source, R.id.ll_seasonDate, "field 'll_seasonDate'", LinearLayout.class);
    target.tv_start_date2 = Utils.findRequiredViewAsType(source, R.id.tv_start_date2, "field 'tv_start_date2'", TextView.class);
    target.tv_end_date2 = Utils.findRequiredViewAsType(source, R.id.tv_end_date2, "field 'tv_end_date2'", TextView.class);
    target.relative_ljjzbf2 = Utils.findRequiredViewAsType(source, R.id.relative_ljjzbf2, "field 'relative_ljjzbf2'", RelativeLayout.class);
    target.tv_ljcbbzbf2 = Utils.findRequiredViewAsType(source, R.id.tv_ljcbbzbf2, "field 'tv_ljcbbzbf2'", TextView.class);
    target.tv_ljcbjs2 = Utils.findRequiredViewAsType(source, R.id.tv_ljcbjs2, "field 'tv_ljcbjs2'", TextView.class);
    target.tv_ljjzbf2 = Utils.findRequiredViewAsType(source, R.id.tv_ljjzbf2, "field 'tv_ljjzbf2'", TextView.class);
    target.tv_ljhgrc2 = Utils.findRequiredViewAsType(source, R.id.tv_ljhgrc2, "field 'tv_ljhgrc2'", TextView.class);
    target.tv_jyrl2 = Utils.findRequiredViewAsType(source, R.id.tv_jyrl2, "field 'tv_jyrl2'", TextView.class);
    target.tv_ljfyc2 = Utils.findRequiredViewAsType(source, R.id.tv_ljfyc2, "field 'tv_ljfyc2'", TextView.class);
    target.tv_ljnojffyc2 = Utils.findRequiredViewAsType(source, R.id.tv_ljnojffyc2, "field 'tv_ljnojffyc2'", TextView.class);
    // List area views; SmartRefreshLayout comes from the scwang library and fails the same way as
    // any other required view when its id is absent.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the null check and all the field clearing work on one reference.
    AchievementQueryActivity target = this.target;
    // A second unbind call finds target null and throws here, instead of calling
    // setOnClickListener on the already-nulled view fields below, which would fail with a
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the view tree, so it can no longer
    // reach views after unbinding; this runs before target itself is cleared.
    target.switch_onlySelf = null;
    target.ll_query = null;
    target.tv_name = null;
    target.relative_depart = null;
    target.tv_depart = null;
    target.relative_group = null;
    target.tv_group = null;
    target.relative_date = null;
    target.tv_date = null;
    target.btn_query = null;
    target.tv_timing = null;
    target.ll_month_season = null;
    target.ll_month = null;
    target.ll_season = null;
    target.ll_monthDate = null;
    target.tv_start_date = null;
    target.tv_end_date = null;
    target.tv_ljysbzbf = null;
    target.tv_ljyskdrl = null;
    target.tv_ljysjs = null;
    target.tv_ljcbbzbf = null;
    target.tv_ljcbjs = null;
    target.relative_ljjzbf = null;
    target.tv_ljjzbf = null;
    target.tv_hgrl = null;
    target.tv_jyrl = null;
    target.tv_ljfyc = null;
    target.tv_ljnojffyc = null;
    target.tv_jxl1 = null;
    target.tv_jxl2 = null;
    target.ll_season_month = null;
    target.ll_month2 = null;
    target.ll_season2 = null;
    target.ll_seasonDate = null;
    target.tv_start_date2 = null;
    target.tv_end_date2 = null;
    target.relative_ljjzbf2 = null;
    target.tv_ljcbbzbf2 = null;
    target.tv_ljcbjs2 = null;
    target.tv_ljjzbf2 = null;
    target.tv_ljhgrc2 = null;
    target.tv_jyrl2 = null;
    target.tv_ljfyc2 = null;
    target.tv_ljnojffyc2 = null;
    target.ll_content = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Listeners are removed from the stored views because each anonymous listener captures target;
    // left in place, they would keep the activity reachable from any view that outlives it.
    view2131297131.setOnClickListener(null);
    view2131297131 = null;
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
    view2131297130.setOnClickListener(null);
    view2131297130 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296918.setOnClickListener(null);
    view2131296918 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;

    // Cleared last; this null is what makes a later unbind call throw at the check above.
    this.target = null;
  }
}
