/*
 * Handles three step-count requests from JavaScript, chosen by case-insensitive action name:
 * upload today's steps and report the result, subscribe to or unsubscribe from live step changes,
 * or, for any other action, return today's step count. A subscription stores one callback object
 * and registers this handler with StepCounterManage, which then calls onStepChange. The listener
 * is removed on unsubscribe, when a change arrives with no callback held, and when the fragment is
 * destroyed.
 */
package com.calrovia.lshybird.action;

import android.text.TextUtils;
import android.webkit.WebView;

import com.calrovia.lshybird.param.HybridParamCallback;
import com.calrovia.lshybird.step.IStepChangeListener;
import com.calrovia.lshybird.step.IStepUpdateResultCallback;
import com.calrovia.lshybird.step.StepCounterManage;

/**
 * 步數
 */
public class HybridStepHandle extends HybridAction implements IStepChangeListener {
    private HybridParamCallback pendingStepCallback;


    @Override
    public final void execute(String action, WebView webView, String params, final String jsFuncName ) {

        // 上传今天的步数到服务
        if ("uploadStepToService".equalsIgnoreCase(action)) {
            StepCounterManage.getInstance().uploadTodayStepToService(new IStepUpdateResultCallback() {
                @Override
                public final void onUpdateResult(int steps, int interval) {
                    HybridParamCallback callback = new HybridParamCallback(jsFuncName);
                    callback.putData("step", StepCounterManage.getInstance().getCurrentDateStep());
                    // The "code" key carries the steps value passed to the result callback, while
                    // "step" is read fresh from the manager.
                    callback.putData("code", steps);
                    callJs(callback);
                }
            });
            // 开启或取消步数监听
        } else if ("registerStepChange".equalsIgnoreCase(action)) {
            // An empty callback name means unsubscribe; a non-empty one replaces any earlier
            // subscription's callback.
            if (TextUtils.isEmpty(jsFuncName)) {
                pendingStepCallback = null;
                StepCounterManage.getInstance().removeStepChangeListener(this);
            } else {
                pendingStepCallback = new HybridParamCallback(jsFuncName);
                StepCounterManage.getInstance().addStepChangeListener(this);
            }
            // 获取今天步数
        } else {
            HybridParamCallback callback = new HybridParamCallback(jsFuncName);
            callback.putData("step", StepCounterManage.getInstance().getCurrentDateStep());
            callJs(callback);
        }
    }

    @Override
    public void onStepChange(String action, long utc, int step) {
        if (pendingStepCallback != null) {
            // The same callback object is reused for every change, with step and utc written again
            // before each call.
            pendingStepCallback.putData("step", step);
            pendingStepCallback.putData("utc", utc);
            callJs(pendingStepCallback);
        } else {
            // A change that arrives with no callback held unregisters this listener instead of
            // notifying the page.
            StepCounterManage.getInstance().removeStepChangeListener(this);
        }
    }

    @Override
    protected void onFragmentDestroy() {
        super.onFragmentDestroy();
        StepCounterManage.getInstance().removeStepChangeListener(this);
        pendingStepCallback = null;
    }
}
