/*
 * Posts a request to a URL the caller supplies, carrying only the stored agent code as userCode
 * and without the sign that the other presenters add.
 */
package com.cyvenix.efj.presenter;

import com.cyvenix.efj.utils.HttpParamsMap;
import com.cyvenix.efj.utils.SPUtils;
import com.lorrito.myokhttp.HttpParams;
import com.lorrito.myokhttp.OkHttpEngine;

//电子学校

public class ESchoolPresenter extends BasePresenter {
    public ESchoolPresenter(OkHttpEngine.HttpCallback mBaseNet) {
        super(mBaseNet);
    }

    /**
     * 查询电子学校数据
     */
    public void queryForESchoolData(int what, String url) {
        HttpParamsMap map = new HttpParamsMap();

        // 该接口不带sign
        HttpParams params = new HttpParams(map);
        // userCode goes straight onto params. If no agentCode has been stored, SPUtils returns its
        // empty default and that value is sent.
        params.put("userCode", SPUtils.getString("agentCode", ""));
        /**
         * 服务器的配置路径
         */
        mOkHttpEngine.post(url, params, what, mBaseNet);
    }
}
