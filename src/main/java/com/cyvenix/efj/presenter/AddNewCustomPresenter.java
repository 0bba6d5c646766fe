/*
 * Sends customer and insurance-policy requests to the server, one POST per method. Each method
 * puts its arguments into an HttpParamsMap and computes a signature over that map with
 * EncryptUtils.getSign. It then copies the map into HttpParams with the signature added under
 * "sign" and posts it to a ConfigUrl endpoint. Every call shares the engine and callback inherited
 * from BasePresenter, so responses arrive at that one callback, told apart only by the requestCode
 * the caller passes. The methods keep no state between calls, so they can be called in any order.
 */
package com.cyvenix.efj.presenter;

import com.cyvenix.efj.utils.ConfigUrl;
import com.cyvenix.efj.utils.EncryptUtils;
import com.cyvenix.efj.utils.HttpParamsMap;
import com.lorrito.myokhttp.HttpParams;
import com.lorrito.myokhttp.OkHttpEngine;

/**
 * description： 新增客户业务
 */
public class AddNewCustomPresenter extends BasePresenter {

    /**
     * The callback handed to the base class receives the response of every request this presenter
     * posts.
     */
    public AddNewCustomPresenter(OkHttpEngine.HttpCallback baseNet) {
        super(baseNet);
    }

