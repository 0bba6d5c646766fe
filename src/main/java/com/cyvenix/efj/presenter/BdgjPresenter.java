/*
 * Sends the two policy-manager requests. Each method puts its arguments into an HttpParamsMap,
 * computes a sign over that map and adds the sign to the HttpParams. It then posts to a fixed URL,
 * and the reply arrives at the shared callback tagged with the caller's requestCode.
 */
package com.cyvenix.efj.presenter;

import com.cyvenix.efj.utils.ConfigUrl;
import com.cyvenix.efj.utils.EncryptUtils;
import com.cyvenix.efj.utils.HttpParamsMap;
import com.lorrito.myokhttp.HttpParams;
import com.lorrito.myokhttp.OkHttpEngine;

/**
 * 保单管家
 */
public class BdgjPresenter extends BasePresenter {

    public BdgjPresenter(OkHttpEngine.HttpCallback baseNet) {
        super(baseNet);
    }

    /**
     * 查询保单管家渠道信息
     *
     * @param agentCode
     * @param channel
     * @param function
     * @param requestCode
     */
    public void queryBdgjChannel(String agentCode, String channel, String function, int requestCode) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("agentCode", agentCode).put("channel", channel).put("function", function);
        // The sign is computed from the map before it is added, so the sign never covers itself,
        // and changing any key or value changes the sign.
        HttpParams params = new HttpParams(httpParamsMap).put("sign", EncryptUtils.getSign(httpParamsMap));
        // The requestCode comes back with the reply, which lets one callback tell this request
        // apart from the others it handles.
        mOkHttpEngine.post(ConfigUrl.QUERY_BDGJ_CHANNEL, params, requestCode, mBaseNet);
    }

    /**
     * 获取token
     *
     * @param agentCode
     * @param name
     * @param avatar
     * @param mobile
     * @param wechatUrl
     * @param company
     * @param channelName
     * @param requestCode
     */
    public void getToken(String agentCode, String name, String avatar, String mobile, String wechatUrl,
                         String company, String channelName, int requestCode) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        // All seven fields go into the map ahead of signing, so every one of them is covered by
        // the sign. A null argument is passed to put unchanged.
        httpParamsMap.put("agentCode", agentCode).put("name",name).put("avatar",avatar)
                .put("mobile",mobile).put("wechatUrl",wechatUrl).put("company",company)
                .put("channelName",channelName);
        HttpParams params = new HttpParams(httpParamsMap).put("sign", EncryptUtils.getSign(httpParamsMap));
        mOkHttpEngine.post(ConfigUrl.GETBDGJTOKEN, params, requestCode, mBaseNet);
    }

}
