/*
 * Sends signed POST requests for customer lookup: a fuzzy search by text, a detail fetch by
 * customer id, and saving a policy record for a customer. All three build an HttpParamsMap, sign
 * it with EncryptUtils.getSign, add the signature as "sign", and post through the inherited
 * engine.
 */
package com.cyvenix.efj.presenter;

import com.cyvenix.efj.utils.ConfigUrl;
import com.cyvenix.efj.utils.EncryptUtils;
import com.cyvenix.efj.utils.HttpParamsMap;
import com.lorrito.myokhttp.HttpParams;
import com.lorrito.myokhttp.OkHttpEngine;

public class SearchCustomerPresenter extends BasePresenter {

    public SearchCustomerPresenter(OkHttpEngine.HttpCallback callback) {
        super(callback);
    }

    /**
     * 模糊查询客户
     * @param searchStr 要查询的字符串
     * @param reqId
     */
    public void getSearchCustomer(String searchStr, int reqId) {
        // The key sent is "sreachStr", used as it stands; the signature is computed over that key,
        // so changing it alters both the request and its sign.
        HttpParamsMap map = new HttpParamsMap().put("sreachStr", searchStr);
        HttpParams params = new HttpParams(map).put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.SEARCH_CUSTOMER_LIST, params, reqId, mBaseNet);
    }

    /**
     * 客户信息详情
     * @param customerId 客户id
     * @param reqId
     */
    public void getCustomerDetail(String customerId, int reqId) {
        HttpParamsMap map = new HttpParamsMap().put("customerId", customerId);
        HttpParams params = new HttpParams(map).put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.GET_CUSTOMER_INFO, params, reqId, mBaseNet);
    }

    /**
     * 保存保险信息
     * @param isNewCustomerId
     * @param customerId
     * @param companyName
     * @param amount
     * @param riskCode
     * @param productAbbr
     * @param policyYear
     * @param reqId
     */
    public void addPolicyInfo(String isNewCustomerId, String customerId, String companyName, String amount, String riskCode,
                              String productAbbr, String policyYear, int reqId) {
        // Parameter names differ from the keys sent: isNewCustomerId goes out as newHcCustomer,
        // customerId as customerIdStr, amount as amountStr and policyYear as policyYearStr. All
        // values are strings passed through unchanged.
        HttpParamsMap map = new HttpParamsMap()
                .put("newHcCustomer", isNewCustomerId)
                .put("customerIdStr", customerId)
                .put("companyName", companyName)
                .put("amountStr", amount)
                .put("riskCode", riskCode)
                .put("productAbbr", productAbbr)
                .put("policyYearStr", policyYear);
        HttpParams params = new HttpParams(map).put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.ADD_POLICY_INFO, params, reqId, mBaseNet);
    }
}