    /**
     * 添加客户入口 (注意 != checkNewCustomer)
     */
    public void addNewCustomer(String fullName, String birthday, String genger, int requestCode) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        // The parameter genger is sent under the key "gender", and the birth date under
        // "birthday", whereas isOldCustomer and saveCustomerProfile use "birthDayStr".
        httpParamsMap.put("fullName",fullName);
        httpParamsMap.put("birthday",birthday);
        httpParamsMap.put("gender",genger);
        // The signature is taken from the map before "sign" is added, so it covers only the
        // business fields; a field put into params after this line would be sent unsigned.
        HttpParams params = new HttpParams(httpParamsMap).put("sign", EncryptUtils.getSign(httpParamsMap));
        mOkHttpEngine.post(ConfigUrl.ADD_NEW_CUSTOMER, params, requestCode, mBaseNet);
    }

    /**
     * 验证重复添加 (注意 != isOldCustomer)
     */
    public void checkNewCustomer(String fullName, String birthDayStr, String gender, int requestCode) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        // Same three keys as addNewCustomer, but posted to CHECK_NEWCUSTOMER instead of
        // ADD_NEW_CUSTOMER.
        httpParamsMap.put("fullName",fullName).put("birthday",birthDayStr).put("gender",gender);
        HttpParams params = new HttpParams(httpParamsMap).put("sign", EncryptUtils.getSign(httpParamsMap));
        mOkHttpEngine.post(ConfigUrl.CHECK_NEWCUSTOMER, params, requestCode, mBaseNet);
    }

    /**
     * 跳转新增客户保单信息
     */
    public void getNewCusPolicyInfo(String customerIdStr, String newHcCustomer, int requestCode) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("customerIdStr",customerIdStr).put("newHcCustomer",newHcCustomer);
        HttpParams params = new HttpParams(httpParamsMap).put("sign", EncryptUtils.getSign(httpParamsMap));
        mOkHttpEngine.post(ConfigUrl.NEW_CUS_POLICY_INFO, params, requestCode, mBaseNet);
    }

    /**
     * 删除保单信息
     */
    public void deletePolicyInfo(String policyCode, int requestCode) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        // The policy code goes under the key "code"; deleteOldCustomerOther sends its policy code
        // under "id" instead.
        httpParamsMap.put("code",policyCode);
        HttpParams params = new HttpParams(httpParamsMap).put("sign", EncryptUtils.getSign(httpParamsMap));
        mOkHttpEngine.post(ConfigUrl.DELETE_POLICY_INFO, params, requestCode, mBaseNet);
    }

    /**
     * 修改客户入口
     */
    public void isOldCustomer(String fullName, String birthDayStr, String gender, String certiType, String certiCode, int requestCode) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        // Unlike the new-customer methods, certificate type and code are also part of the signed
        // map.
        httpParamsMap.put("fullName",fullName).put("birthDayStr",birthDayStr).put("gender",gender).put("certiType",certiType).put("certiCode",certiCode);
        HttpParams params = new HttpParams(httpParamsMap).put("sign", EncryptUtils.getSign(httpParamsMap));
        mOkHttpEngine.post(ConfigUrl.IS_OLDCUSTOMER, params, requestCode, mBaseNet);
    }

    /**
     * 新增&修改 客户个人基础资料保存
     */
    public void saveCustomerProfile(String customerId,String fullName, String birthDayStr, String gender, String address,String province
    ,String city ,String ward ,String phone ,String certiType ,String certiCode ,String cretiValid ,String height ,String weight,String marriage,String jobCompany,String jobName,String jobCode,int requestCode) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        // No argument is checked here, so null or empty values reach HttpParamsMap and the
        // signature as given; the key "cretiValid" is spelled as the parameter is.
        httpParamsMap.put("customerId",customerId).put("fullName",fullName).put("birthDayStr",birthDayStr).put("gender",gender).put("address",address).put("province",province).put("city",city).put("ward",ward)
                .put("phone",phone).put("certiType",certiType).put("certiCode",certiCode).put("cretiValid",cretiValid).put("height",height)
                .put("weight",weight).put("marriage",marriage).put("jobCompany",jobCompany).put("jobName",jobName).put("jobCode",jobCode);
        HttpParams params = new HttpParams(httpParamsMap).put("sign", EncryptUtils.getSign(httpParamsMap));
        // Posts to ADD_NEWCUSTOMER, a different constant from the ADD_NEW_CUSTOMER used by
        // addNewCustomer.
        mOkHttpEngine.post(ConfigUrl.ADD_NEWCUSTOMER, params, requestCode, mBaseNet);
    }
    /**
     * 修改保单信息
     */
    public void addOldOtherSecurity(String dataList, int requestCode) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        // dataList is sent as a single string, so a caller must serialize the policy list before
        // calling.
        httpParamsMap.put("dataList",dataList);
        HttpParams params = new HttpParams(httpParamsMap).put("sign", EncryptUtils.getSign(httpParamsMap));
        mOkHttpEngine.post(ConfigUrl.ADD_OLDOTHERSECURITY, params, requestCode, mBaseNet);
    }
    /**
     * 新增保单信息
     */
    public void addNewOtherSecurity(String dataList, int requestCode) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        // Same body as addOldOtherSecurity; only the endpoint differs.
        httpParamsMap.put("dataList",dataList);
        HttpParams params = new HttpParams(httpParamsMap).put("sign", EncryptUtils.getSign(httpParamsMap));
        mOkHttpEngine.post(ConfigUrl.ADD_NEWOTHERSECURITY, params, requestCode, mBaseNet);
    }
    /**
     * 删除老客户其他保单信息
     */
    public void deleteOldCustomerOther(String policyCode, int requestCode) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        // The argument named policyCode is sent under the key "id".
        httpParamsMap.put("id",policyCode);
        HttpParams params = new HttpParams(httpParamsMap).put("sign", EncryptUtils.getSign(httpParamsMap));
        mOkHttpEngine.post(ConfigUrl.DELETE_OLDCUSTOMEROTHER, params, requestCode, mBaseNet);
    }
    /**
     * 删除新客户其他保单信息
     */
    public void deleteNewCustomerOther(String id, int requestCode) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        // Same "id" key as deleteOldCustomerOther; only the endpoint separates old customers from
        // new ones.
        httpParamsMap.put("id",id);
        HttpParams params = new HttpParams(httpParamsMap).put("sign", EncryptUtils.getSign(httpParamsMap));
        mOkHttpEngine.post(ConfigUrl.DELETE_NEWCUSTOMEROTHER, params, requestCode, mBaseNet);
    }
}
