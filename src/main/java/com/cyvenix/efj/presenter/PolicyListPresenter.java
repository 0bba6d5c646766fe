/*
 * Sends signed POST requests that fetch policy lists three ways: by time range with optional
 * filters, by customer name, or by customer id. Each method fills an HttpParamsMap, signs it with
 * EncryptUtils.getSign, appends the result as "sign", and posts through the inherited engine.
 * Optional fields are put into the map before the signature is taken, so the signature matches the
 * fields actually sent.
 */
package com.cyvenix.efj.presenter;

import android.text.TextUtils;

import com.cyvenix.efj.utils.ConfigUrl;
import com.cyvenix.efj.utils.EncryptUtils;
import com.cyvenix.efj.utils.HttpParamsMap;
import com.lorrito.myokhttp.HttpParams;
import com.lorrito.myokhttp.OkHttpEngine;

public class PolicyListPresenter extends BasePresenter {
    public PolicyListPresenter(OkHttpEngine.HttpCallback callback) {
        super(callback);
    }

    /**
     * 保单列表
     * @param startTime  起始时间
     * @param endTime 结束时间
     * @param limit 每页条数
     * @param marker 页码
     * @param orderBy 排序
     * @param reqId
     */
    public void policyList( long startTime, long endTime, String limit, String marker, String orderBy, String chargeTimes, String feeStatus,  int reqId) {
        // Times arrive as longs and become decimal strings by concatenation, e.g. 1500000000000L
        // is sent as "1500000000000".
        HttpParamsMap map = new HttpParamsMap()
                .put("startTime", startTime+"")
                .put("endTime", endTime+"")
                .put("limit", limit)
                .put("marker", marker);
        // TextUtils.isEmpty treats null and "" alike, so an absent filter leaves its key out
        // entirely instead of sending it blank.
        if (!TextUtils.isEmpty(orderBy))
                map.put("orderBy", orderBy);
        if (!TextUtils.isEmpty(chargeTimes))
            map.put("chargeTimes", chargeTimes);
        if (!TextUtils.isEmpty(feeStatus))
            map.put("feeStatus", feeStatus);
        HttpParams params = new HttpParams(map).put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.POLICY_LIST, params, reqId, mBaseNet);
    }


    /**
     * 根据客户名称查询保单信息
     * @param startTime  起始时间
     * @param endTime 结束时间
     * @param limit 每页条数
     * @param marker 页码
     * @param customerName 客户名称
     * @param reqId
     */
    public void listByCustomerName(long startTime, long endTime, String limit, String marker, String customerName, int reqId) {
        // customerName is put without the emptiness check that policyList uses for its optional
        // fields, so it is always part of the request and the signature.
        HttpParamsMap map = new HttpParamsMap()
                .put("startTime", startTime+"")
                .put("endTime", endTime+"")
                .put("limit", limit)
                .put("marker", marker)
                .put("customerName", customerName);
        HttpParams params = new HttpParams(map).put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.LIST_BYCUSTOMERNAME, params, reqId, mBaseNet);
    }


    /**
     * 根据客户id查询保单信息
     * @param startTime  起始时间(可传空)
     * @param endTime 结束时间(可传空)
     * @param customerId 客户id
     * @param reqId
     */
    public void listByCustomerId(long startTime, long endTime, String customerId, int reqId) {
        HttpParamsMap map = new HttpParamsMap()
                .put("customerId", customerId);
        // A range is sent only when both times are non-zero; if either is 0, for example startTime
        // set and endTime 0, neither key is sent and only customerId is signed.
        if (startTime != 0 && endTime != 0) {
            map.put("startTime", startTime+"")
                    .put("endTime", endTime+"");
        }
        HttpParams params = new HttpParams(map).put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.LIST_BYCUSTOMERID, params, reqId, mBaseNet);
    }
}
