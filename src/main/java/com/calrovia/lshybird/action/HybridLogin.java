/*
 * Forwards a JavaScript login request to LsUserManage and reports the outcome to the page's
 * callback function. A successful login returns the login JSON with code 0 and then triggers a
 * step upload. A missing login object yields code -1, and a failure forwards the code and message
 * given to onFail.
 */
package com.calrovia.lshybird.action;

import android.text.TextUtils;
import android.webkit.WebView;

import com.calrovia.lshybird.api.bean.TaLogin;
import com.calrovia.lshybird.logger.HybridLogger;
import com.calrovia.lshybird.param.HyLoginParam;
import com.calrovia.lshybird.param.HybridParamCallback;
import com.calrovia.lshybird.step.StepCounterManage;
import com.calrovia.lshybird.user.LsUserManage;
import com.calrovia.ta.comment.network.base.OkObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class HybridLogin  extends  HybridAction {
    /**
     * Read by the observer when the response arrives, not captured at request time, so a second
     * execute before the first finishes sends both results to the latest name.
     */
    String callbackName;
    @Override
    public final void execute(String action, WebView webView, String params, final String jsFuncName ) {
        callbackName = jsFuncName;
        HyLoginParam paramModel = gson.fromJson(params,HyLoginParam.class);
        // When params parse to null, a default parameter with expired set to false is used so the
        // login still proceeds.
        if(paramModel == null){
            paramModel = new HyLoginParam();
            paramModel.expired = false;
        }

        OkObserver observer = new OkObserver() {
            @Override
            public final void onSuccess(Object data) {
                TaLogin taLogin = (TaLogin) data ;
                if(taLogin  != null){
                    if(!TextUtils.isEmpty(callbackName)){
                        HybridParamCallback callback = new HybridParamCallback(callbackName);
                        try {
                            // If the login JSON cannot be parsed, the stack trace is printed and
                            // the page gets no callback at all.
                            callback.dataJson = new JSONObject(taLogin.getJson());
                            callback.code = 0;
                            callJs(callback);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    //同步步数到服务器
                    StepCounterManage.getInstance().uploadStepToService();
                }else{
                    if(!TextUtils.isEmpty(callbackName)){
                        HybridParamCallback callback = new HybridParamCallback(callbackName);
                        callback.code = -1;
                        callback.msg = "缺少登录信息";
                        HybridLogger.log("login", "login===>ERRORCODE:" + (-1));
                        callJs(callback);
                    }
                }
            }

            @Override
            protected final void onFail(int code, String msg) {
                if(!TextUtils.isEmpty(callbackName)){
                    HybridParamCallback callback = new HybridParamCallback(callbackName);
                    callback.code = code;
                    callback.msg = msg;
                    HybridLogger.log("login", "login===>ERRORCODE:" + code);
                    callJs(callback);
                }
            }
        };
        LsUserManage.getInstance().login(paramModel,observer);
    }



}
