/*
 * Binds the views of a SameMonthActivity and wires its clicks. The constructor finds fifteen
 * required views in a source view and assigns them to the activity's fields. For four of them
 * (mLlSot, mFlAll, mLlSelect, mFlBlackView) it installs a debounced listener that passes the
 * tapped view to the single onViewClicked handler. unbind nulls every field and detaches the four
 * listeners, and it can run only once because it clears the target first.
 */
package com.cyvenix.efj.view.impl.activity.same_month;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SameMonthActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to reject a second call.
   */
  private SameMonthActivity target;

  /**
   * This and the next three fields keep the four clickable views, so unbind can remove their
   * listeners after the activity's fields are already null.
   */
  private View view2131296650;

  private View view2131296428;

  private View view2131296636;

  private View view2131296429;

  @UiThread
  public SameMonthActivity_ViewBinding(SameMonthActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SameMonthActivity_ViewBinding(final SameMonthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the quoted field and method when the id is
    // missing, so the layout must contain every id used below.
    view = Utils.findRequiredView(source, R.id.ll_sot, "field 'mLlSot' and method 'onViewClicked'");
    // castView then checks the found view against LinearLayout before it is assigned.
    target.mLlSot = Utils.castView(view, R.id.ll_sot, "field 'mLlSot'", LinearLayout.class);
    view2131296650 = view;
    // The debouncing listener drops taps that arrive before the previous click has been handled on
    // the main thread, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_all, "field 'mFlAll' and method 'onViewClicked'");
    target.mFlAll = Utils.castView(view, R.id.fl_all, "field 'mFlAll'", FrameLayout.class);
    view2131296428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select, "field 'mLlSelect' and method 'onViewClicked'");
    target.mLlSelect = Utils.castView(view, R.id.ll_select, "field 'mLlSelect'", LinearLayout.class);
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are looked up and type-checked in a single call.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_black_view, "field 'mFlBlackView' and method 'onViewClicked'");
    target.mFlBlackView = Utils.castView(view, R.id.fl_black_view, "field 'mFlBlackView'", FrameLayout.class);
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlSelectView = Utils.findRequiredViewAsType(source, R.id.ll_select_view, "field 'mLlSelectView'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mFlNull = Utils.findRequiredViewAsType(source, R.id.fl_null, "field 'mFlNull'", FrameLayout.class);
    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    target.mLlSortView = Utils.findRequiredViewAsType(source, R.id.ll_sort_view, "field 'mLlSortView'", LinearLayout.class);
    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelect'", TextView.class);
    target.mLlSelectLeft = Utils.findRequiredViewAsType(source, R.id.ll_select_left, "field 'mLlSelectLeft'", LinearLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SameMonthActivity target = this.target;
    // A second unbind throws here instead of working on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later call fail the check above.
    this.target = null;

    target.mLlSot = null;
    target.mFlAll = null;
    target.mLlSelect = null;
    target.mRecyclerview = null;
    target.mRefreshLayout = null;
    target.mFlBlackView = null;
    target.mLlSelectView = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mFlNull = null;
    target.mTvSort = null;
    target.mLlSortView = null;
    target.mTvSelect = null;
    target.mLlSelectLeft = null;
    target.mRvList = null;

    // Detaching each listener drops the anonymous class's captured reference to the activity, so
    // these views no longer hold it.
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
  }
}
