/*
 * Binds a CustomeraFileFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each required id under a root view, casts it to the declared widget type
 * and stores it in a field of the fragment. For clickable ids it also installs a debouncing
 * listener that forwards the click to the fragment's single onClick method, and keeps that view in
 * a private field of this binder. unbind() clears every fragment field the constructor set,
 * detaches each of those listeners and drops the binder's own view references. Construction must
 * come first, followed by at most one unbind().
 */
package com.cyvenix.efj.view.impl.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

/**
 * Holds the fragment plus one reference per clickable view, because a listener can only be
 * detached from the same View object it was set on, and unbind() has no other way back to those
 * views once the fragment's fields are nulled.
 */
public class CustomeraFileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() uses null here as its "already cleared"
   * marker, so nothing else may reset it.
   */
  private CustomeraFileFragment target;

  /**
   * Each field named ...View below holds a view that received a click listener in the constructor.
   * It is kept only so unbind() can remove that listener. None of them is read anywhere else in
   * the binder.
   */
  private View btnSubmit9View;

  private View rlNameView;

  private View rlSexView;

  private View rlBirthdayView;

  private View rlPhoneView;

  private View rlAddressView;

  private View rlAddressDetailView;

  private View rlZjlxView;

  private View rlZjhmView;

  private View rlZjyxqView;

  private View rlHeightView;

  private View rlWeightView;

  private View rlMarryView;

  private View rlWorkView;

  private View relativeKhqtincomeView;

  private View relativeKhqtinterestView;

  private View relativeKhqtotherView;

  private View rlZymcView;

  private View btnSubmitHbView;

  private View btnSubmitBcView;

  private View btnZzjyssubmitView;

  private View btnCwsubmitView;

  private View relativeClassificationView;

  private View btnBcsubmitView;

  private View btnTjsubmitView;

  private View btnSubmitTbView;

  private View btnKhqtsubmitView;

  private View btnQtsubmitView;

  private View btnFamilysubmitView;

  private View btnSubmit1View;

  private View btnSubmit2View;

  private View btnSubmit3View;

  private View btnSubmit4View;

  private View btnSubmit5View;

  private View btnSubmit6View;

  private View btnSubmit7View;

  private View btnSubmit8View;

  /**
   * Every lookup searches the subtree of source, not the fragment, so source must be the inflated
   * root that contains all these ids. Each lookup is required: a missing id or a view of the wrong
   * widget class throws IllegalStateException. That exception stops binding partway, leaving the
   * fragment with only the fields assigned before the failing line.
   */
  public CustomeraFileFragment_ViewBinding(CustomeraFileFragment target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable id: it holds the raw View between lookup, cast
    // and listener setup, and is overwritten by the next clickable id.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one step. The quoted text is used
    // only to name the field in the exception message when the id is absent or has another type.
    // The nine ll containers are bound without listeners.
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll4, "field 'll4'", LinearLayout.class);
    target.ll5 = Utils.findRequiredViewAsType(source, R.id.ll5, "field 'll5'", LinearLayout.class);
    target.ll6 = Utils.findRequiredViewAsType(source, R.id.ll6, "field 'll6'", LinearLayout.class);
    target.ll7 = Utils.findRequiredViewAsType(source, R.id.ll7, "field 'll7'", LinearLayout.class);
    target.ll8 = Utils.findRequiredViewAsType(source, R.id.ll8, "field 'll8'", LinearLayout.class);
    target.ll9 = Utils.findRequiredViewAsType(source, R.id.ll9, "field 'll9'", LinearLayout.class);
    // Bound as a plain View with no cast, so any widget class under this id is accepted.
    target.margintop9 = Utils.findRequiredView(source, R.id.margintop9, "field 'margintop9'");
    // Clickable ids take two steps instead of findRequiredViewAsType: first the untyped lookup,
    // then a separate cast. This keeps the raw View so the same object can get the listener and be
    // stored for unbind(). The description names both the field and the method, so a failure
    // message covers both bindings.
    view = Utils.findRequiredView(source, R.id.btn_submit9, "field 'btn_submit9' and method 'onClick'");
    // castView only narrows the type of the view already found; if the view is not a
    // RelativeLayout it throws instead of assigning a wrong type.
    target.btn_submit9 = Utils.castView(view, R.id.btn_submit9, "field 'btn_submit9'", RelativeLayout.class);
    // Stored before the listener is set, so every view that carries a listener here also has a
    // reference for unbind() to clear.
    btnSubmit9View = view;
    // A DebouncingOnClickListener from ButterKnife drops a click that arrives before its re-enable
    // callback, posted to the main thread, has run. That turns a rapid double tap into one onClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // doClick runs only for clicks the debouncer lets through.
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged. Every clickable id in this binder calls this
        // same onClick, so that view is the only thing that tells the handler which one was
        // tapped.
        target.onClick(p0);
      }
    });
    // Same four steps as the previous id: untyped lookup, cast into the fragment field, store the
    // raw view, set the forwarding listener. Each rl_ row from here to rl_work repeats this
    // pattern.
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'rl_name' and method 'onClick'");
    target.rl_name = Utils.castView(view, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each clickable rl_ row is paired with a tv_ TextView bound without a listener. A tap on the
    // row reaches onClick with the row, not the text view, as its argument.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rl_sex' and method 'onClick'");
    target.rl_sex = Utils.castView(view, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // TextView paired with rl_sex; looked up by its own id, so it need not be a child of that row.
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rl_birthday' and method 'onClick'");
    target.rl_birthday = Utils.castView(view, R.id.rl_birthday, "field 'rl_birthday'", RelativeLayout.class);
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // TextView paired with rl_birthday, bound the same way as the other tv_ fields.
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rl_phone' and method 'onClick'");
    target.rl_phone = Utils.castView(view, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // TextView paired with rl_phone.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onClick'");
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // TextView paired with rl_address.
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address_detail, "field 'rl_address_detail' and method 'onClick'");
    target.rl_address_detail = Utils.castView(view, R.id.rl_address_detail, "field 'rl_address_detail'", RelativeLayout.class);
    rlAddressDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // TextView paired with rl_address_detail.
    target.tv_address_detail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tv_address_detail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zjlx, "field 'rl_zjlx' and method 'onClick'");
    target.rl_zjlx = Utils.castView(view, R.id.rl_zjlx, "field 'rl_zjlx'", RelativeLayout.class);
    rlZjlxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // TextView paired with rl_zjlx.
    target.tv_zjlx = Utils.findRequiredViewAsType(source, R.id.tv_zjlx, "field 'tv_zjlx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zjhm, "field 'rl_zjhm' and method 'onClick'");
    target.rl_zjhm = Utils.castView(view, R.id.rl_zjhm, "field 'rl_zjhm'", RelativeLayout.class);
    rlZjhmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // TextView paired with rl_zjhm.
    target.tv_zjhm = Utils.findRequiredViewAsType(source, R.id.tv_zjhm, "field 'tv_zjhm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zjyxq, "field 'rl_zjyxq' and method 'onClick'");
    target.rl_zjyxq = Utils.castView(view, R.id.rl_zjyxq, "field 'rl_zjyxq'", RelativeLayout.class);
    rlZjyxqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // TextView paired with rl_zjyxq.
    target.tv_zjyxq = Utils.findRequiredViewAsType(source, R.id.tv_zjyxq, "field 'tv_zjyxq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_height, "field 'rl_height' and method 'onClick'");
    target.rl_height = Utils.castView(view, R.id.rl_height, "field 'rl_height'", RelativeLayout.class);
    rlHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // TextView paired with rl_height.
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_weight, "field 'rl_weight' and method 'onClick'");
    target.rl_weight = Utils.castView(view, R.id.rl_weight, "field 'rl_weight'", RelativeLayout.class);
    rlWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // TextView paired with rl_weight.
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_marry, "field 'rl_marry' and method 'onClick'");
    target.rl_marry = Utils.castView(view, R.id.rl_marry, "field 'rl_marry'", RelativeLayout.class);
    rlMarryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // TextView paired with rl_marry.
    target.tv_marry = Utils.findRequiredViewAsType(source, R.id.tv_marry, "field 'tv_marry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_work, "field 'rl_work' and method 'onClick'");
    target.rl_work = Utils.castView(view, R.id.rl_work, "field 'rl_work'", RelativeLayout.class);
    rlWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // TextView paired with rl_work, the last row in the run that started at rl_name.
    target.tv_work = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tv_work'", TextView.class);
    // The five RecyclerViews are only located and typed here. No adapter or layout manager is
    // attached in this binder.
    target.familyrecyclerView = Utils.findRequiredViewAsType(source, R.id.familyrecyclerView, "field 'familyrecyclerView'", RecyclerView.class);
    // The field name and the id differ, oldrecyclerView against old_recyclerView. The id decides
    // the lookup; the field name only appears in the failure message.
    target.oldrecyclerView = Utils.findRequiredViewAsType(source, R.id.old_recyclerView, "field 'oldrecyclerView'", RecyclerView.class);
    target.cwrecyclerView = Utils.findRequiredViewAsType(source, R.id.cwrecyclerView, "field 'cwrecyclerView'", RecyclerView.class);
    // Here too the field, qtrecyclerview, and the id, qtrecyclerView, differ in case. Renaming
    // either side must keep this line in step.
    target.qtrecyclerview = Utils.findRequiredViewAsType(source, R.id.qtrecyclerView, "field 'qtrecyclerview'", RecyclerView.class);
    target.khqtrecyclerView = Utils.findRequiredViewAsType(source, R.id.khqtrecyclerView, "field 'khqtrecyclerView'", RecyclerView.class);
    // arrow1 to arrow9 are ImageViews bound without listeners, so any tap handling for them has to
    // come from elsewhere.
    target.arrow1 = Utils.findRequiredViewAsType(source, R.id.arrow1, "field 'arrow1'", ImageView.class);
    target.arrow2 = Utils.findRequiredViewAsType(source, R.id.arrow2, "field 'arrow2'", ImageView.class);
    target.arrow3 = Utils.findRequiredViewAsType(source, R.id.arrow3, "field 'arrow3'", ImageView.class);
    target.arrow4 = Utils.findRequiredViewAsType(source, R.id.arrow4, "field 'arrow4'", ImageView.class);
    target.arrow5 = Utils.findRequiredViewAsType(source, R.id.arrow5, "field 'arrow5'", ImageView.class);
    target.arrow6 = Utils.findRequiredViewAsType(source, R.id.arrow6, "field 'arrow6'", ImageView.class);
    target.arrow7 = Utils.findRequiredViewAsType(source, R.id.arrow7, "field 'arrow7'", ImageView.class);
    target.arrow8 = Utils.findRequiredViewAsType(source, R.id.arrow8, "field 'arrow8'", ImageView.class);
    target.arrow9 = Utils.findRequiredViewAsType(source, R.id.arrow9, "field 'arrow9'", ImageView.class);
    // The three relative_khqt rows use the same clickable pattern as the rl_ rows, each followed
    // by its own tv_ TextView.
    view = Utils.findRequiredView(source, R.id.relative_khqtincome, "field 'relative_khqtincome' and method 'onClick'");
    target.relative_khqtincome = Utils.castView(view, R.id.relative_khqtincome, "field 'relative_khqtincome'", RelativeLayout.class);
    relativeKhqtincomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // TextView paired with relative_khqtincome.
    target.tv_khqtincome = Utils.findRequiredViewAsType(source, R.id.tv_khqtincome, "field 'tv_khqtincome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_khqtinterest, "field 'relative_khqtinterest' and method 'onClick'");
    target.relative_khqtinterest = Utils.castView(view, R.id.relative_khqtinterest, "field 'relative_khqtinterest'", RelativeLayout.class);
    relativeKhqtinterestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // TextView paired with relative_khqtinterest.
    target.tv_khqtinterest = Utils.findRequiredViewAsType(source, R.id.tv_khqtinterest, "field 'tv_khqtinterest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_khqtother, "field 'relative_khqtother' and method 'onClick'");
    target.relative_khqtother = Utils.castView(view, R.id.relative_khqtother, "field 'relative_khqtother'", RelativeLayout.class);
    relativeKhqtotherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // TextView paired with relative_khqtother.
    target.tv_khqtother = Utils.findRequiredViewAsType(source, R.id.tv_khqtother, "field 'tv_khqtother'", TextView.class);
    // rl_khh is a RelativeLayout like the clickable rows, but it is bound with
    // findRequiredViewAsType and gets no listener, so taps on it do not reach onClick through this
    // binder.
    target.rl_khh = Utils.findRequiredViewAsType(source, R.id.rl_khh, "field 'rl_khh'", RelativeLayout.class);
    target.tv_khh = Utils.findRequiredViewAsType(source, R.id.tv_khh, "field 'tv_khh'", TextView.class);
    // rl_zymc, unlike its neighbours rl_khh and rl_zydm, does get the forwarding listener.
    view = Utils.findRequiredView(source, R.id.rl_zymc, "field 'rl_zymc' and method 'onClick'");
    target.rl_zymc = Utils.castView(view, R.id.rl_zymc, "field 'rl_zymc'", RelativeLayout.class);
    rlZymcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_zymc = Utils.findRequiredViewAsType(source, R.id.tv_zymc, "field 'tv_zymc'", TextView.class);
    // rl_zydm is bound without a listener, like rl_khh.
    target.rl_zydm = Utils.findRequiredViewAsType(source, R.id.rl_zydm, "field 'rl_zydm'", RelativeLayout.class);
    target.tv_zydm = Utils.findRequiredViewAsType(source, R.id.tv_zydm, "field 'tv_zydm'", TextView.class);
    // From here the clickable ids are cast to Button rather than RelativeLayout. A layout that
    // declares btn_submit_hb as another widget type fails the cast with IllegalStateException.
    view = Utils.findRequiredView(source, R.id.btn_submit_hb, "field 'btn_submit_hb' and method 'onClick'");
    target.btn_submit_hb = Utils.castView(view, R.id.btn_submit_hb, "field 'btn_submit_hb'", Button.class);
    btnSubmitHbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain View with no cast, like margintop9.
    target.btn_line = Utils.findRequiredView(source, R.id.btn_line, "field 'btn_line'");
    // Same Button cast and listener setup as btn_submit_hb.
    view = Utils.findRequiredView(source, R.id.btn_submit_bc, "field 'btn_submit_bc' and method 'onClick'");
    target.btn_submit_bc = Utils.castView(view, R.id.btn_submit_bc, "field 'btn_submit_bc'", Button.class);
    btnSubmitBcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_istj and rl_jys are display-only bindings placed between two clickable Buttons; neither
    // gets a listener.
    target.tv_istj = Utils.findRequiredViewAsType(source, R.id.tv_istj, "field 'tv_istj'", TextView.class);
    target.rl_jys = Utils.findRequiredViewAsType(source, R.id.rl_jys, "field 'rl_jys'", RelativeLayout.class);
    // Same Button cast and listener setup as btn_submit_hb.
    view = Utils.findRequiredView(source, R.id.btn_zzjyssubmit, "field 'btn_zzjyssubmit' and method 'onClick'");
    target.btn_zzjyssubmit = Utils.castView(view, R.id.btn_zzjyssubmit, "field 'btn_zzjyssubmit'", Button.class);
    btnZzjyssubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_isjys and rl_tjbg are display-only bindings; neither gets a listener.
    target.tv_isjys = Utils.findRequiredViewAsType(source, R.id.tv_isjys, "field 'tv_isjys'", TextView.class);
    target.rl_tjbg = Utils.findRequiredViewAsType(source, R.id.rl_tjbg, "field 'rl_tjbg'", RelativeLayout.class);
    // Same Button cast and listener setup as btn_submit_hb.
    view = Utils.findRequiredView(source, R.id.btn_cwsubmit, "field 'btn_cwsubmit' and method 'onClick'");
    target.btn_cwsubmit = Utils.castView(view, R.id.btn_cwsubmit, "field 'btn_cwsubmit'", Button.class);
    btnCwsubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is tvzanwu while the id is tv_zanwu; the lookup goes by the id.
    target.tvzanwu = Utils.findRequiredViewAsType(source, R.id.tv_zanwu, "field 'tvzanwu'", TextView.class);
    target.tv_cw = Utils.findRequiredViewAsType(source, R.id.tv_cw, "field 'tv_cw'", TextView.class);
    // Cast to RelativeLayout, like the row ids earlier, not to Button as the ids just before it
    // are.
    view = Utils.findRequiredView(source, R.id.relative_classification, "field 'relative_classification' and method 'onClick'");
    target.relative_classification = Utils.castView(view, R.id.relative_classification, "field 'relative_classification'", RelativeLayout.class);
    relativeClassificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The TextViews from tv_classification to tv_brand_model are all display-only lookups with no
    // listeners.
    target.tv_classification = Utils.findRequiredViewAsType(source, R.id.tv_classification, "field 'tv_classification'", TextView.class);
    target.tv_fxdj = Utils.findRequiredViewAsType(source, R.id.tv_fxdj, "field 'tv_fxdj'", TextView.class);
    target.tv_policy_number = Utils.findRequiredViewAsType(source, R.id.tv_policy_number, "field 'tv_policy_number'", TextView.class);
    target.tv_insurance_type = Utils.findRequiredViewAsType(source, R.id.tv_insurance_type, "field 'tv_insurance_type'", TextView.class);
    target.tv_insurance_premium = Utils.findRequiredViewAsType(source, R.id.tv_insurance_premium, "field 'tv_insurance_premium'", TextView.class);
    target.tv_assurance_start = Utils.findRequiredViewAsType(source, R.id.tv_assurance_start, "field 'tv_assurance_start'", TextView.class);
    target.tv_assurance_end = Utils.findRequiredViewAsType(source, R.id.tv_assurance_end, "field 'tv_assurance_end'", TextView.class);
    target.tv_car_license_number = Utils.findRequiredViewAsType(source, R.id.tv_car_license_number, "field 'tv_car_license_number'", TextView.class);
    target.tv_brand_model = Utils.findRequiredViewAsType(source, R.id.tv_brand_model, "field 'tv_brand_model'", TextView.class);
    // From btn_bcsubmit on, each description names only the method, so these views have no
    // fragment field and no cast. Any widget type is accepted, and the stored ...View field is the
    // only reference to them, held so that unbind() can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_bcsubmit, "method 'onClick'");
    // Without this reference the listener set on the next line could not be removed in unbind().
    btnBcsubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same method-only binding as btn_bcsubmit.
    view = Utils.findRequiredView(source, R.id.btn_tjsubmit, "method 'onClick'");
    btnTjsubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same method-only binding as btn_bcsubmit.
    view = Utils.findRequiredView(source, R.id.btn_submit_tb, "method 'onClick'");
    btnSubmitTbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same method-only binding as btn_bcsubmit.
    view = Utils.findRequiredView(source, R.id.btn_khqtsubmit, "method 'onClick'");
    btnKhqtsubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same method-only binding as btn_bcsubmit.
    view = Utils.findRequiredView(source, R.id.btn_qtsubmit, "method 'onClick'");
    btnQtsubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same method-only binding as btn_bcsubmit.
    view = Utils.findRequiredView(source, R.id.btn_familysubmit, "method 'onClick'");
    btnFamilysubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_submit1 to btn_submit8 are method-only bindings like btn_bcsubmit. btn_submit9, by
    // contrast, was bound at the top as a RelativeLayout field of the fragment.
    view = Utils.findRequiredView(source, R.id.btn_submit1, "method 'onClick'");
    btnSubmit1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit2, "method 'onClick'");
    btnSubmit2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit3, "method 'onClick'");
    btnSubmit3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit4, "method 'onClick'");
    btnSubmit4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit5, "method 'onClick'");
    btnSubmit5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit6, "method 'onClick'");
    btnSubmit6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit7, "method 'onClick'");
    btnSubmit7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup: if every id before it resolved, the fragment is fully bound once this listener
    // is set.
    view = Utils.findRequiredView(source, R.id.btn_submit8, "method 'onClick'");
    btnSubmit8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must run at most once per binder. It undoes exactly what the constructor did: fragment fields
   * first, then listeners.
   */
  @Override
  public void unbind() {
    // Copied to a local because the field is cleared two lines below while the fragment is still
    // needed for the nulling that follows.
    CustomeraFileFragment target = this.target;
    // A second call finds null here and throws IllegalStateException instead of silently doing
    // nothing. Callers must therefore track whether unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step threw, a repeated call would still be
    // refused by the check above.
    this.target = null;

    // Nulling every field the constructor assigned lets the fragment outlive its view hierarchy
    // without holding the views. Any fragment code that reads these fields after unbind() gets
    // null.
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.ll4 = null;
    target.ll5 = null;
    target.ll6 = null;
    target.ll7 = null;
    target.ll8 = null;
    target.ll9 = null;
    target.margintop9 = null;
    target.btn_submit9 = null;
    target.rl_name = null;
    target.tv_name = null;
    target.rl_sex = null;
    target.tv_sex = null;
    target.rl_birthday = null;
    target.tv_birthday = null;
    target.rl_phone = null;
    target.tv_phone = null;
    target.rl_address = null;
    target.tv_address = null;
    target.rl_address_detail = null;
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
    // Only the fragment's references are dropped. Adapters or other state inside these
    // RecyclerViews are left as they are.
    target.familyrecyclerView = null;
    target.oldrecyclerView = null;
    target.cwrecyclerView = null;
    target.qtrecyclerview = null;
    target.khqtrecyclerView = null;
    target.arrow1 = null;
    target.arrow2 = null;
    target.arrow3 = null;
    target.arrow4 = null;
    target.arrow5 = null;
    target.arrow6 = null;
    target.arrow7 = null;
    target.arrow8 = null;
    target.arrow9 = null;
    target.relative_khqtincome = null;
    target.tv_khqtincome = null;
    target.relative_khqtinterest = null;
    target.tv_khqtinterest = null;
    target.relative_khqtother = null;
    target.tv_khqtother = null;
    target.rl_khh = null;
    target.tv_khh = null;
    target.rl_zymc = null;
    target.tv_zymc = null;
    target.rl_zydm = null;
    target.tv_zydm = null;
    target.btn_submit_hb = null;
    // btn_line and margintop9 were bound as plain Views and are cleared the same way as the typed
    // fields.
    target.btn_line = null;
    target.btn_submit_bc = null;
    target.tv_istj = null;
    target.rl_jys = null;
    target.btn_zzjyssubmit = null;
    target.tv_isjys = null;
    target.rl_tjbg = null;
    target.btn_cwsubmit = null;
    target.tvzanwu = null;
    target.tv_cw = null;
    target.relative_classification = null;
    target.tv_classification = null;
    target.tv_fxdj = null;
    target.tv_policy_number = null;
    target.tv_insurance_type = null;
    target.tv_insurance_premium = null;
    target.tv_assurance_start = null;
    target.tv_assurance_end = null;
    target.tv_car_license_number = null;
    // Last fragment field. The method-only ids from btn_bcsubmit on have no fragment field, so
    // they appear only in the listener section below.
    target.tv_brand_model = null;

    // Listener removal needs the stored view, not the fragment field, because fields like
    // btn_submit9 were already nulled above. Each pair removes the listener so a late click cannot
    // call onClick on a fragment whose fields are now null, then drops the binder's reference.
    btnSubmit9View.setOnClickListener(null);
    btnSubmit9View = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlAddressDetailView.setOnClickListener(null);
    rlAddressDetailView = null;
    rlZjlxView.setOnClickListener(null);
    rlZjlxView = null;
    rlZjhmView.setOnClickListener(null);
    rlZjhmView = null;
    rlZjyxqView.setOnClickListener(null);
    rlZjyxqView = null;
    rlHeightView.setOnClickListener(null);
    rlHeightView = null;
    rlWeightView.setOnClickListener(null);
    rlWeightView = null;
    rlMarryView.setOnClickListener(null);
    rlMarryView = null;
    rlWorkView.setOnClickListener(null);
    rlWorkView = null;
    relativeKhqtincomeView.setOnClickListener(null);
    relativeKhqtincomeView = null;
    relativeKhqtinterestView.setOnClickListener(null);
    relativeKhqtinterestView = null;
    relativeKhqtotherView.setOnClickListener(null);
    relativeKhqtotherView = null;
    rlZymcView.setOnClickListener(null);
    rlZymcView = null;
    btnSubmitHbView.setOnClickListener(null);
    btnSubmitHbView = null;
    btnSubmitBcView.setOnClickListener(null);
    btnSubmitBcView = null;
    btnZzjyssubmitView.setOnClickListener(null);
    btnZzjyssubmitView = null;
    btnCwsubmitView.setOnClickListener(null);
    btnCwsubmitView = null;
    relativeClassificationView.setOnClickListener(null);
    relativeClassificationView = null;
    // For btn_bcsubmit and every id after it, this stored view was the binder's only handle, so
    // this is the only place their listeners are detached.
    btnBcsubmitView.setOnClickListener(null);
    btnBcsubmitView = null;
    btnTjsubmitView.setOnClickListener(null);
    btnTjsubmitView = null;
    btnSubmitTbView.setOnClickListener(null);
    btnSubmitTbView = null;
    btnKhqtsubmitView.setOnClickListener(null);
    btnKhqtsubmitView = null;
    btnQtsubmitView.setOnClickListener(null);
    btnQtsubmitView = null;
    btnFamilysubmitView.setOnClickListener(null);
    btnFamilysubmitView = null;
    btnSubmit1View.setOnClickListener(null);
    btnSubmit1View = null;
    btnSubmit2View.setOnClickListener(null);
    btnSubmit2View = null;
    btnSubmit3View.setOnClickListener(null);
    btnSubmit3View = null;
    btnSubmit4View.setOnClickListener(null);
    btnSubmit4View = null;
    btnSubmit5View.setOnClickListener(null);
    btnSubmit5View = null;
    btnSubmit6View.setOnClickListener(null);
    btnSubmit6View = null;
    btnSubmit7View.setOnClickListener(null);
    btnSubmit7View = null;
    btnSubmit8View.setOnClickListener(null);
    // After this line the binder holds no views and no fragment. It cannot be bound again; a new
    // binder must be built from a fresh source view.
    btnSubmit8View = null;
  }
}
