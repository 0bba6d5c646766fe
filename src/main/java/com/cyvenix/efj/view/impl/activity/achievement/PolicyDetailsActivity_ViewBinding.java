/*
 * Connects the 20 view fields of PolicyDetailsActivity to views in its layout and later clears
 * them. Construction looks up each id in the source view, checks that the view has the expected
 * type and writes it into the activity's package-visible field. unbind reverses this by nulling
 * every field, and it may run only once.
 */
package com.cyvenix.efj.view.impl.activity.achievement;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class PolicyDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are set; unbind sets this to null to mark the bindings as cleared.
     */
    private PolicyDetailsActivity target;

    public PolicyDetailsActivity_ViewBinding(PolicyDetailsActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public PolicyDetailsActivity_ViewBinding(PolicyDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from source or the view has another
        // type; the quoted field name goes into that message.
        target.tv_yyb = Utils.findRequiredViewAsType(source, R.id.tv_yyb, "field 'tv_yyb'", TextView.class);
        target.tv_yyz = Utils.findRequiredViewAsType(source, R.id.tv_yyz, "field 'tv_yyz'", TextView.class);
        target.tv_yxyxm = Utils.findRequiredViewAsType(source, R.id.tv_yxyxm, "field 'tv_yxyxm'", TextView.class);
        target.tv_yxydm = Utils.findRequiredViewAsType(source, R.id.tv_yxydm, "field 'tv_yxydm'", TextView.class);
        target.tv_tbdh = Utils.findRequiredViewAsType(source, R.id.tv_tbdh, "field 'tv_tbdh'", TextView.class);
        target.tv_bdh = Utils.findRequiredViewAsType(source, R.id.tv_bdh, "field 'tv_bdh'", TextView.class);
        target.tv_bdzt = Utils.findRequiredViewAsType(source, R.id.tv_bdzt, "field 'tv_bdzt'", TextView.class);
        target.tv_xzmc = Utils.findRequiredViewAsType(source, R.id.tv_xzmc, "field 'tv_xzmc'", TextView.class);
        target.tv_gmbf = Utils.findRequiredViewAsType(source, R.id.tv_gmbf, "field 'tv_gmbf'", TextView.class);
        target.tv_bzbf = Utils.findRequiredViewAsType(source, R.id.tv_bzbf, "field 'tv_bzbf'", TextView.class);
        // The only binding that is not a TextView: the row is typed as RelativeLayout, so the
        // layout must declare rl_jzbf as one.
        target.rl_jzbf = Utils.findRequiredViewAsType(source, R.id.rl_jzbf, "field 'rl_jzbf'", RelativeLayout.class);
        target.tv_jzbf = Utils.findRequiredViewAsType(source, R.id.tv_jzbf, "field 'tv_jzbf'", TextView.class);
        target.tv_jfnq = Utils.findRequiredViewAsType(source, R.id.tv_jfnq, "field 'tv_jfnq'", TextView.class);
        target.tv_fyc = Utils.findRequiredViewAsType(source, R.id.tv_fyc, "field 'tv_fyc'", TextView.class);
        target.tv_ljnojffyc = Utils.findRequiredViewAsType(source, R.id.tv_ljnojffyc, "field 'tv_ljnojffyc'", TextView.class);
        target.tv_ysjdrq = Utils.findRequiredViewAsType(source, R.id.tv_ysjdrq, "field 'tv_ysjdrq'", TextView.class);
        target.tv_cbsj = Utils.findRequiredViewAsType(source, R.id.tv_cbsj, "field 'tv_cbsj'", TextView.class);
        target.tv_khhzsj = Utils.findRequiredViewAsType(source, R.id.tv_khhzsj, "field 'tv_khhzsj'", TextView.class);
        target.tv_hzlrsj = Utils.findRequiredViewAsType(source, R.id.tv_hzlrsj, "field 'tv_hzlrsj'", TextView.class);
        target.tv_hfcgsj = Utils.findRequiredViewAsType(source, R.id.tv_hfcgsj, "field 'tv_hfcgsj'", TextView.class);
    }

    @Override
    public void unbind() {
        PolicyDetailsActivity target = this.target;
        // A second unbind call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means any repeat call hits the check above.
        this.target = null;

        // Nulling each field drops the activity's references to its views, so code that writes to
        // them afterwards would hit a null reference.
        target.tv_yyb = null;
        target.tv_yyz = null;
        target.tv_yxyxm = null;
        target.tv_yxydm = null;
        target.tv_tbdh = null;
        target.tv_bdh = null;
        target.tv_bdzt = null;
        target.tv_xzmc = null;
        target.tv_gmbf = null;
        target.tv_bzbf = null;
        target.rl_jzbf = null;
        target.tv_jzbf = null;
        target.tv_jfnq = null;
        target.tv_fyc = null;
        target.tv_ljnojffyc = null;
        target.tv_ysjdrq = null;
        target.tv_cbsj = null;
        target.tv_khhzsj = null;
        target.tv_hzlrsj = null;
        target.tv_hfcgsj = null;
    }
}
