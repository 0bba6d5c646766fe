/*
 * Holds the ButterKnife binding for BottomHolder. The constructor looks up ll_bottom in the source
 * view as a LinearLayout and stores it in mLlBottom, and unbind clears both that field and the
 * stored target.
 */
package com.cyvenix.efj.view.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class BottomHolder_ViewBinding implements Unbinder {
  private BottomHolder target;

  public BottomHolder_ViewBinding(BottomHolder target, View source) {
    this.target = target;

    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BottomHolder target = this.target;
    // A second unbind call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBottom = null;
  }
}
