/*
 * Requests the second-page messages with a signed POST that carries no business fields.
 */
package com.cyvenix.efj.presenter;

import com.cyvenix.efj.utils.ConfigUrl;
import com.cyvenix.efj.utils.EncryptUtils;
import com.cyvenix.efj.utils.HttpParamsMap;
import com.lorrito.myokhttp.HttpParams;
import com.lorrito.myokhttp.OkHttpEngine;

public class SecondPageMsgPresenter extends BasePresenter {


    public SecondPageMsgPresenter(OkHttpEngine.HttpCallback callback) {
        super(callback);
    }

    public void getMessages(int reqId) {
        HttpParamsMap map = new HttpParamsMap();
        // The map is empty, yet a signature is still computed from it, so "sign" is the only
        // parameter sent.
        HttpParams params = new HttpParams(map).put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.SECOND_PAGE_MSG, params, reqId, mBaseNet);
    }
}
