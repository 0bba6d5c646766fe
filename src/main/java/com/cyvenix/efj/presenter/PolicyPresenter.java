/*
 * Builds and sends signed POST requests for policy, customer, family, service, finance, clock-in,
 * leave, achievement, commission and team data. Each public method puts its arguments into an
 * HttpParamsMap under fixed keys, wraps that map in HttpParams, adds a sign field computed by
 * EncryptUtils.getSign from the map, and posts to one ConfigUrl endpoint through the inherited
 * mOkHttpEngine. No method returns a result; each reply goes to the inherited callback mBaseNet
 * tagged with the caller's what code, and callers match responses by that integer. Nothing is
 * stored between calls, and uploadClockInImg is the only method that sends a file.
 */
package com.cyvenix.efj.presenter;

import com.cyvenix.efj.utils.ConfigUrl;
import com.cyvenix.efj.utils.EncryptUtils;
import com.cyvenix.efj.utils.HttpParamsMap;
import com.lorrito.myokhttp.HttpParams;
import com.lorrito.myokhttp.OkHttpEngine;

import java.io.File;

/**
 * The methods keep no fields of their own and touch only the two inherited members, so they can be
 * called in any order. If two requests share one what value, their replies cannot be told apart by
 * it.
 */
public class PolicyPresenter extends BasePresenter {

    /**
     * Hands the callback to BasePresenter; every request below passes the inherited mBaseNet and
     * the caller's what code to the engine, so the reply lands there rather than being returned.
     */
    public PolicyPresenter(OkHttpEngine.HttpCallback baseNet) {
        super(baseNet);
    }

