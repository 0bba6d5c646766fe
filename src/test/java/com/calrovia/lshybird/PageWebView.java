package com.calrovia.lshybird;

import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The WebView as the page sees it: Robolectric's ShadowWebView, keeping every script the SDK asks the page to run (not
 * only the last), its size in the layout, and the height of the loaded page (0 until a test gives one: no page runs here).
 */
@Implements(WebView.class)
public class PageWebView extends ShadowWebView {

    @RealObject
    private WebView webView;

    /**
     * Scripts in call order; HybridPage reads the SDK's answers from here.
     */
    public final List<String> scripts = new ArrayList<>();
    /**
     * Returned by getContentHeight.
     */
    public int contentHeight;

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        scripts.add(script);
        super.evaluateJavascript(script, callback);
    }

    /** Takes the room its layout gives it, as a WebView does (the engine that would measure it does not run here). */
    @Implementation
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a minimum of 0: EXACTLY and AT_MOST give the spec's size, while
        // UNSPECIFIED gives 0.
        ReflectionHelpers.callInstanceMethod(View.class, webView, "setMeasuredDimension",
                ReflectionHelpers.ClassParameter.from(int.class, View.getDefaultSize(0, widthMeasureSpec)),
                ReflectionHelpers.ClassParameter.from(int.class, View.getDefaultSize(0, heightMeasureSpec)));
    }

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        // Writes the bounds directly and reports whether any edge moved, as View.setFrame does.
        boolean changed = webView.getLeft() != left || webView.getTop() != top
                || webView.getRight() != right || webView.getBottom() != bottom;
        ReflectionHelpers.setField(webView, "mLeft", left);
        ReflectionHelpers.setField(webView, "mTop", top);
        ReflectionHelpers.setField(webView, "mRight", right);
        ReflectionHelpers.setField(webView, "mBottom", bottom);
        return changed;
    }

    @Implementation
    protected int getContentHeight() {
        return contentHeight;
    }

    @Implementation
    protected float getScale() {
        // With scale 1, content height and view pixels are the same unit.
        return 1f;
    }
}
