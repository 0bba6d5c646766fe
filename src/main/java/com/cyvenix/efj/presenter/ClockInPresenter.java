/*
 * Builds the attendance requests: clock-in records for a date, a company or a date range, visit
 * records, a location scope check, the clock-in submission and image upload. Each method fills an
 * HttpParamsMap, signs that map and posts to its own URL. The reply goes to the shared callback
 * with the caller's requestCode. Parameter names often differ from the keys sent, and the keys are
 * part of the signed content, so renaming a key changes both the request and its sign.
 */
package com.cyvenix.efj.presenter;

import com.cyvenix.efj.utils.ConfigUrl;
import com.cyvenix.efj.utils.EncryptUtils;
import com.cyvenix.efj.utils.HttpParamsMap;
import com.lorrito.myokhttp.HttpParams;
import com.lorrito.myokhttp.OkHttpEngine;

import java.io.File;

/**
 * description： 考勤
 */
public class ClockInPresenter extends BasePresenter {

    public ClockInPresenter(OkHttpEngine.HttpCallback baseNet) {
        super(baseNet);
    }

    /**
     * 查看打卡记录的服务
     */
    public void getClockInRecord(String clockDate, int requestCode) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        // The key is lowercase clockdate, unlike the camelCase startDate and endDate keys used
        // further down.
        httpParamsMap.put("clockdate", clockDate);
        HttpParams params = new HttpParams(httpParamsMap).put("sign", EncryptUtils.getSign(httpParamsMap));
        mOkHttpEngine.post(ConfigUrl.QUERY_POINTLIST, params, requestCode, mBaseNet);
    }

    /**
     * 是否在约访的考勤范围内
     *
     * @param abscissa
     * @param ordinate
     * @param lat
     * @param lng
     * @param name
     * @param requestCode
     */
    public void inScope(String abscissa, String ordinate, String lat, String lng, String name, int requestCode) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        // Sends two coordinate pairs, abscissa/ordinate and lat/lng, plus a name. All of them are
        // passed as strings exactly as given, with no parsing or range checks.
        httpParamsMap.put("abscissa", abscissa).put("ordinate", ordinate).put("lat", lat)
                .put("lng", lng).put("name", name);
        HttpParams params = new HttpParams(httpParamsMap).put("sign", EncryptUtils.getSign(httpParamsMap));
        mOkHttpEngine.post(ConfigUrl.IS_IN_SCOPE, params, requestCode, mBaseNet);
    }

    /**
     * 查看当天打卡记录的服务(打卡记录)
     *
     * @param comCode
     */
    public void getClockInRecord_Today_Com(String comCode, int requestCode) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        // The comCode argument is sent under the key agentcom, the same key submitClockIn uses for
        // its company code.
        httpParamsMap.put("agentcom", comCode);
        HttpParams params = new HttpParams(httpParamsMap).put("sign", EncryptUtils.getSign(httpParamsMap));
        mOkHttpEngine.post(ConfigUrl.QUERY_POINTLIST_TODAY_COM, params, requestCode, mBaseNet);
    }

    /**
     * 查看时段打卡服务
     */
    public void getClockInPeriodRecord(String startDate, String endDate, int requestCode) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        // Dates are forwarded as raw strings, so their format and the order of start and end are
        // up to the caller.
        httpParamsMap.put("startDate", startDate).put("endDate", endDate);
        HttpParams params = new HttpParams(httpParamsMap).put("sign", EncryptUtils.getSign(httpParamsMap));
        mOkHttpEngine.post(ConfigUrl.QUERY_PERIOD_POINTLIST, params, requestCode, mBaseNet);
    }

    /**
     * 查看时段拜访记录查询服务
     *
     * @param startDate
     * @param endDate
     * @param requestCode
     */
    public void getVisitPeriodRecord(String startDate, String endDate, int requestCode) {
        // Builds the same startDate/endDate pair as getClockInPeriodRecord, but posts it to the
        // visit URL instead.
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("startDate", startDate).put("endDate", endDate);
        HttpParams params = new HttpParams(httpParamsMap).put("sign", EncryptUtils.getSign(httpParamsMap));
        mOkHttpEngine.post(ConfigUrl.QUERY_PERIOD_VISIT, params, requestCode, mBaseNet);
    }

    /**
     * 考勤打卡
     *
     * @param agentCode
     * @param comCode
     * @param abscissa
     * @param ordinate
     * @param address
     * @param lat
     * @param lng
     * @param name
     * @param notes
     * @param imgUrl
     * @param relatype
     * @param requestCode
     */
    public void submitClockIn(String agentCode, String comCode, String abscissa, String ordinate, String address,
                              String lat, String lng, String name, String notes, String imgUrl, String relatype,
                              int requestCode) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        // Every key here is lowercase. The notes argument goes out as note and imgUrl as imgurl,
        // and all eleven values are covered by the sign.
        httpParamsMap.put("agentcode", agentCode).put("agentcom", comCode).put("abscissa", abscissa)
                .put("ordinate", ordinate).put("address", address).put("lat", lat)
                .put("lng", lng).put("name", name).put("note", notes)
                .put("imgurl", imgUrl).put("relatype", relatype);
        HttpParams params = new HttpParams(httpParamsMap).put("sign", EncryptUtils.getSign(httpParamsMap));
        mOkHttpEngine.post(ConfigUrl.SUBMIT_CLOCKIN, params, requestCode, mBaseNet);
    }

    /**
     * 上传图片的oss地址返回
     *
     * @param agentCode
     * @param type
     * @param file
     * @param requestCode
     */
    public void uploadImg(String agentCode, String type, File file, int requestCode) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("agentCode",agentCode).put("type",type);
        HttpParams params = new HttpParams(httpParamsMap).put("sign", EncryptUtils.getSign(httpParamsMap));
        // Sends a multipart upload with the file under the form field picture. The sign is built
        // only from agentCode and type, so the file bytes are not part of it.
        mOkHttpEngine.postFile(ConfigUrl.UPLOAD_CLOCKIN_IMAGE_TO_OSS, params,"picture" ,file, requestCode, mBaseNet);
    }

}
