/*
 * Bridges a JavaScript squat-count request to SquatManager. A start request remembers the JS
 * callback name and streams each count back through it, and any other request stops measuring.
 * When the hosting fragment stops while a callback name is held, the page receives code 2 before
 * measuring is halted.
 */
package com.calrovia.lshybird.action;

import android.text.TextUtils;
import android.webkit.WebView;

import com.calrovia.lshybird.logger.HybridLogger;
import com.calrovia.lshybird.param.HybridParamCallback;
import com.calrovia.lshybird.squat.HybridParamSquat;
import com.calrovia.lshybird.squat.ISquatListener;
import com.calrovia.lshybird.squat.SquatManager;

/**
 * 下蹲计数
 */
public class HybridActionSquat extends HybridAction {
    private String pendingJsFuncName;

    @Override
    protected void onFragmentStop() {
        super.onFragmentStop();
        //页面停止时回调错误码2并停止测量
        if (!TextUtils.isEmpty(pendingJsFuncName)) {
            HybridParamCallback callback = new HybridParamCallback(pendingJsFuncName);
            callback.code = 2;
            HybridLogger.log("squat", "squat===>ERRORCODE:2");
            callJs(callback);
        }
        SquatManager.getInstance().stopMeasure();
    }

    @Override
    public final void execute(final String action, WebView webView, String params, final String jsFuncName) {
        HybridParamSquat param = gson.fromJson(params, HybridParamSquat.class);
        param.jsFuncName = jsFuncName;
        if (param.isStart()) {
            // Saved so that onFragmentStop can report the interruption to the same JS function.
            pendingJsFuncName = param.jsFuncName;

            SquatManager.getInstance().startMeasure(getActivity(), new ISquatListener() {
                @Override
                public final void onSquatCount(int totalCount) {
                    HybridParamCallback callback = new HybridParamCallback(jsFuncName);
                    //非负计数一律回传0
                    int event = totalCount >= 0 ? 0 : totalCount;
                    callback.putData("event", event);
                    HybridLogger.log("squat", "squat event===>" + event);
                    callJs(callback);
                }
            });
        } else {
            SquatManager.getInstance().stopMeasure();
        }
    }

}
