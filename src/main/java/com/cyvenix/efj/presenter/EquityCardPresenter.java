/*
 * Sends the equity-card requests: listing a customer's cards, binding a card number to an agent,
 * and fetching the poster. Each method builds an HttpParamsMap, signs it with EncryptUtils.getSign
 * and posts it to a fixed ConfigUrl endpoint, passing the caller's what code and the inherited
 * mBaseNet callback.
 */
package com.cyvenix.efj.presenter;

import com.cyvenix.efj.utils.ConfigUrl;
import com.cyvenix.efj.utils.EncryptUtils;
import com.cyvenix.efj.utils.HttpParamsMap;
import com.lorrito.myokhttp.HttpParams;
import com.lorrito.myokhttp.OkHttpEngine;

//权益卡模块

public class EquityCardPresenter extends BasePresenter {
    public EquityCardPresenter(OkHttpEngine.HttpCallback mBaseNet) {
        super(mBaseNet);
    }

    /**
     * The customer name and the agent code both go into the signed map, and neither is checked for
     * emptiness.
     */
    public void queryEquityCardList(String customerName,String agentCode,int what){
        HttpParamsMap map = new HttpParamsMap()
                .put("customerName", customerName)
                .put("agentCode", agentCode);
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.QUERY_EQUITY_CARDLIST, params, what, mBaseNet);
    }
    
    public void bindCard(String cardNo,String agentCode,int what){
        HttpParamsMap map = new HttpParamsMap()
                .put("cardNo", cardNo)
                .put("agentCode", agentCode);
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.BIND_CARD, params, what, mBaseNet);
    }
    
    /**
     * The map is empty, so the request carries only the sign computed over no fields.
     */
    public void queryEquityPoster(int what){
        HttpParamsMap map = new HttpParamsMap();
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.QUERY_EQUITY_POSTER, params, what, mBaseNet);
    }
}
