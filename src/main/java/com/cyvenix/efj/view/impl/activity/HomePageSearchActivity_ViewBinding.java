/*
 * Finds the search screen's views by resource ID and writes them into the activity's fields, then
 * clears those fields again in unbind. The one-argument constructor searches the activity window's
 * decor view, while the two-argument constructor accepts any root view to search. A binding can be
 * unbound only once, because unbind drops its target and rejects any later call.
 */
package com.cyvenix.efj.view.impl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomePageSearchActivity_ViewBinding implements Unbinder {
  private HomePageSearchActivity target;

  @UiThread
  public HomePageSearchActivity_ViewBinding(HomePageSearchActivity target) {
    // The decor view is the window's top-level view, so lookups cover the whole layout; the
    // activity's content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePageSearchActivity_ViewBinding(HomePageSearchActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with this ID that is of the given class, and throws otherwise;
    // the quoted field name appears in that error message.
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    target.search_black = Utils.findRequiredViewAsType(source, R.id.search_black, "field 'search_black'", ImageView.class);
    target.search_delete = Utils.findRequiredViewAsType(source, R.id.search_delete, "field 'search_delete'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    target.tv_deleteall = Utils.findRequiredViewAsType(source, R.id.tv_deleteall, "field 'tv_deleteall'", TextView.class);
    target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
    target.fl_history = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'fl_history'", TagFlowLayout.class);
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
    target.ll_cpzt = Utils.findRequiredViewAsType(source, R.id.ll_cpzt, "field 'll_cpzt'", LinearLayout.class);
    target.ll_tkdq = Utils.findRequiredViewAsType(source, R.id.ll_tkdq, "field 'll_tkdq'", LinearLayout.class);
    target.ll_cpk = Utils.findRequiredViewAsType(source, R.id.ll_cpk, "field 'll_cpk'", LinearLayout.class);
    target.rc_cpk = Utils.findRequiredViewAsType(source, R.id.rc_cpk, "field 'rc_cpk'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the view fields below can
    // still be reset.
    HomePageSearchActivity target = this.target;
    // A second unbind call, or any call after the target was cleared, throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to its views after unbind.
    target.rl_search = null;
    target.search_black = null;
    target.search_delete = null;
    target.iv_delete = null;
    target.tv_cancel = null;
    target.et_search = null;
    target.ll_delete = null;
    target.tv_deleteall = null;
    target.tv_done = null;
    target.fl_history = null;
    target.ll_history = null;
    target.ll_result = null;
    target.ll_cpzt = null;
    target.ll_tkdq = null;
    target.ll_cpk = null;
    target.rc_cpk = null;
  }
}
