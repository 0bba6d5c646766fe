/*
 * Connects FeedbackActivity's views and clicks using ButterKnife's Utils helpers. The constructor
 * looks up each id in the source view and casts it into the matching activity field. For clickable
 * ids it installs a DebouncingOnClickListener that forwards to target.onViewClicked. The fourteen
 * clickable views are also kept in their own fields so unbind can detach their listeners. unbind
 * clears all fifteen activity fields and every listener, and it works only once per binding. The
 * one-argument constructor searches the window's decor view, so the activity's layout must already
 * be set when binding happens.
 */
package com.cyvenix.efj.view.impl.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as its already-cleared check.
   */
  private FeedbackActivity target;

  /**
   * This field and the other view-numbered fields below are kept only so unbind can remove the
   * click listener; the activity never reads them.
   */
  private View view2131296466;

  private View view2131296467;

  private View view2131296468;

  private View view2131296469;

  private View view2131296470;

  private View view2131296471;

  private View view2131296472;

  private View view2131296473;

  private View view2131296519;

  private View view2131296864;

  private View view2131296637;

  private View view2131296638;

  private View view2131296639;

  private View view2131297149;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The decor view contains the whole window, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong type fails at bind time with an exception carrying the description
    // string, such as "field 'mTvTitle'", instead of leaving a null field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtBody = Utils.findRequiredViewAsType(source, R.id.et_body, "field 'mEtBody'", EditText.class);
    target.mTvEtNum = Utils.findRequiredViewAsType(source, R.id.tv_et_num, "field 'mTvEtNum'", TextView.class);
    target.mTvPicNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'mTvPicNum'", TextView.class);
    // The body images are both fields and click targets: the view is found once, cast into the
    // field, then kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_body1, "field 'mImgBody1' and method 'onViewClicked'");
    target.mImgBody1 = Utils.castView(view, R.id.img_body1, "field 'mImgBody1'", ImageView.class);
    view2131296466 = view;
    // All fourteen listeners call the same onViewClicked, so that method must tell the views apart
    // by id; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_body2, "field 'mImgBody2' and method 'onViewClicked'");
    target.mImgBody2 = Utils.castView(view, R.id.img_body2, "field 'mImgBody2'", ImageView.class);
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_body3, "field 'mImgBody3' and method 'onViewClicked'");
    target.mImgBody3 = Utils.castView(view, R.id.img_body3, "field 'mImgBody3'", ImageView.class);
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_body4, "field 'mImgBody4' and method 'onViewClicked'");
    target.mImgBody4 = Utils.castView(view, R.id.img_body4, "field 'mImgBody4'", ImageView.class);
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four delete icons follow the same pattern as the body images, one field and one listener
    // each.
    view = Utils.findRequiredView(source, R.id.img_del1, "field 'mImgDel1' and method 'onViewClicked'");
    target.mImgDel1 = Utils.castView(view, R.id.img_del1, "field 'mImgDel1'", ImageView.class);
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_del2, "field 'mImgDel2' and method 'onViewClicked'");
    target.mImgDel2 = Utils.castView(view, R.id.img_del2, "field 'mImgDel2'", ImageView.class);
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_del3, "field 'mImgDel3' and method 'onViewClicked'");
    target.mImgDel3 = Utils.castView(view, R.id.img_del3, "field 'mImgDel3'", ImageView.class);
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_del4, "field 'mImgDel4' and method 'onViewClicked'");
    target.mImgDel4 = Utils.castView(view, R.id.img_del4, "field 'mImgDel4'", ImageView.class);
    view2131296473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The select images are bound as fields only; taps reach onViewClicked through their ll_select
    // containers below.
    target.mImgSelect1 = Utils.findRequiredViewAsType(source, R.id.img_select1, "field 'mImgSelect1'", ImageView.class);
    target.mImgSelect2 = Utils.findRequiredViewAsType(source, R.id.img_select2, "field 'mImgSelect2'", ImageView.class);
    target.mImgSelect3 = Utils.findRequiredViewAsType(source, R.id.img_select3, "field 'mImgSelect3'", ImageView.class);
    // The back arrow and back text get a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131296864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select1, "method 'onViewClicked'");
    view2131296637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select2, "method 'onViewClicked'");
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select3, "method 'onViewClicked'");
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit text is also wired only as a click target.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131297149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second call throws instead of doing nothing, so unbind must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields drops its references to the views; after this, any activity code
    // that touches these fields gets null.
    target.mTvTitle = null;
    target.mEtBody = null;
    target.mTvEtNum = null;
    target.mTvPicNum = null;
    target.mImgBody1 = null;
    target.mImgBody2 = null;
    target.mImgBody3 = null;
    target.mImgBody4 = null;
    target.mImgDel1 = null;
    target.mImgDel2 = null;
    target.mImgDel3 = null;
    target.mImgDel4 = null;
    target.mImgSelect1 = null;
    target.mImgSelect2 = null;
    target.mImgSelect3 = null;

    // Each anonymous listener holds the activity, so removing it from the view cuts the link from
    // the view tree back to the activity before the reference is dropped.
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
  }
}
