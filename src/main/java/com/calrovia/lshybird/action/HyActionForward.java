/*
 * Opens a new screen from a JSON forward request. The parsed type picks one of three targets: a
 * native ACTION_VIEW intent, another hybrid page in BaseHyActivity, or a YouzanActivity. Each is
 * launched through ActivityUtil from the attached fragment, using the request's animation.
 */
package com.calrovia.lshybird.action;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.calrovia.lshybird.logger.HybridLogger;
import com.calrovia.lshybird.param.HybridParamForward;
import com.calrovia.lshybird.ui.BaseHyActivity;
import com.calrovia.lshybird.ui.YouzanActivity;
import com.calrovia.lshybird.utils.ActivityUtil;

import java.util.Set;

public class HyActionForward extends HybridAction {

    @Override
    public final void execute(String functionName, WebView webView, String json, String callName) {
        // Parsed with the shared gson, whose registered deserializers turn the type and animate
        // fields into their enum classes.
        HybridParamForward hybridParamLink = gson.fromJson(json, HybridParamForward.class);
        switch (hybridParamLink.type) {
            case NATIVE:
                Uri uri = Uri.parse(hybridParamLink.topage);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                // Each query parameter becomes a string extra; for example, a topage whose query
                // is id=7&mode=edit yields extras id="7" and mode="edit" alongside the URI data.
                Set<String> parameterNames = uri.getQueryParameterNames();
                if (parameterNames != null && !parameterNames.isEmpty()) {
                    for (String parameterName : parameterNames) {
                        intent.putExtra(parameterName, uri.getQueryParameter(parameterName));
                    }
                }
                ActivityUtil.toActivity(fragment, intent, hybridParamLink.animate);
                break;
            case H5:
                HybridLogger.log(hybridParamLink.toString());
                Bundle bundle = new Bundle();
                // The bundle carries the target page, the animation and the navigation flag, while
                // the replace flag goes to toSimpleActivity as a separate argument.
                bundle.putString("intent_extra_key_topage", hybridParamLink.topage);
                bundle.putSerializable("intent_extra_key_animation", hybridParamLink.animate);
                bundle.putBoolean("intent_extra_key_hasnavgation", hybridParamLink.hasnavgation);
                ActivityUtil.toSimpleActivity(fragment, BaseHyActivity.class, hybridParamLink.animate, bundle, hybridParamLink
                        .replace);
                break;
            case YOUZAN:
                // Only topage comes from the request; an empty string is passed as the second
                // argument.
                Intent yi = YouzanActivity.makeIntent(fragment.getContext(), "", hybridParamLink.topage);
                ActivityUtil.toActivity(fragment, yi, hybridParamLink.animate);
                break;
            // Any other type value opens nothing.
            default:
                break;
        }
    }


}
