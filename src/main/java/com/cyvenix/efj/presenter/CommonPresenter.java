/*
 * Sends the main-screen requests: news statistics, click logging, step upload and two paged list
 * queries. Each method follows the same order of steps: build an HttpParamsMap, sign it, add the
 * sign to the HttpParams and post. The requestCode identifies the reply at the shared callback.
 * Several parameters travel under keys that differ from their Java names.
 */
package com.cyvenix.efj.presenter;

import com.cyvenix.efj.utils.ConfigUrl;
import com.cyvenix.efj.utils.EncryptUtils;
import com.cyvenix.efj.utils.HttpParamsMap;
import com.lorrito.myokhttp.HttpParams;
import com.lorrito.myokhttp.OkHttpEngine;

/**
 * description：主界面业务
 */
public class CommonPresenter extends BasePresenter {

    public CommonPresenter(OkHttpEngine.HttpCallback baseNet) {
        super(baseNet);
    }

    /**
     * 统计新闻
     *
     * @param agentCode
     * @param infoId
     * @param requestCode
     */
    public void statNews(String agentCode, String infoId, int requestCode) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        // The infoId argument is sent under the key informationId.
        httpParamsMap.put("agentCode", agentCode).put("informationId", infoId);
        HttpParams params = new HttpParams(httpParamsMap).put("sign", EncryptUtils.getSign(httpParamsMap));
        mOkHttpEngine.post(ConfigUrl.STAT_NEWS, params, requestCode, mBaseNet);
    }

    /**
     * 记录点击事件
     *
     * @param userCode
     * @param moduleName
     * @param categoryName
     * @param id
     * @param specialTag
     * @param requestCode
     */
    public void addClickInfo(String userCode, String moduleName, String categoryName, String id,
                             String specialTag, int requestCode) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        // userCode goes out as agentCode, id as contentId and specialTag as type. Each value
        // passed is forwarded as is.
        httpParamsMap.put("agentCode", userCode).put("moduleName", moduleName).put("categoryName", categoryName)
                .put("contentId", id).put("type", specialTag);
        HttpParams params = new HttpParams(httpParamsMap).put("sign", EncryptUtils.getSign(httpParamsMap));
        mOkHttpEngine.post(ConfigUrl.ADD_CLICK_INFO, params, requestCode, mBaseNet);
    }

    /**
     * 上传步数
     *
     * @param account
     * @param step
     * @param requestCode
     */
    public void uploadSteps(String account, int step, int requestCode) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        // The int step count is converted to text before signing, for example 8421 becomes "8421".
        // Negative values are not checked.
        httpParamsMap.put("account", account).put("stepNumber", String.valueOf(step));
        HttpParams params = new HttpParams(httpParamsMap).put("sign", EncryptUtils.getSign(httpParamsMap));
        mOkHttpEngine.post(ConfigUrl.UPLOAD_STEPS, params, requestCode, mBaseNet);
    }

    /**
     * 查询活动与风采的各个列表
     *
     * @param type
     * @param offset
     * @param limit
     * @param requestCode
     */
    public void queryMomentList(String type, String offset, String limit, int requestCode) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        // The offset and limit arguments are sent under the keys currPage and onePageNum. For
        // example, offset "2" and limit "10" arrive as currPage=2 and onePageNum=10.
        httpParamsMap.put("type", type).put("currPage", offset).put("onePageNum", limit);
        HttpParams params = new HttpParams(httpParamsMap).put("sign", EncryptUtils.getSign(httpParamsMap));
        mOkHttpEngine.post(ConfigUrl.QUERY_MOMENT_LIST, params, requestCode, mBaseNet);
    }

    /**
     * 查询年度始终达标表
     *
     * @param agentCode
     * @param offset
     * @param limit
     * @param requestCode
     */
    public void queryHealthCheck(String agentCode, String offset, String limit, int requestCode) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        // Unlike queryMomentList, offset and limit are sent under their own names, with agentCode
        // added.
        httpParamsMap.put("agentCode", agentCode).put("offset", offset).put("limit", limit);
        HttpParams params = new HttpParams(httpParamsMap).put("sign", EncryptUtils.getSign(httpParamsMap));
        mOkHttpEngine.post(ConfigUrl.HEALTH_CHECK_QUERY, params, requestCode, mBaseNet);
    }

}
