/*
 * Queries card-coupon data with signed POST requests to QUERY_YZYH through two overloads. One
 * filters by first- and second-level category plus paging; the other sends paging only. Both sign
 * their map with EncryptUtils.getSign before adding "sign".
 */
package com.cyvenix.efj.presenter;

import com.cyvenix.efj.utils.ConfigUrl;
import com.cyvenix.efj.utils.EncryptUtils;
import com.cyvenix.efj.utils.HttpParamsMap;
import com.lorrito.myokhttp.HttpParams;
import com.lorrito.myokhttp.OkHttpEngine;

public class YzyhPresenter extends BasePresenter {
    public YzyhPresenter(OkHttpEngine.HttpCallback callback) {
        super(callback);
    }

    /**
     * 友谊卡卡券查询
     * @param requestId
     * @param pCategory 一级类目
     * @param category 二级类目
     * @param offset 起始条数
     * @param limit 每页条数
     */
    public void queryForYzyhData(int requestId, String pCategory,  String category,  String offset,  String limit ) {
        // offset is a starting record count, not a page number, so the third page with limit "10"
        // needs offset "20".
        HttpParamsMap map = new HttpParamsMap()
                .put("pCategory", pCategory)
                .put("category", category)
                .put("offset", offset)
                .put("limit", limit);
        HttpParams params = new HttpParams(map).put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.QUERY_YZYH, params, requestId, mBaseNet);
    }

    /**
     * 友谊卡卡券查询
     * @param requestId
     * @param offset 起始条数
     * @param limit 每页条数
     */
    public void queryForYzyhData(int requestId,  String offset,  String limit ) {
        // Same URL as the five-argument overload; pCategory and category are left out here, so
        // they are neither sent nor signed.
        HttpParamsMap map = new HttpParamsMap()
                .put("offset", offset)
                .put("limit", limit);
        HttpParams params = new HttpParams(map).put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.QUERY_YZYH, params, requestId, mBaseNet);
    }


}
