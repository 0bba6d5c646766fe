/*
 * JavaScript-callable entry point that turns a page message into a native action. bridgeJson
 * parses the tag name, parameter and callback name, then on the main thread looks up the action
 * class for the tag in HybridRegistry. It reuses one action instance per fragment and class from a
 * two-level cache, attaching new instances only once, and calls execute with the parsed values.
 */
package com.calrovia.lshybird.core;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.calrovia.lshybird.action.HybridAction;
import com.calrovia.lshybird.ui.BaseHyFragment;
import com.calrovia.lshybird.utils.HandlerUtils;
import com.calrovia.module.refresh.util.Md5;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

public final class HybridBridge implements Serializable {

    //页面缓存
    public HashMap<String, HashMap<String, HybridAction>> actionCache = new HashMap<>();
    public WebView webView;
    public BaseHyFragment fragment;

    public HybridBridge(WebView webView,BaseHyFragment fragment) {
        this.webView = webView;
        this.fragment = fragment;
    }

    @JavascriptInterface
    public final void bridgeJson(String json) {
        try {

            Log.i("bridJson==>",json);

            JSONObject jsonObject = new JSONObject(json);
            // optString returns an empty string for missing keys, so absent fields reach the
            // action as "" and never as null.
            final String tagName = jsonObject.optString(HybridConstant.GET_METHONE);
            final String param = jsonObject.optString(HybridConstant.GET_PARAM);
            final String callback = jsonObject.optString(HybridConstant.GET_CALLBACK);

            HandlerUtils.postOnMain(new Runnable() {
                @Override
                public void run() {
                    try {
                        Class tAction = HybridRegistry.ActionRegistry.getActionClass(tagName);
                        HybridAction action = null;
                        String fragmentKey = Md5.md5(fragment.toString());
                        // The key depends on the class, not the tag, so getStep,
                        // uploadStepToService and registerStepChange share one HybridStepHandle
                        // instance per fragment.
                        String actionKey = Md5.md5(tAction.toString());
                        //获取页面缓存
                        HashMap<String, HybridAction> actions = actionCache.get(fragmentKey);
                        // An empty inner map is treated like a missing one; the insert below still
                        // reuses that existing map.
                        if (actions != null && !actions.isEmpty()) {
                            //获取action缓存
                            action = actions.get(actionKey);
                        }
                        if (action == null) {
                            action = (HybridAction) tAction.newInstance();
                            // attach runs only when the instance is created, so a cached action
                            // keeps its first fragment and WebView.
                            action.attach(fragment, webView);
                            if (actionCache.get(fragmentKey) == null) {
                                actions = new HashMap<>();
                                actionCache.put(fragmentKey, actions);
                            }
                            actions.put(actionKey, action);
                        }
                        action.execute(fragment, tagName,  webView, param, callback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
