/*
 * Builds and sends the customer-list requests: searches of old, new and card-based customers,
 * policy lists, name lookups, deleting and merging customers, recent purchases and purchase
 * intention. Every method takes the same path. It gathers its arguments into an HttpParamsMap,
 * wraps that map in HttpParams, adds a "sign" entry that EncryptUtils.getSign computes from the
 * map, and posts the result to a fixed ConfigUrl endpoint through the inherited mOkHttpEngine. The
 * caller's what code and the shared mBaseNet callback go with each post, so results come back
 * through that callback and not as return values. No state is kept between calls.
 */
package com.cyvenix.efj.presenter;

import com.cyvenix.efj.utils.ConfigUrl;
import com.cyvenix.efj.utils.EncryptUtils;
import com.cyvenix.efj.utils.HttpParamsMap;
import com.lorrito.myokhttp.HttpParams;
import com.lorrito.myokhttp.OkHttpEngine;

//客户列表

public class CustomerlistPresenter extends BasePresenter {

    /**
     * The callback given here goes to BasePresenter and is the mBaseNet that every request in this
     * class reports to.
     */
    public CustomerlistPresenter(OkHttpEngine.HttpCallback mBaseNet) {
        super(mBaseNet);
    }

    /**
     * 老客户查询
     */
    public void queryOldCustomer(String agentCode, String customerName, String pageNum, String onePageNum, String policyNumStart, String policyNumEnd, String premiumStart, String premiumEnd, String type, String agentSource, String birthdayStartDate, String birthdayEndDate, String riskLevelStart, String riskLevelEnd, String serviceTimeStart, String serviceTimeEnd, String customerCategoryType, String medical, int what) {
        // All filters travel as strings, including page numbers and the start/end bounds for
        // policy count, premium, birthday, risk level and service time. Nothing here checks that a
        // start lies below its end or that a value is present. This field set differs from
        // queryNewdCustomer only by agentSource.
        HttpParamsMap map = new HttpParamsMap()
                .put("agentCode", agentCode)
                .put("customerName", customerName)
                .put("pageNum", pageNum)
                .put("onePageNum", onePageNum)
                .put("policyNumStart", policyNumStart)
                .put("policyNumEnd", policyNumEnd)
                .put("premiumStart", premiumStart)
                .put("premiumEnd", premiumEnd)
                .put("type", type)
                .put("agentSource", agentSource)
                .put("birthdayStartDate", birthdayStartDate)
                .put("birthdayEndDate", birthdayEndDate)
                .put("riskLevelStart", riskLevelStart)
                .put("riskLevelEnd", riskLevelEnd)
                .put("serviceTimeStart", serviceTimeStart)
                .put("serviceTimeEnd", serviceTimeEnd)
                .put("customerCategoryType", customerCategoryType)
                .put("medical", medical);
        // getSign receives only map, so any new request field must be put into map above this line
        // for the signature to cover it; anything put on params afterwards, like sign itself, is
        // outside what was signed.
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        // what is handed unchanged to the engine along with the callback, so this response can be
        // told apart from the other requests that share mBaseNet.
        mOkHttpEngine.post(ConfigUrl.QUERY_OLDCUSTOMER, params, what, mBaseNet);
    }

    /**
     * 坚信查询
     */
    public void queryOldCustomerJX(String agentCode, String customerName, String productName, String policyNumStart, String policyNumEnd, String premiumStart, String premiumEnd, String startDate, String endDate, String pageNum, String onePageNum, int what) {
        // Sends the same eleven fields, in the same order, as queryOldCustomerJZYX; the two
        // methods differ only in the endpoint they post to.
        HttpParamsMap map = new HttpParamsMap()
                .put("agentCode", agentCode)
                .put("customerName", customerName)
                .put("productName", productName)
                .put("policyNumStart", policyNumStart)
                .put("policyNumEnd", policyNumEnd)
                .put("premiumStart", premiumStart)
                .put("premiumEnd", premiumEnd)
                .put("startDate", startDate)
                .put("endDate", endDate)
                .put("pageNum", pageNum)
                .put("onePageNum", onePageNum);
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        // Posts to QUERY_CARDOLDCUSTOMER, while queryOldCustomerJZYX posts the identical field set
        // to QUERY_CARDOLDCUSTOMERNEW.
        mOkHttpEngine.post(ConfigUrl.QUERY_CARDOLDCUSTOMER, params, what, mBaseNet);
    }

