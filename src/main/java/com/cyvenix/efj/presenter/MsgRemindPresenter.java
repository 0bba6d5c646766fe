/*
 * Builds and sends signed POST requests for the message-reminder screens: listing, detail,
 * clearing unread, deleting or marking selected records, and fetching unread counts. Every method
 * follows the same path. It collects the business fields in an HttpParamsMap and computes a
 * signature from exactly that map with EncryptUtils.getSign. It then copies the map into
 * HttpParams with the signature added under "sign" and posts it through mOkHttpEngine with
 * mBaseNet. Neither of those two fields is declared here; both come from BasePresenter, and reqId
 * is passed to the engine unchanged.
 */
package com.cyvenix.efj.presenter;

import com.cyvenix.efj.utils.ConfigUrl;
import com.cyvenix.efj.utils.EncryptUtils;
import com.cyvenix.efj.utils.HttpParamsMap;
import com.lorrito.myokhttp.HttpParams;
import com.lorrito.myokhttp.OkHttpEngine;

public class MsgRemindPresenter extends BasePresenter{


    public MsgRemindPresenter(OkHttpEngine.HttpCallback callback) {
        super(callback);
    }

    /**
     * 获取消息列表
     * @param agentCode 业务员编码
     * @param type 消息类型
     * @param currPage 当前页码
     * @param onePageNum 每页条数
     * @param reqId
     */
    public void getMessageList(String agentCode, String type, String currPage, String onePageNum,  int reqId) {
        // Paging values stay strings and are sent as given; currPage and onePageNum are not
        // checked or converted here, so the server receives whatever text the caller passes.
        HttpParamsMap map = new HttpParamsMap()
                .put("agentCode", agentCode)
                .put("type", type)
                .put("currPage", currPage)
                .put("onePageNum", onePageNum);
        // The signature is computed before "sign" is added, so it covers only the business fields
        // in map; any new field must be put into map before this line or it will be sent without
        // being signed.
        HttpParams params = new HttpParams(map).put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.GET_MESSAGE_LIST, params, reqId, mBaseNet);
    }

    /**
     * Fetches one message by its send-record code and type; unlike the list and clear calls it
     * sends no agentCode.
     */
    public void getMessageDetail(String sendCode, String type, int reqId) {
        HttpParamsMap map = new HttpParamsMap()
                .put("sendCode", sendCode)
                .put("type", type);
        HttpParams params = new HttpParams(map).put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.GET_MESSAGE_DETAIL, params, reqId, mBaseNet);
    }

    /**
     * 清除未读消息
     * @param agentCode 业务员编码
     * @param type 消息类型
     * @param reqId
     */
    public void clearUnread(String agentCode, String type, int reqId) {
        HttpParamsMap map = new HttpParamsMap()
                .put("agentCode", agentCode)
                .put("type", type);
        HttpParams params = new HttpParams(map).put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.MESSAGE_CLEAR_UNREAD, params, reqId, mBaseNet);
    }

    /**
     * 删除选中消息
     * @param agentCode 业务员编码
     * @param dataList 发送记录编码列表集合
     * @param reqId
     */
    public void deleteSelect( String agentCode, String dataList, int reqId) {
        // dataList is one string carrying the selected send-record codes; its format is decided by
        // the caller and passed through unchanged, and it is part of the signed content.
        HttpParamsMap map = new HttpParamsMap()
                .put("agentCode", agentCode)
                .put("dataList", dataList);
        HttpParams params = new HttpParams(map).put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.MESSAGE_DELETE_SELECT, params, reqId, mBaseNet);
    }

    /**
     * 标记为已读
     * @param agentCode 业务员编码
     * @param dataList 发送记录编码列表集合
     * @param reqId
     */
    public void setReadSelect(String agentCode, String dataList, int reqId) {
        // Same two fields as deleteSelect; only the target URL differs, so the server action is
        // chosen by endpoint alone.
        HttpParamsMap map = new HttpParamsMap()
                .put("agentCode", agentCode)
                .put("dataList", dataList);
        HttpParams params = new HttpParams(map).put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.MESSAGE_SETREAD_SELECT, params, reqId, mBaseNet);
    }

    /**
     * The two unread-count calls and getMessageTypesAndCount send an identical single-field
     * payload, agentCode, and differ only by URL.
     */
    public void getInsureUnreadCount(String agentCode, int reqId) {
        HttpParamsMap map = new HttpParamsMap()
                .put("agentCode", agentCode);
        HttpParams params = new HttpParams(map).put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.MESSAGE_INSURE_UNREAD_COUNT, params, reqId, mBaseNet);
    }

    public void getReceiptUnreadCount(String agentCode, int reqId) {
        HttpParamsMap map = new HttpParamsMap()
                .put("agentCode", agentCode);
        HttpParams params = new HttpParams(map).put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.MESSAGE_RECEIPT_UNREAD_COUNT, params, reqId, mBaseNet);
    }

    public void getMessageTypesAndCount(String agentCode, int reqId) {
        HttpParamsMap map = new HttpParamsMap()
                .put("agentCode", agentCode);
        HttpParams params = new HttpParams(map).put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.GET_MESSAGE_TYPES_COUNT, params, reqId, mBaseNet);
    }
}
