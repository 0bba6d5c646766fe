/*
 * Connects each annotated view field of SecPurchaseCustomerDetailActivity to the view with its id,
 * and clears those fields again on unbind. One constructor searches the window's decor view; the
 * other searches a given root and does a required, typed lookup for each field. unbind can run
 * only once.
 */
package com.cyvenix.efj.view.impl.activity.secPurchaseCustomer;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.cyvenix.efj.view.widget.ContainsEmojiEditText;

@SuppressWarnings("ALL")
public class SecPurchaseCustomerDetailActivity_ViewBinding implements Unbinder {
    private SecPurchaseCustomerDetailActivity target;

    public SecPurchaseCustomerDetailActivity_ViewBinding(SecPurchaseCustomerDetailActivity target) {
        // Searches the whole window hierarchy, so the activity's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SecPurchaseCustomerDetailActivity_ViewBinding(SecPurchaseCustomerDetailActivity target, View source) {
        this.target = target;

        // The quoted field name is used in the error message if a lookup fails.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.tv_cusNo = Utils.findRequiredViewAsType(source, R.id.tv_cusNo, "field 'tv_cusNo'", TextView.class);
        target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
        target.tv_phoneNo = Utils.findRequiredViewAsType(source, R.id.tv_phoneNo, "field 'tv_phoneNo'", TextView.class);
        target.tv_issuetime = Utils.findRequiredViewAsType(source, R.id.tv_issuetime, "field 'tv_issuetime'", TextView.class);
        target.btn_call = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'btn_call'", Button.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
        target.et_note = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'et_note'", ContainsEmojiEditText.class);
        target.tv_note_count = Utils.findRequiredViewAsType(source, R.id.tv_note_count, "field 'tv_note_count'", TextView.class);
    }

    @Override
    public void unbind() {
        SecPurchaseCustomerDetailActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind fails fast without touching the activity
        // again.
        this.target = null;

        target.tv_name = null;
        target.tv_sex = null;
        target.tv_cusNo = null;
        target.tv_birthday = null;
        target.tv_phoneNo = null;
        target.tv_issuetime = null;
        target.btn_call = null;
        target.btn_submit = null;
        target.et_note = null;
        target.tv_note_count = null;
    }
}