    /**
     * 卡单老客户查询（新接口）
     */
    public void queryOldCustomerJZYX(String agentCode, String customerName, String productName, String policyNumStart, String policyNumEnd, String premiumStart, String premiumEnd, String startDate, String endDate, String pageNum, String onePageNum, int what) {
        HttpParamsMap map = new HttpParamsMap()
                .put("agentCode", agentCode)
                .put("customerName", customerName)
                .put("productName", productName)
                .put("policyNumStart", policyNumStart)
                .put("policyNumEnd", policyNumEnd)
                .put("premiumStart", premiumStart)
                .put("premiumEnd", premiumEnd)
                .put("startDate", startDate)
                .put("endDate", endDate)
                .put("pageNum", pageNum)
                .put("onePageNum", onePageNum);
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.QUERY_CARDOLDCUSTOMERNEW, params, what, mBaseNet);
    }

    /**
     * 坚信查询保单列表
     */
    public void queryPolicyListJX(String agentCode, String policyHolderIdCard, String policyHolderName, String pageNum, String onePageNum, int what) {
        // Looks up policies by the holder's ID card and name under one agent code, paged by
        // pageNum and onePageNum.
        HttpParamsMap map = new HttpParamsMap()
                .put("agentCode", agentCode)
                .put("policyHolderIdCard", policyHolderIdCard)
                .put("policyHolderName", policyHolderName)
                .put("pageNum", pageNum)
                .put("onePageNum", onePageNum);
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.QUERY_POLICYLISTJX, params, what, mBaseNet);
    }

    /**
     * 查询客户姓名列表
     */
    public void queryNameCustomer(String agentCode, String customerName, int what) {
        // Only agentCode and customerName are sent, with no paging fields, unlike the list queries
        // above.
        HttpParamsMap map = new HttpParamsMap()
                .put("agentCode", agentCode)
                .put("customerName", customerName);
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.QUERY_CUSTOMERNAME, params, what, mBaseNet);
    }

    /**
     * 查询新客户
     */
    public void queryNewdCustomer(String agentCode, String customerName, String pageNum, String onePageNum, String policyNumStart, String policyNumEnd, String premiumStart, String premiumEnd, String type, String birthdayStartDate, String birthdayEndDate, String riskLevelStart, String riskLevelEnd, String serviceTimeStart, String serviceTimeEnd, String customerCategoryType, String medical, int what) {
        // Same field set as queryOldCustomer without agentSource, in the same key order.
        HttpParamsMap map = new HttpParamsMap()
                .put("agentCode", agentCode)
                .put("customerName", customerName)
                .put("pageNum", pageNum)
                .put("onePageNum", onePageNum)
                .put("policyNumStart", policyNumStart)
                .put("policyNumEnd", policyNumEnd)
                .put("premiumStart", premiumStart)
                .put("premiumEnd", premiumEnd)
                .put("type", type)
                .put("birthdayStartDate", birthdayStartDate)
                .put("birthdayEndDate", birthdayEndDate)
                .put("riskLevelStart", riskLevelStart)
                .put("riskLevelEnd", riskLevelEnd)
                .put("serviceTimeStart", serviceTimeStart)
                .put("serviceTimeEnd", serviceTimeEnd)
                .put("customerCategoryType", customerCategoryType)
                .put("medical", medical);
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.QUERY_NEWCUSTOMER, params, what, mBaseNet);
    }

    /**
     * 删除新客户
     */
    public void deleteNewCustomer(String customerId, int what) {
        // Only the customer id is sent and signed, and nothing here checks that it is non-empty.
        HttpParamsMap map = new HttpParamsMap()
                .put("customerId", customerId);
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.DELETE_NEWCUSTOMER, params, what, mBaseNet);
    }

    /**
     * 新客户合并老客户
     */
    public void consolidateCustomer(String oldCustomerId, String newCustomerId, int what) {
        // Each id is bound to its own key here, so swapping oldCustomerId and newCustomerId at the
        // call site sends them under the wrong keys with no error.
        HttpParamsMap map = new HttpParamsMap()
                .put("oldCustomerId", oldCustomerId)
                .put("newCustomerId", newCustomerId);
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.CONSOLIDATE_CUSTOMER, params, what, mBaseNet);
    }


    /**
     * 查询保户名下是否有保单
     */
    public void queryResCustomer(String agentCode, String customerName, String pageNum, String onePageNum, String policyNumStart, String policyNumEnd, String premiumStart, String premiumEnd, String type, String riskLevelStart, String riskLevelEnd, String serviceTimeStart, String serviceTimeEnd, String customerCategoryType, String medical, int what) {
        // Like queryNewdCustomer without the birthday bounds. All fifteen data arguments are
        // Strings, so a misplaced argument still compiles and is sent under the wrong key.
        HttpParamsMap map = new HttpParamsMap()
                .put("agentCode", agentCode)
                .put("customerName", customerName)
                .put("pageNum", pageNum)
                .put("onePageNum", onePageNum)
                .put("policyNumStart", policyNumStart)
                .put("policyNumEnd", policyNumEnd)
                .put("premiumStart", premiumStart)
                .put("premiumEnd", premiumEnd)
                .put("type", type)
                .put("riskLevelStart", riskLevelStart)
                .put("riskLevelEnd", riskLevelEnd)
                .put("serviceTimeStart", serviceTimeStart)
                .put("serviceTimeEnd", serviceTimeEnd)
                .put("customerCategoryType", customerCategoryType)
                .put("medical", medical);
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.QUERY_RESCUSTOMER, params, what, mBaseNet);
    }


    /**
     * 查询用户购买的商品
     */
    public void queryRecentProduct(String policyHolderIdCard, int what) {
        // The only field is the holder's ID card number, so this request carries no agent code.
        HttpParamsMap map = new HttpParamsMap()
                .put("policyHolderIdCard", policyHolderIdCard);
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.QUERY_RECENT_PRODUCT, params, what, mBaseNet);
    }

    /**
     * 客户意向
     */
    public void purchaseIntention(String policyHolderName, String mobile, String policyHolderIdCard, int what) {
        // Name, mobile and ID card are sent as three separate fields, all covered by the sign.
        HttpParamsMap map = new HttpParamsMap()
                .put("policyHolderName", policyHolderName)
                .put("mobile", mobile)
                .put("policyHolderIdCard", policyHolderIdCard);
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.PURCHASE_INTENTION, params, what, mBaseNet);
    }
}
