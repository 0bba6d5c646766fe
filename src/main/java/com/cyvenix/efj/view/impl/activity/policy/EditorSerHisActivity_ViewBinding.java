/*
 * Connects EditorSerHisActivity's layout to the activity's fields. The constructor finds each
 * required view by id and casts it to its declared type. Five of these views (service_mode,
 * standard_service, multi_select, submit and btn_associated) also get a debounced click listener
 * that forwards to target.onClick. Each of the five is kept in a numbered field of this binding so
 * that unbind() can detach its listener later. unbind() may run only once; it nulls every view
 * field on the activity and removes those five listeners.
 */
package com.cyvenix.efj.view.impl.activity.policy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EditorSerHisActivity_ViewBinding implements Unbinder {
  private EditorSerHisActivity target;

  /**
   * Holds the service_mode view so that unbind() can remove its listener.
   */
  private View view2131297302;

  /**
   * Holds the standard_service view so that unbind() can remove its listener.
   */
  private View view2131297341;

  /**
   * Holds the multi_select view so that unbind() can remove its listener.
   */
  private View view2131297032;

  /**
   * Holds the submit view so that unbind() can remove its listener.
   */
  private View view2131297353;

  /**
   * Holds the btn_associated view so that unbind() can remove its listener.
   */
  private View view2131296342;

  @UiThread
  public EditorSerHisActivity_ViewBinding(EditorSerHisActivity target) {
    // Searches the decor view, so every id bound below must be present in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorSerHisActivity_ViewBinding(final EditorSerHisActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rela_btn = Utils.findRequiredViewAsType(source, R.id.rela_btn, "field 'rela_btn'", RelativeLayout.class);
    target.ll_policy_code = Utils.findRequiredViewAsType(source, R.id.ll_policy_code, "field 'll_policy_code'", LinearLayout.class);
    // One lookup serves both the field and the click handler. findRequiredView fails with the
    // given description if the id is absent, and castView then checks that the view has the
    // expected type.
    view = Utils.findRequiredView(source, R.id.service_mode, "field 'service_mode' and method 'onClick'");
    target.service_mode = Utils.castView(view, R.id.service_mode, "field 'service_mode'", RelativeLayout.class);
    view2131297302 = view;
    // All five listeners forward to the same onClick, so the activity must tell the clicked views
    // apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.service_content = Utils.findRequiredViewAsType(source, R.id.service_content, "field 'service_content'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
    target.flowLayout1 = Utils.findRequiredViewAsType(source, R.id.flowLayout1, "field 'flowLayout1'", TagFlowLayout.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.standard_service, "field 'standard_service' and method 'onClick'");
    target.standard_service = Utils.castView(view, R.id.standard_service, "field 'standard_service'", RelativeLayout.class);
    view2131297341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_standard_service = Utils.findRequiredViewAsType(source, R.id.tv_standard_service, "field 'tv_standard_service'", TextView.class);
    view = Utils.findRequiredView(source, R.id.multi_select, "field 'multi_select' and method 'onClick'");
    target.multi_select = Utils.castView(view, R.id.multi_select, "field 'multi_select'", RelativeLayout.class);
    view2131297032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    // submit is cast to RelativeLayout, not Button, so the activity's field must have a type that
    // accepts a RelativeLayout.
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", RelativeLayout.class);
    view2131297353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_mode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tv_mode'", TextView.class);
    target.service_time = Utils.findRequiredViewAsType(source, R.id.service_time, "field 'service_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_associated, "field 'btn_associated' and method 'onClick'");
    // btn_associated is the only clickable view here that is cast to Button.
    target.btn_associated = Utils.castView(view, R.id.btn_associated, "field 'btn_associated'", Button.class);
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_flowlayout = Utils.findRequiredViewAsType(source, R.id.ll_flowlayout, "field 'll_flowlayout'", LinearLayout.class);
    target.ll_flowlayout1 = Utils.findRequiredViewAsType(source, R.id.ll_flowlayout1, "field 'll_flowlayout1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorSerHisActivity target = this.target;
    // Throws on a second call: target is nulled on the first call, which makes repeated unbinding
    // fail fast instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rela_btn = null;
    target.ll_policy_code = null;
    target.service_mode = null;
    target.tv_name = null;
    target.service_content = null;
    target.flowLayout = null;
    target.flowLayout1 = null;
    target.et_remark = null;
    target.standard_service = null;
    target.tv_standard_service = null;
    target.multi_select = null;
    target.submit = null;
    target.tv_mode = null;
    target.service_time = null;
    target.btn_associated = null;
    target.ll_flowlayout = null;
    target.ll_flowlayout1 = null;

    // The anonymous listeners capture target, so they are removed to stop the views from holding
    // the activity after unbinding.
    view2131297302.setOnClickListener(null);
    view2131297302 = null;
    view2131297341.setOnClickListener(null);
    view2131297341 = null;
    view2131297032.setOnClickListener(null);
    view2131297032 = null;
    view2131297353.setOnClickListener(null);
    view2131297353 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
  }
}
