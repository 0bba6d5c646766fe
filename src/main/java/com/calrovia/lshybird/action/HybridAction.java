/*
 * Base class for JS bridge actions. attach binds an action to a fragment and WebView and registers
 * it as a lifecycle observer; execute handles one call with its JSON argument; callJs sends a
 * reply back through ActivityUtil. Subclasses override the ON_RESUME, ON_PAUSE, ON_STOP and
 * ON_DESTROY hooks to react to the fragment's lifecycle.
 */
package com.calrovia.lshybird.action;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calrovia.lshybird.param.HybridParamAnimation;
import com.calrovia.lshybird.param.HybridParamCallback;
import com.calrovia.lshybird.param.HybridParamType;
import com.calrovia.lshybird.ui.BaseHyFragment;
import com.calrovia.lshybird.utils.ActivityUtil;

public abstract class HybridAction implements LifecycleObserver {

    /**
     * One static Gson shared by all actions; the two registered deserializers let request fields
     * of type HybridParamAnimation and HybridParamType be parsed from JSON.
     */
    public static Gson gson = new GsonBuilder()
            .registerTypeAdapter(HybridParamAnimation.class, new HybridParamAnimation.TypeDeserializer())
            .registerTypeAdapter(HybridParamType.class, new HybridParamType.TypeDeserializer())
            .create();
    /**
     * Null until attach runs; getActivity and callJs return early while it is unset, and
     * subclasses that use it directly rely on attach having run first.
     */
    protected BaseHyFragment fragment;
    protected WebView webView;
    private boolean initialized = true;

    public final void attach(BaseHyFragment fragment, WebView webView) {
        this.fragment = fragment;
        // Once this observer is registered, the annotated hooks below fire for this fragment from
        // attach onward.
        this.fragment.getLifecycle().addObserver(this);
        this.webView = webView;
    }

    public final FragmentActivity getActivity() {
        if (fragment == null) return null;
        return fragment.getActivity();
    }

    public abstract void execute(String functionName, WebView webView, String json, String callName);

    /**
     * The default drops the passed fragment and delegates to the four-argument form; subclasses
     * override this when they need the fragment given with the call.
     */
    public void execute(BaseHyFragment fragment, String functionName, WebView webView, String json, String callName) {
        execute(functionName, webView, json, callName);
    }

    protected final void callJs(HybridParamCallback param) {
        if (fragment == null) return;
        if (fragment.isDestroyed()) return;
        // An empty callback name means the page expects no reply, so nothing is sent.
        if (TextUtils.isEmpty(param.callback)) return;
        // The reserved callback name "back" triggers the fragment's back handling instead of
        // calling into JS.
        if ("back".equals(param.callback)) {
            fragment.onBackPressed();
            return;
        }
        ActivityUtil.execJsCallback(webView, param);
    }

    public void onVisibilityChanged(boolean visible) {
        //no implements
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected void onFragmentResume() {
        Log.d("HybridAction", "startGetLocation()");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected void onFragmentPause() {
        //no implements
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    protected void onFragmentStop() {
        //no implements
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onFragmentDestroy() {
        Log.d("HybridAction", "on_destroy()");
    }
}
