/*
 * Closes the current hybrid page and, when the request asks for a refresh, sets RESULT_OK on the
 * hosting activity first.
 */
package com.calrovia.lshybird.action;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.calrovia.lshybird.param.HyBackParam;
import com.calrovia.lshybird.ui.BaseHyFragment;

public class HyBackAction extends HybridAction {

    /**
     * Left empty because the work is done in the fragment overload below, which replaces the base
     * class's delegation to this method.
     */
    @Override
    public final void execute(String functionName, WebView webView, String json, String callName) {
       //no implements
    }

    @Override
    public final void execute(BaseHyFragment fragment, String functionName, WebView webView, String json, String callName) {
        View navigation = fragment.getNavgationView();
        // The tag is cleared before parsing, so it is reset even when the JSON is malformed.
        navigation.setTag(null);
        try {
            HyBackParam param = gson.fromJson(json, HyBackParam.class);
            if (param.refresh) {
                Intent intent = new Intent();
                fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        fragment.finish();
    }


}
