/*
 * Binds the new-customer screen's views from a view tree onto the fields of a NewCustomerActivity
 * and wires its clickable rows and buttons to that activity's single onClick(View) handler;
 * unbind() reverses both. The constructor looks up each view by its resource id, casts it to the
 * field's declared type, and stores the clickable ones in this object's own fields so unbind() can
 * later detach their listeners. The binding must be built after the layout is inflated and unbound
 * exactly once; a second unbind() throws.
 */
package com.cyvenix.efj.view.impl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

/**
 * One instance serves one activity for one layout. Building it fills the activity's fields, and
 * unbind() clears them along with the click listeners it attached.
 */
public class NewCustomerActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(). A null value means the bindings were already
   * released, which is how unbind() detects a second call.
   */
  private NewCustomerActivity target;

  /**
   * Each View field in this group holds a view that received a click listener, so unbind() can
   * call setOnClickListener(null) on it after the activity's own fields are nulled. Non-clickable
   * views get no field here.
   */
  private View addPolicyInfoView130;

  private View btnSubmitView1870;

  private View relaReviewView1129;

  private View rlNameView130;

  private View rlSexView130;

  private View rlBirthdayView130;

  private View rlPhoneView130;

  private View rlAddressView130;

  private View rlAddressDetailView130;

  private View rlZjlxView130;

  private View rlZjhmView130;

  private View rlZjyxqView130;

  private View rlHeightView130;

  private View rlWeightView130;

  private View rlMarryView130;

  private View rlWorkView130;

  private View rlZymcView130;

  /**
   * Uses the window's decor view as the search root, so every id looked up below must exist in the
   * content already set on the activity. Calling this before the layout is set makes the first
   * lookup fail.
   */
  public NewCustomerActivity_ViewBinding(NewCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order, and ButterKnife's findRequiredView and castView throw at the
   * first missing id or wrong type. The description string names the field in that error. A
   * failure part way leaves earlier fields assigned and their listeners attached.
   */
  public NewCustomerActivity_ViewBinding(final NewCustomerActivity target, View source) {
    this.target = target;

    View view;
    // The plain View is kept in the local "view" so it can both be cast into the activity field
    // and be given a listener, instead of looking it up twice.
    view = Utils.findRequiredView(source, R.id.add_policy_info, "field 'add_policy_info' and method 'onClick'");
    target.add_policy_info = Utils.castView(view, R.id.add_policy_info, "field 'add_policy_info'", LinearLayout.class);
    // This reference is kept because unbind() nulls target.add_policy_info before it detaches
    // listeners, and it needs a handle that is still valid.
    addPolicyInfoView130 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click has
    // not yet been re-enabled. A quick double tap therefore calls target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every wired view forwards to the same target.onClick, so the activity must branch on the
        // id of the view passed in. A new clickable row needs both a case there and a block like
        // this one.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView1870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only need a typed reference and no listener use findRequiredViewAsType, which
    // does the lookup and cast in one call and keeps no extra field here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rela_review, "field 'rela_review' and method 'onClick'");
    target.rela_review = Utils.castView(view, R.id.rela_review, "field 'rela_review'", RelativeLayout.class);
    relaReviewView1129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'rl_name' and method 'onClick'");
    target.rl_name = Utils.castView(view, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
    rlNameView130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each clickable RelativeLayout row is followed by the TextView inside it that shows its
    // value. The two are bound separately because only the row takes clicks.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rl_sex' and method 'onClick'");
    target.rl_sex = Utils.castView(view, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
    rlSexView130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rl_birthday' and method 'onClick'");
    target.rl_birthday = Utils.castView(view, R.id.rl_birthday, "field 'rl_birthday'", RelativeLayout.class);
    rlBirthdayView130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rl_phone' and method 'onClick'");
    target.rl_phone = Utils.castView(view, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
    rlPhoneView130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onClick'");
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    rlAddressView130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both address rows are wired before their two TextViews are bound. Only the order of the
    // lookups changes here; each lookup is independent.
    view = Utils.findRequiredView(source, R.id.rl_address_detail, "field 'rl_address_detail' and method 'onClick'");
    target.rl_address_detail = Utils.castView(view, R.id.rl_address_detail, "field 'rl_address_detail'", RelativeLayout.class);
    rlAddressDetailView130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_address_detail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tv_address_detail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zjlx, "field 'rl_zjlx' and method 'onClick'");
    target.rl_zjlx = Utils.castView(view, R.id.rl_zjlx, "field 'rl_zjlx'", RelativeLayout.class);
    rlZjlxView130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_zjlx = Utils.findRequiredViewAsType(source, R.id.tv_zjlx, "field 'tv_zjlx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zjhm, "field 'rl_zjhm' and method 'onClick'");
    target.rl_zjhm = Utils.castView(view, R.id.rl_zjhm, "field 'rl_zjhm'", RelativeLayout.class);
    rlZjhmView130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_zjhm = Utils.findRequiredViewAsType(source, R.id.tv_zjhm, "field 'tv_zjhm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zjyxq, "field 'rl_zjyxq' and method 'onClick'");
    target.rl_zjyxq = Utils.castView(view, R.id.rl_zjyxq, "field 'rl_zjyxq'", RelativeLayout.class);
    rlZjyxqView130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_zjyxq = Utils.findRequiredViewAsType(source, R.id.tv_zjyxq, "field 'tv_zjyxq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_height, "field 'rl_height' and method 'onClick'");
    target.rl_height = Utils.castView(view, R.id.rl_height, "field 'rl_height'", RelativeLayout.class);
    rlHeightView130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_weight, "field 'rl_weight' and method 'onClick'");
    target.rl_weight = Utils.castView(view, R.id.rl_weight, "field 'rl_weight'", RelativeLayout.class);
    rlWeightView130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_marry, "field 'rl_marry' and method 'onClick'");
    target.rl_marry = Utils.castView(view, R.id.rl_marry, "field 'rl_marry'", RelativeLayout.class);
    rlMarryView130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_marry = Utils.findRequiredViewAsType(source, R.id.tv_marry, "field 'tv_marry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_work, "field 'rl_work' and method 'onClick'");
    target.rl_work = Utils.castView(view, R.id.rl_work, "field 'rl_work'", RelativeLayout.class);
    rlWorkView130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_work = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tv_work'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zymc, "field 'rl_zymc' and method 'onClick'");
    target.rl_zymc = Utils.castView(view, R.id.rl_zymc, "field 'rl_zymc'", RelativeLayout.class);
    rlZymcView130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_zymc = Utils.findRequiredViewAsType(source, R.id.tv_zymc, "field 'tv_zymc'", TextView.class);
    // Unlike the other rl_ rows, rl_zydm is bound without a click listener, so tapping it reaches
    // no onClick. It also has no entry among the listener fields that unbind() clears.
    target.rl_zydm = Utils.findRequiredViewAsType(source, R.id.rl_zydm, "field 'rl_zydm'", RelativeLayout.class);
    target.tv_zydm = Utils.findRequiredViewAsType(source, R.id.tv_zydm, "field 'tv_zydm'", TextView.class);
    // This is the last lookup. If every earlier id resolved, the object is fully bound once this
    // returns.
    target.tarecyclerView = Utils.findRequiredViewAsType(source, R.id.tarecyclerView, "field 'tarecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copies the field into a local first so the null check and the clearing below act on one
    // value, even though this.target is set to null right after.
    NewCustomerActivity target = this.target;
    // Guards against a double unbind. The first call sets target to null, so any later call fails
    // here instead of nulling fields on an activity that may already be bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned, including the non-clickable rl_zydm and the two
    // RecyclerViews. The activity then holds no views from the released layout, and those fields
    // are null until a new binding is made.
    target.add_policy_info = null;
    target.btn_submit = null;
    target.recyclerView = null;
    target.rela_review = null;
    target.rl_name = null;
    target.tv_name = null;
    target.rl_sex = null;
    target.tv_sex = null;
    target.rl_birthday = null;
    target.tv_birthday = null;
    target.rl_phone = null;
    target.tv_phone = null;
    target.rl_address = null;
    target.rl_address_detail = null;
    target.tv_address = null;
    target.tv_address_detail = null;
    target.rl_zjlx = null;
    target.tv_zjlx = null;
    target.rl_zjhm = null;
    target.tv_zjhm = null;
    target.rl_zjyxq = null;
    target.tv_zjyxq = null;
    target.rl_height = null;
    target.tv_height = null;
    target.rl_weight = null;
    target.tv_weight = null;
    target.rl_marry = null;
    target.tv_marry = null;
    target.rl_work = null;
    target.tv_work = null;
    target.rl_zymc = null;
    target.tv_zymc = null;
    target.rl_zydm = null;
    target.tv_zydm = null;
    target.tarecyclerView = null;

    // Listeners are removed only after the activity fields are cleared. The saved references stay
    // valid here, so each anonymous listener, which captures target, is dropped from its view.
    addPolicyInfoView130.setOnClickListener(null);
    addPolicyInfoView130 = null;
    btnSubmitView1870.setOnClickListener(null);
    btnSubmitView1870 = null;
    relaReviewView1129.setOnClickListener(null);
    relaReviewView1129 = null;
    rlNameView130.setOnClickListener(null);
    rlNameView130 = null;
    rlSexView130.setOnClickListener(null);
    rlSexView130 = null;
    rlBirthdayView130.setOnClickListener(null);
    rlBirthdayView130 = null;
    rlPhoneView130.setOnClickListener(null);
    rlPhoneView130 = null;
    rlAddressView130.setOnClickListener(null);
    rlAddressView130 = null;
    rlAddressDetailView130.setOnClickListener(null);
    rlAddressDetailView130 = null;
    rlZjlxView130.setOnClickListener(null);
    rlZjlxView130 = null;
    rlZjhmView130.setOnClickListener(null);
    rlZjhmView130 = null;
    rlZjyxqView130.setOnClickListener(null);
    rlZjyxqView130 = null;
    rlHeightView130.setOnClickListener(null);
    rlHeightView130 = null;
    rlWeightView130.setOnClickListener(null);
    rlWeightView130 = null;
    rlMarryView130.setOnClickListener(null);
    rlMarryView130 = null;
    rlWorkView130.setOnClickListener(null);
    rlWorkView130 = null;
    // rl_zymc is the last of the 17 clickable views. After this line, no view from this binding
    // still refers to the activity.
    rlZymcView130.setOnClickListener(null);
    rlZymcView130 = null;
  }
}
