/*
 * Sends the authentication requests: agent, NQ and visitor logins, account checks, SMS codes,
 * phone lookup, password reset, visitor-to-agent linking, the module list, and the home-page flag,
 * message and icon queries. Each method puts its arguments into an HttpParamsMap, adds a sign that
 * EncryptUtils.getSign computes from that map, and posts to a fixed ConfigUrl endpoint with the
 * caller's what code and the inherited mBaseNet callback. Results arrive only through that
 * callback and no state is kept here, so the caller decides the order of steps such as getSmsCode
 * before login or resetPsw.
 */
package com.cyvenix.efj.presenter;

import android.text.TextUtils;

import com.cyvenix.efj.utils.ConfigUrl;
import com.cyvenix.efj.utils.EncryptUtils;
import com.cyvenix.efj.utils.HttpParamsMap;
import com.lorrito.myokhttp.HttpParams;
import com.lorrito.myokhttp.OkHttpEngine;

//登录

public class LoginPresenter extends BasePresenter {
    public LoginPresenter(OkHttpEngine.HttpCallback mBaseNet) {
        super(mBaseNet);
    }

    public void login(String agentCode, String pwd, String smsCode, String deviceId, int what) {
        // The SMS code goes under the key SMSCode here, while resetPsw sends smsCode. Each
        // spelling is part of the signed field set, so changing one changes what its endpoint
        // receives.
        HttpParamsMap map = new HttpParamsMap()
                .put("agentCode", agentCode)
                .put("pwd", pwd)
                .put("SMSCode", smsCode)
                .put("deviceId", deviceId);

        //参数签名
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        /**
         * 服务器的配置路径
         */
        mOkHttpEngine.post(ConfigUrl.LOGIN, params, what, mBaseNet);
    }

    /**
     * NQ登录
     */
    public void nqlogin(String agentCode, String pwd, String deviceId, int what) {
        // Same fields as login without the SMS code, posted to NQLOGIN.
        HttpParamsMap map = new HttpParamsMap()
                .put("agentCode", agentCode)
                .put("pwd", pwd)
                .put("deviceId", deviceId);
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.NQLOGIN, params, what, mBaseNet);
    }

    /**
     * 访客登录
     */
    public void visitorLogin(String agentCode, String pwd, String deviceId, int what) {
        // Sends the same three fields as nqlogin and differs only in posting to VISITOR_LOGIN.
        HttpParamsMap map = new HttpParamsMap()
                .put("agentCode", agentCode)
                .put("pwd", pwd)
                .put("deviceId", deviceId);

        //参数签名
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        /**
         * 服务器的配置路径
         */
        mOkHttpEngine.post(ConfigUrl.VISITOR_LOGIN, params, what, mBaseNet);
    }


    /**
     * 获取基础模块列表
     */
    public void getModuleList(String session, int what) {
        // The session value from the caller travels as an ordinary signed field.
        HttpParamsMap map = new HttpParamsMap()
                .put("session", session);
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.GETMODULELIST, params, what, mBaseNet);
    }


    /**
     * 检查代理人编码
     *
     * @param agentCode
     * @param what
     */
    public void checkAgentCode(String agentCode, int what, String type) {
        // The parameter order is agentCode, what, type, with what in the middle rather than last
        // as in most methods here, so positional callers must follow it.
        HttpParamsMap map = new HttpParamsMap()
                .put("agentCode", agentCode)
                .put("type", type);
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.CHECK_AGENTCODE, params, what, mBaseNet);
    }


    /**
     * 检查访客账号
     */
    public void checkVisitorAccount(String agentCode, int what, String type) {
        // Same shape and parameter order as checkAgentCode, but posts to CHECK_VISITOR_ACCOUNT.
        HttpParamsMap map = new HttpParamsMap()
                .put("agentCode", agentCode)
                .put("type", type);
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.CHECK_VISITOR_ACCOUNT, params, what, mBaseNet);
    }

    /**
     * 获取验证码
     *
     * @param agentCode
     * @param what
     */
    public void getSmsCode(String agentCode, int what) {
        HttpParamsMap map = new HttpParamsMap()
                .put("agentCode", agentCode);
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.GETSMSCODE, params, what, mBaseNet);
    }

    /***获取访客手机号
     */
    public void getPhone(String agentCode, int what) {
        HttpParamsMap map = new HttpParamsMap()
                .put("agentCode", agentCode);
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.GETPHONE, params, what, mBaseNet);
    }

    /**
     * 重置密码
     */
    public void resetPsw(String agentCode, String smsCode, String newPwd, int what) {
        HttpParamsMap map = new HttpParamsMap()
                .put("agentCode", agentCode)
                .put("smsCode", smsCode);
        // newPwd is optional. When it is null or empty it stays out of the map and the sign, and
        // the request carries only agentCode and smsCode.
        if (!TextUtils.isEmpty(newPwd)) {
            map.put("newPwd", newPwd);
        }
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.RESETPSW, params, what, mBaseNet);
    }

    /**
     * 访客关联代理人编码
     */
    public void relateAgentCode(String visitorAccount, String agentCode, int what) {
        // The visitor account and the agent code are signed together as two fields.
        HttpParamsMap map = new HttpParamsMap()
                .put("visitorAccount", visitorAccount)
                .put("agentCode", agentCode);
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.VISITOR_RELATE_AGENTCODE, params, what, mBaseNet);
    }

    /**
     * 查询首页标记
     */
    public void queryForAll(String agentCode, int what) {
        HttpParamsMap map = new HttpParamsMap()
                .put("agentCode", agentCode);
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.QUERYFORALL, params, what, mBaseNet);
    }

    /**
     * 查询消息标记
     */
    public void queryMessage(String agentCode, int what) {
        HttpParamsMap map = new HttpParamsMap()
                .put("agentCode", agentCode);
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.QUERY_MESSAGE_FLAG, params, what, mBaseNet);
    }

    /**
     * 查询大Icon
     */
    public void queryIcons(String appVersion, int what) {
        // appVersion comes from the caller; nothing here reads the installed version.
        HttpParamsMap map = new HttpParamsMap()
                .put("appVersion", appVersion);
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.QUERY_ICONS, params, what, mBaseNet);
    }

}