    /**
     * Fetches one policy by code, with an optional time window. A startTime of 0 switches the
     * window off: neither startTime nor endTime is sent, whatever endTime holds. Otherwise both
     * are sent as decimal strings, so startTime 1000 with endTime 0 sends startTime "1000" and
     * endTime "0".
     */
    public void getPolicyDetail(String policyCode, long startTime, long endTime, int what) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("policyCode", policyCode);
        // Only startTime is tested, so endTime is never sent on its own and is sent even when it
        // is 0.
        if (startTime != 0) {
            params.put("startTime", startTime + "");
            params.put("endTime", endTime + "");
        }
        HttpParams httpParams = new HttpParams(params);
        // The sign is computed from params after the last put, so a field must be put into params
        // before this line to be one of its inputs. The sign key itself is added to httpParams and
        // is not an input.
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GET_POLICY_DETAIL, httpParams, what, mBaseNet);
    }

    /**
     * Follows the same field rules as getPolicyDetail, including the startTime of 0 switch, but
     * posts to GET_OLDPOLICY_DETAIL. A change to the window logic has to be made in both methods.
     */
    public void getoldPolicyDetail(String policyCode, long startTime, long endTime, int what) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("policyCode", policyCode);
        if (startTime != 0) {
            params.put("startTime", startTime + "");
            params.put("endTime", endTime + "");
        }
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GET_OLDPOLICY_DETAIL, httpParams, what, mBaseNet);
    }

    /**
     * size is an optional limit. Only a positive value is sent, so size 20 adds size "20", while 0
     * or -5 sends customerId alone. Both branches put customerId, so it is part of every request.
     */
    public void getServiceHistory(String customerId, int size, int what) {
        HttpParamsMap params = new HttpParamsMap();
        if (size > 0) {
            // put returns the map, which lets both entries be chained in one statement.
            params.put("customerId", customerId).put("size", size + "");
        } else {
            params.put("customerId", customerId);
        }
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GET_SERVICE_HISTORY, httpParams, what, mBaseNet);
    }

    /**
     * Uses the same field logic as getServiceHistory, including dropping size when it is zero or
     * negative, but posts to GET_CAR_RES_SERVICE_HISTORY.
     */
    public void getCarResServiceHistory(String customerId, int size, int what) {
        HttpParamsMap params = new HttpParamsMap();
        if (size > 0) {
            params.put("customerId", customerId).put("size", size + "");
        } else {
            params.put("customerId", customerId);
        }
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GET_CAR_RES_SERVICE_HISTORY, httpParams, what, mBaseNet);
    }

    /**
     * Signs a single serviceCode field and posts it to DELETE_SERVICE. The caller learns the
     * outcome only through the callback under what.
     */
    public void deleteService(String serviceCode, int what) {
        HttpParamsMap params = new HttpParamsMap().put("serviceCode", serviceCode);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.DELETE_SERVICE, httpParams, what, mBaseNet);
    }

    /**
     * Uses the same single serviceCode field as deleteService and differs only in the endpoint, so
     * the key name must match across both.
     */
    public void getServiceByCode(String serviceCode, int what) {
        HttpParamsMap params = new HttpParamsMap().put("serviceCode", serviceCode);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GET_SERVICE_BY_CODE, httpParams, what, mBaseNet);
    }

    /**
     * Sends parentCode and ssCode together. Both keys are put before signing, so the sign covers
     * the pair.
     */
    public void getServiceType(String parentCode, String ssCode, int what) {
        HttpParamsMap params = new HttpParamsMap().put("parentCode", parentCode).put("ssCode", ssCode);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GET_SERICE_TYPE, httpParams, what, mBaseNet);
    }

    /**
     * Posts six text fields to INSERT_SERVICE and identifies the owner by customerId.
     * updateService sends the same four content keys plus serviceType, so the two methods should
     * keep those keys in step.
     */
    public void setService(String customerId, String policyCode, String standardServiceContent, String addedServiceContent, String remark, String serviceType, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("customerId", customerId)
                .put("policyCode", policyCode)
                .put("standardServiceContent", standardServiceContent)
                .put("addedServiceContent", addedServiceContent)
                .put("remark", remark)
                .put("serviceType", serviceType);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.INSERT_SERVICE, httpParams, what, mBaseNet);
    }

    /**
     * Unlike setService, identifies the record by policyCode plus serviceCode and sends no
     * customerId. The content keys match setService one for one.
     */
    public void updateService(String policyCode, String serviceCode, String standardServiceContent, String addedServiceContent, String remark, String serviceType, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("policyCode", policyCode)
                .put("serviceCode", serviceCode)
                .put("standardServiceContent", standardServiceContent)
                .put("addedServiceContent", addedServiceContent)
                .put("remark", remark)
                .put("serviceType", serviceType);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.UPDATE_SERVICE, httpParams, what, mBaseNet);
    }

    /**
     * Uses the key customerIdStr, not the customerId used by the policy calls. The key text is
     * what both the endpoint and the sign inputs see, so it must stay exactly as written.
     */
    public void getFamilyById(String customerIdStr, int what) {
        HttpParamsMap params = new HttpParamsMap().put("customerIdStr", customerIdStr);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.FAMILY_CUSTOMER_ID, httpParams, what, mBaseNet);
    }

    /**
     * Sends customerId alone to GET_POLICY_LIST. getPolicyCustomerLists below adds agentCode and
     * posts to a different endpoint.
     */
    public void getPolicyLists(String customerId, int what) {
        HttpParamsMap params = new HttpParamsMap().put("customerId", customerId);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GET_POLICY_LIST, httpParams, what, mBaseNet);
    }

    /**
     * Puts customerId and agentCode in that order before signing.
     */
    public void getPolicyCustomerLists(String customerId, String agentCode, int what) {
        HttpParamsMap params = new HttpParamsMap().put("customerId", customerId).put("agentCode", agentCode);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GET_CUSTOMERPOLICYLIST, httpParams, what, mBaseNet);
    }

    /**
     * Creates a family entry attached to customerIdStr. updateFamilyInfo sends the same six detail
     * keys but keys the entry by familyCode instead.
     */
    public void addFamilyInfo(String customerIdStr, String relation, String fullName, String gender, String birthday, String work, String other, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("customerIdStr", customerIdStr)
                .put("relation", relation)
                .put("fullName", fullName)
                .put("gender", gender)
                .put("birthday", birthday)
                .put("work", work)
                .put("other", other);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.ADD_FAMILY_INFO, httpParams, what, mBaseNet);
    }

    /**
     * Sends familyCode in place of customerIdStr; the detail keys relation through other are
     * identical to addFamilyInfo.
     */
    public void updateFamilyInfo(String familyCode, String relation, String fullName, String gender, String birthday, String work, String other, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("familyCode", familyCode)
                .put("relation", relation)
                .put("fullName", fullName)
                .put("gender", gender)
                .put("birthday", birthday)
                .put("work", work)
                .put("other", other);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.UPDATE_FAMILY_INFO, httpParams, what, mBaseNet);
    }

    /**
     * Reads one family entry by familyCode, the same key that updateFamilyInfo and
     * deleteFamilyInfo use.
     */
    public void queryFamilyInfo(String familyCode, int what) {
        HttpParamsMap params = new HttpParamsMap().put("familyCode", familyCode);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.QUERY_FAMILY_INFO, httpParams, what, mBaseNet);
    }

    /**
     * Signs and posts familyCode alone to DELETE_FAMILY_INFO; the reply under what is the only
     * result.
     */
    public void deleteFamilyInfo(String familyCode, int what) {
        HttpParamsMap params = new HttpParamsMap().put("familyCode", familyCode);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.DELETE_FAMILY_INFO, httpParams, what, mBaseNet);
    }

    /**
     * Keys the lookup by customerIdStr, matching addCustomExtra and addOtherInfo below.
     */
    public void getCusOtherInfo(String customerIdStr, int what) {
        HttpParamsMap params = new HttpParamsMap().put("customerIdStr", customerIdStr);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GET_OTHER_INFO, httpParams, what, mBaseNet);
    }

    /**
     * Sends five free-text fields keyed by customerIdStr to ADD_CUSTOMER_EXTRA; each value is
     * passed through as given.
     */
    public void addCustomExtra(String customerIdStr, String revenue, String hobby, String other, String category, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("customerIdStr", customerIdStr)
                .put("revenue", revenue)
                .put("hobby", hobby)
                .put("other", other)
                .put("category", category);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.ADD_CUSTOMER_EXTRA, httpParams, what, mBaseNet);
    }

    /**
     * Adds one key and value pair for a customer. deleteOtherInfo later identifies the pair by
     * otherKey alone, without customerIdStr.
     */
    public void addOtherInfo(String customerIdStr, String otherKey, String otherValue, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("customerIdStr", customerIdStr)
                .put("otherKey", otherKey)
                .put("otherValue", otherValue);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.ADD_OTHER_INFO, httpParams, what, mBaseNet);
    }

    /**
     * Only otherKey is sent, so nothing in this request ties it to a customer.
     */
    public void deleteOtherInfo(String otherKey, int what) {
        HttpParamsMap params = new HttpParamsMap().put("otherKey", otherKey);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.DELETE_OTHER_INFO, httpParams, what, mBaseNet);
    }

    /**
     * newOldFlag is passed through unchanged alongside customerId. The caller chooses its value,
     * and the endpoint is GET_CUSTOMER_INFO2.
     */
    public void getCustomerDetail(String customerId, String newOldFlag, int what) {
        HttpParamsMap params = new HttpParamsMap().put("customerId", customerId).put("newOldFlag", newOldFlag);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GET_CUSTOMER_INFO2, httpParams, what, mBaseNet);
    }

    /**
     * Uses the same single customerId field as queryCarAssurance below, but posts to
     * GET_RESCUSTOMER_INFO.
     */
    public void getResCustomerDetail(String customerId, int what) {
        HttpParamsMap params = new HttpParamsMap().put("customerId", customerId);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GET_RESCUSTOMER_INFO, httpParams, what, mBaseNet);
    }

    /**
     * Signs customerId and posts it to GET_RES_CAR_ASSURANCE_INFO.
     */
    public void queryCarAssurance(String customerId, int what) {
        HttpParamsMap params = new HttpParamsMap().put("customerId", customerId);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GET_RES_CAR_ASSURANCE_INFO, httpParams, what, mBaseNet);
    }

    /**
     * Sends agentId with five identity fields. Dates and codes are strings that the caller must
     * already have formatted, because nothing here converts them.
     */
    public void queryIsOldCustomer(String agentId, String fullName, String gender, String birthDayStr, String certiType, String certiCode, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("agentId", agentId)
                .put("fullName", fullName)
                .put("gender", gender)
                .put("birthDayStr", birthDayStr)
                .put("certiType", certiType)
                .put("certiCode", certiCode);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.IS_OLDCUSTOMER, httpParams, what, mBaseNet);
    }

    /**
     * Sends all 18 customer fields in one request to UPDATE_NEWCUSTOMER. updateResCustomer uses
     * the same keys in the same order but a different endpoint, so a key added to one usually
     * belongs in both.
     */
    public void getUpdateCustomer(String customerId, String gender, String birthDayStr, String fullName, String address, String phone, String certiType, String certiCode,
                                  String cretiValid, String height, String weight, String marriage, String jobCompany,
                                  String jobName, String jobCode, String province, String city, String ward, int what) {

        // The key cretiValid is used exactly as spelled, for both the request field and the sign
        // input.
        HttpParamsMap params = new HttpParamsMap()
                .put("customerId", customerId)
                .put("gender", gender)
                .put("birthDayStr", birthDayStr)
                .put("fullName", fullName)
                .put("address", address)
                .put("phone", phone)
                .put("certiType", certiType)
                .put("certiCode", certiCode)
                .put("cretiValid", cretiValid)
                .put("height", height)
                .put("weight", weight)
                .put("marriage", marriage)
                .put("jobCompany", jobCompany)
                .put("jobName", jobName)
                .put("jobCode", jobCode)
                .put("province", province)
                .put("city", city)
                .put("ward", ward);

        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.UPDATE_NEWCUSTOMER, httpParams, what, mBaseNet);
    }

    /**
     * Uses the same 18 keys as getUpdateCustomer, with UPDATE_RESCUSTOMER as the target.
     */
    public void updateResCustomer(String customerId, String gender, String birthDayStr, String fullName, String address, String phone, String certiType, String certiCode,
                                  String cretiValid, String height, String weight, String marriage, String jobCompany,
                                  String jobName, String jobCode, String province, String city, String ward, int what) {

        HttpParamsMap params = new HttpParamsMap()
                .put("customerId", customerId)
                .put("gender", gender)
                .put("birthDayStr", birthDayStr)
                .put("fullName", fullName)
                .put("address", address)
                .put("phone", phone)
                .put("certiType", certiType)
                .put("certiCode", certiCode)
                .put("cretiValid", cretiValid)
                .put("height", height)
                .put("weight", weight)
                .put("marriage", marriage)
                .put("jobCompany", jobCompany)
                .put("jobName", jobName)
                .put("jobCode", jobCode)
                .put("province", province)
                .put("city", city)
                .put("ward", ward);

        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.UPDATE_RESCUSTOMER, httpParams, what, mBaseNet);
    }

    /**
     * Sends customerId and agentCode. queryOldCustomerOtherbx builds the identical pair and
     * differs only in its endpoint.
     */
    public void queryNewCustomerOtherbx(String customerId, String agentCode, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("customerId", customerId)
                .put("agentCode", agentCode);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.QUERY_NEWCUSTOMEROTHERBX, httpParams, what, mBaseNet);
    }

    /**
     * Mirrors queryNewCustomerOtherbx with QUERY_OLDCUSTOMEROTHERBX.
     */
    public void queryOldCustomerOtherbx(String customerId, String agentCode, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("customerId", customerId)
                .put("agentCode", agentCode);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.QUERY_OLDCUSTOMEROTHERBX, httpParams, what, mBaseNet);
    }

    /**
     * Sends one customerId field. queryNewCustomerFinance is identical except for its URL.
     */
    public void queryOldCustomerFinance(String customerId, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("customerId", customerId);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.QUERY_OLDCUSTOMERFINANCE, httpParams, what, mBaseNet);
    }

    /**
     * Mirrors queryOldCustomerFinance with QUERY_NEWCUSTOMERFINANCE.
     */
    public void queryNewCustomerFinance(String customerId, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("customerId", customerId);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.QUERY_NEWCUSTOMERFINANCE, httpParams, what, mBaseNet);
    }

    /**
     * The bandAccount argument is sent under the key BandAccount with a capital B. Key case
     * matters for both the request and the sign, so it must match updateNewCustomerFinance.
     */
    public void addNewCustomerFinance(String customerId, String bankName, String bandAccount, String firstName, String policyCode, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("customerId", customerId)
                .put("bankName", bankName)
                .put("BandAccount", bandAccount)
                .put("firstName", firstName)
                .put("policyCode", policyCode);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.ADD_NEWCUSTOMERFINANCE, httpParams, what, mBaseNet);
    }

    /**
     * Adds IdStr, with a capital I, to the five keys of addNewCustomerFinance.
     * deleteNewCustomerFinance uses Id instead.
     */
    public void updateNewCustomerFinance(String idStr, String customerId, String bankName, String bandAccount, String firstName, String policyCode, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("IdStr", idStr)
                .put("customerId", customerId)
                .put("bankName", bankName)
                .put("BandAccount", bandAccount)
                .put("firstName", firstName)
                .put("policyCode", policyCode);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.UPDATE_NEWCUSTOMERFINANCE, httpParams, what, mBaseNet);
    }

    /**
     * Sends jobName and common as given; common is not interpreted here.
     */
    public void queryCustomerCareer(String jobName, String common, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("jobName", jobName)
                .put("common", common);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.QUERY_CUSTOMERCAREER, httpParams, what, mBaseNet);
    }

    /**
     * Every field, including page and limit, is a String, so the caller formats numbers, for
     * example page "1" and limit "20". All seven keys are put on every call.
     */
    public void queryCustomerService(String startTimeStr, String endTimeStr, String page, String limit, String serviceTypeStr, String serviceContentStr, String selectMessage, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("startTimeStr", startTimeStr)
                .put("endTimeStr", endTimeStr)
                .put("page", page)
                .put("limit", limit)
                .put("serviceTypeStr", serviceTypeStr)
                .put("serviceContentStr", serviceContentStr)
                .put("selectMessage", selectMessage);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.QUERY_CUSTOMERSERVICE, httpParams, what, mBaseNet);
    }

    /**
     * The map stays empty, so the sign is computed over no fields and is the only field posted.
     */
    public void queryCustomerServiceContent(int what) {
        HttpParamsMap params = new HttpParamsMap();
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.QUERY_CUSTOMERSERVICECONTENT, httpParams, what, mBaseNet);
    }

    /**
     * Sends agentCode and type to GET_CLOCKINRECORDNEARLY. Coordinates are not part of this
     * request, unlike queryClockInTime.
     */
    public void queryClockInRecord(String agentCode, String type, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("agentCode", agentCode)
                .put("type", type);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GET_CLOCKINRECORDNEARLY, httpParams, what, mBaseNet);
    }

    /**
     * Longitude and latitude travel as strings, so the caller fixes their precision and format
     * before calling.
     */
    public void queryClockInTime(String agentCode, String longitude, String latitude, String clockInType, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("agentCode", agentCode)
                .put("longitude", longitude)
                .put("latitude", latitude)
                .put("clockInType", clockInType);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.QUERYCLOCKINTIME, httpParams, what, mBaseNet);
    }

    /**
     * pictures is sent as one string field in the signed map. uploadClockInImg is a separate call
     * that sends image files.
     */
    public void getClockInOnce(String agentCode, String clockInType, String address, String longitude, String latitude, String type, String remarks, String pictures, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("agentCode", agentCode)
                .put("clockInType", clockInType)
                .put("address", address)
                .put("longitude", longitude)
                .put("latitude", latitude)
                .put("type", type)
                .put("remarks", remarks)
                .put("pictures", pictures);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GETCLOCKINONCE, httpParams, what, mBaseNet);
    }

    /**
     * Uses the key Id, not the IdStr used by updateNewCustomerFinance.
     */
    public void deleteNewCustomerFinance(String id, int what) {
        HttpParamsMap params = new HttpParamsMap().put("Id", id);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.DELETENEWCUSTOMERFINANCE, httpParams, what, mBaseNet);
    }

    /**
     * The sign covers agentCode only. The file is handed to postFile under the field name picture
     * and is not among the sign inputs.
     */
    public void uploadClockInImg(String agentCode, File picture, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("agentCode", agentCode);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.postFile(ConfigUrl.UOLOADCLOCKINIMG, httpParams, "picture", picture, what, mBaseNet);
    }

    /**
     * Uses paging by pageNum and onePageCount, both as strings, the same keys as
     * getSupplementDiligenceRecordByAgentCode.
     */
    public void getLeaveRecordByAgentCode(String agentCode, String startDate, String endDate, String pageNum, String onePageCount, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("agentCode", agentCode)
                .put("startDate", startDate)
                .put("endDate", endDate)
                .put("pageNum", pageNum)
                .put("onePageCount", onePageCount);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GETLEAVERECORDBYAGENTCODE, httpParams, what, mBaseNet);
    }

    /**
     * days is sent as the caller's string and is not derived here from leaveDateStart and
     * leaveDateEnd, so the caller must keep it consistent with the two dates.
     */
    public void addLeave(String agentCode, String agentName, String leaveDateStart, String leaveDateEnd, String type, String cause, String days, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("agentCode", agentCode)
                .put("agentName", agentName)
                .put("leaveDateStart", leaveDateStart)
                .put("leaveDateEnd", leaveDateEnd)
                .put("type", type)
                .put("cause", cause)
                .put("days", days);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.ADDLEAVE, httpParams, what, mBaseNet);
    }

    /**
     * Uses the same five keys and order as getLeaveRecordByAgentCode but posts to
     * GETSUPPLEMENTDILIGENCECODE.
     */
    public void getSupplementDiligenceRecordByAgentCode(String agentCode, String startDate, String endDate, String pageNum, String onePageCount, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("agentCode", agentCode)
                .put("startDate", startDate)
                .put("endDate", endDate)
                .put("pageNum", pageNum)
                .put("onePageCount", onePageCount);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GETSUPPLEMENTDILIGENCECODE, httpParams, what, mBaseNet);
    }

    /**
     * Sends a single dateOfRepair rather than a date range, together with type and cause.
     */
    public void addSupplementDiligence(String agentCode, String dateOfRepair, String type, String cause, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("agentCode", agentCode)
                .put("dateOfRepair", dateOfRepair)
                .put("type", type)
                .put("cause", cause);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.ADDSUPPLEMENTDILIGENCE, httpParams, what, mBaseNet);
    }

    /**
     * Takes no arguments, so the sign is computed over an empty map.
     */
    public void getSupplementDiligenceTimes(int what) {
        HttpParamsMap params = new HttpParamsMap();
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GETSUPPLEMENTDILIGENCETIMES, httpParams, what, mBaseNet);
    }

    /**
     * year and month are separate strings. getCommissionInfo instead takes a combined yearMonth.
     */
    public void getClockInRecord(String agentCode, String year, String month, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("agentCode", agentCode)
                .put("year", year)
                .put("month", month);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GETCLOCKINRECORD, httpParams, what, mBaseNet);
    }

    /**
     * Sends no fields besides the sign.
     */
    public void getDepartAndGroup(int what) {
        HttpParamsMap params = new HttpParamsMap();
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GETDEPARTANDGROUP, httpParams, what, mBaseNet);
    }

    /**
     * Sends onlySelf as a string along with the branch, group and period filters; the method does
     * not read or change it.
     */
    public void getMonthSeason(String branch, String group, String year, String month, String onlySelf, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("branch", branch)
                .put("group", group)
                .put("year", year)
                .put("month", month)
                .put("onlySelf", onlySelf);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GETACHIEVEMENTOVERVIEW, httpParams, what, mBaseNet);
    }

    /**
     * Adds period and paging, currPage and onePageNum, to the filters of getMonthSeason.
     */
    public void getPolicyListGroup(String branch, String group, String year, String month, String period, String currPage, String onePageNum, String onlySelf, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("branch", branch)
                .put("group", group)
                .put("year", year)
                .put("month", month)
                .put("period", period)
                .put("currPage", currPage)
                .put("onePageNum", onePageNum)
                .put("onlySelf", onlySelf);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GETACHIEVEMENTPOLICYLIST, httpParams, what, mBaseNet);
    }

    /**
     * Filters by saleCode instead of branch, group and onlySelf, and keeps the same period and
     * paging keys as getPolicyListGroup.
     */
    public void getAchievementPolicyList(String saleCode, String year, String month, String period, String currPage, String onePageNum, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("saleCode", saleCode)
                .put("year", year)
                .put("month", month)
                .put("period", period)
                .put("currPage", currPage)
                .put("onePageNum", onePageNum);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GETACHIEVEMENTPOLICYDETAILLIST, httpParams, what, mBaseNet);
    }

    /**
     * Sends policyCode alone to GETACHIEVEMENTPOLICYDETAILS.
     */
    public void getAchievementPolicyDetails(String policyCode, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("policyCode", policyCode);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GETACHIEVEMENTPOLICYDETAILS, httpParams, what, mBaseNet);
    }

    /**
     * Sends no fields besides the sign; getCommissionTips below has the same shape.
     */
    public void getCommissionPersonalInfo(int what) {
        HttpParamsMap params = new HttpParamsMap();
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.QUERYPERSONALINFO, httpParams, what, mBaseNet);
    }

    /**
     * Sends an empty signed map to QUERYCOMMISSIONTIPS.
     */
    public void getCommissionTips(int what) {
        HttpParamsMap params = new HttpParamsMap();
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.QUERYCOMMISSIONTIPS, httpParams, what, mBaseNet);
    }

    /**
     * yearMonth is a single string, so its layout is set by the caller.
     */
    public void getCommissionInfo(String yearMonth, int what) {
        HttpParamsMap params = new HttpParamsMap().put("yearMonth", yearMonth);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.QUERYCOMMISSIONINFO, httpParams, what, mBaseNet);
    }

    /**
     * flag and the paging keys are passed through unchanged alongside year and month.
     */
    public void getCommissionPolicyInfo(String year, String month, String flag, String currPage, String onePageNum, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("year", year)
                .put("month", month)
                .put("flag", flag)
                .put("currPage", currPage)
                .put("onePageNum", onePageNum);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.QUERYCOMMISSIONPOLICYINFO, httpParams, what, mBaseNet);
    }

    /**
     * Sends no fields besides the sign.
     */
    public void getTlAgentInfo(int what) {
        HttpParamsMap params = new HttpParamsMap();
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GETAGENTINFO, httpParams, what, mBaseNet);
    }

    /**
     * The argument order, with onlySelf first, differs from the order in which keys are put.
     * Callers must follow the signature, not the key order.
     */
    public void getTlData(String onlySelf, String branch, String group, String appointmentDate, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("branch", branch)
                .put("group", group)
                .put("onlySelf", onlySelf)
                .put("appointmentDate", appointmentDate);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GETTLDATA, httpParams, what, mBaseNet);
    }

    /**
     * Posts branch and group to GETTEAMAGENT.
     */
    public void getTeamStructure(String branch, String group, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("branch", branch)
                .put("group", group);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GETTEAMAGENT, httpParams, what, mBaseNet);

    }

    /**
     * Builds the same two keys and posts to the same GETTEAMAGENT URL as getTeamStructure, so the
     * two requests are identical apart from what.
     */
    public void getTeamAgent(String branch, String group, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("branch", branch)
                .put("group", group);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GETTEAMAGENT, httpParams, what, mBaseNet);
    }

    /**
     * Sends the keys rearagentcode and agentcode in lower case exactly as written.
     */
    public void getGeneration(String rearagentcode, String agentcode, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("rearagentcode", rearagentcode)
                .put("agentcode", agentcode);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GETGENERATION, httpParams, what, mBaseNet);
    }

    /**
     * Sends the search text under the key message, unchanged.
     */
    public void getSearchResult(String message, int what) {
        HttpParamsMap params = new HttpParamsMap()
                .put("message", message);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GETSEARCHRESULT, httpParams, what, mBaseNet);
    }

    /**
     * Sends no fields besides the sign.
     */
    public void getOnlineExclusiveResult(int what) {
        HttpParamsMap params = new HttpParamsMap();
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GET_ONLINE_EXCLUSIVE, httpParams, what, mBaseNet);
    }

    /**
     * Sends no fields besides the sign, to GET_SEC_PURCHASE_CUSTOMER.
     */
    public void getSecPurchaseCustomerList(int what){
        HttpParamsMap params = new HttpParamsMap();
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign", EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.GET_SEC_PURCHASE_CUSTOMER, httpParams, what, mBaseNet);
    }

    /**
     * Unlike every other method here, what comes first in the parameter list. recordId and
     * touchAndReachRemark are signed and sent together.
     */
    public void saveSecParchaseCustomerInfo(int what,String recordId,String touchAndReachRemark){
        HttpParamsMap params = new HttpParamsMap()
                .put("recordId",recordId)
                .put("touchAndReachRemark",touchAndReachRemark);
        HttpParams httpParams = new HttpParams(params);
        httpParams.put("sign",EncryptUtils.getSign(params));
        mOkHttpEngine.post(ConfigUrl.SAVE_SEC_PURCHASE_CUSTOMER_INFO, httpParams, what, mBaseNet);
    }
}
