/*
 * Requests the customer medical-insurance list in pages controlled by limit and marker, and
 * deletes customers from that list. Both requests are signed with EncryptUtils.getSign and
 * answered through the inherited mBaseNet callback.
 */
package com.cyvenix.efj.presenter;

import android.text.TextUtils;

import com.cyvenix.efj.utils.ConfigUrl;
import com.cyvenix.efj.utils.EncryptUtils;
import com.cyvenix.efj.utils.HttpParamsMap;
import com.lorrito.myokhttp.HttpParams;
import com.lorrito.myokhttp.OkHttpEngine;

/**
 * 历史报告
 */

public class HistoryReportPresenter extends BasePresenter {

    public HistoryReportPresenter(OkHttpEngine.HttpCallback mBaseNet) {
        super(mBaseNet);
    }
    /**
     * 查询客户医疗险列表
     */
    public void policyMedicalList(String customerName,String limit,String marker, int what) {
        HttpParamsMap map = new HttpParamsMap()
                .put("limit", limit)
                .put("marker", marker);
        // customerName is added only when it is non-empty, so a null or empty name leaves the key
        // out of both the request and the sign.
        if(!TextUtils.isEmpty(customerName)){
            map.put("customerName", customerName +"");
        }
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.POLICYMEDICAL_LIST, params, what, mBaseNet);
    }
    /**
     * 删除客户列表
     */
    public void deleteMedicalList(String customerIdStr, int what) {
        // customerIdStr is sent as one string; joining several ids into it is left to the caller.
        HttpParamsMap map = new HttpParamsMap()
                .put("customerIdStr", customerIdStr);

        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));

        mOkHttpEngine.post(ConfigUrl.DELETEMEDICAALIST, params, what, mBaseNet);
    }
}
