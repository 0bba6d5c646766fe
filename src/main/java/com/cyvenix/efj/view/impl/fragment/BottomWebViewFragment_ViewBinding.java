/*
 * Binds a BottomWebViewFragment's view fields to the views of an inflated layout, and later
 * releases them. The constructor looks up each required view by id and assigns it with its
 * expected type. unbind then clears the stored target and every bound field, and it may run only
 * once per binding.
 */
package com.cyvenix.efj.view.impl.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class BottomWebViewFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind runs; null afterwards marks the binding as cleared.
     */
    private BottomWebViewFragment target;

    public BottomWebViewFragment_ViewBinding(BottomWebViewFragment target, View source) {
        this.target = target;

        // The quoted description names the field in the error Butter Knife raises when a required
        // view is missing or has the wrong type.
        target.main_fmt_top = Utils.findRequiredViewAsType(source, R.id.main_fmt_top, "field 'main_fmt_top'", RelativeLayout.class);
        target.main_fmt_top_iv_back = Utils.findRequiredViewAsType(source, R.id.main_fmt_top_iv_back, "field 'main_fmt_top_iv_back'", ImageView.class);
        target.main_fmt_top_title = Utils.findRequiredViewAsType(source, R.id.main_fmt_top_title, "field 'main_fmt_top_title'", TextView.class);
        target.main_fmt_top_tv_back = Utils.findRequiredViewAsType(source, R.id.main_fmt_top_tv_back, "field 'main_fmt_top_tv_back'", TextView.class);
        target.main_fmt_top_tv_close = Utils.findRequiredViewAsType(source, R.id.main_fmt_top_tv_close, "field 'main_fmt_top_tv_close'", TextView.class);
        // The field name differs from its id, main_fmt_wv.
        target.mPLWebView = Utils.findRequiredViewAsType(source, R.id.main_fmt_wv, "field 'mPLWebView'", WebView.class);
        target.ll_empty_root = Utils.findRequiredViewAsType(source, R.id.ll_empty_root, "field 'll_empty_root'", LinearLayout.class);
        target.tv_empty_text = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tv_empty_text'", TextView.class);
    }

    @Override
    public void unbind() {
        BottomWebViewFragment target = this.target;
        // A second call throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the fragment's references to the views.
        target.main_fmt_top = null;
        target.main_fmt_top_iv_back = null;
        target.main_fmt_top_title = null;
        target.main_fmt_top_tv_back = null;
        target.main_fmt_top_tv_close = null;
        target.mPLWebView = null;
        target.ll_empty_root = null;
        target.tv_empty_text = null;
    }
}
