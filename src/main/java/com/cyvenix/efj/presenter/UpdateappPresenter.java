/*
 * Sends signed POST requests that check for a newer app release. updateapp sends only the version
 * number to UPDATE_ADK. checkAppUpdate adds osType and posts to CHECK_APP_UPDATE. Both sign the
 * map with EncryptUtils.getSign before adding "sign".
 */
package com.cyvenix.efj.presenter;

import com.cyvenix.efj.utils.ConfigUrl;
import com.cyvenix.efj.utils.EncryptUtils;
import com.cyvenix.efj.utils.HttpParamsMap;
import com.lorrito.myokhttp.HttpParams;
import com.lorrito.myokhttp.OkHttpEngine;

public class UpdateappPresenter extends BasePresenter{


    public UpdateappPresenter( OkHttpEngine.HttpCallback callback) {
        super(callback);
    }

    /**
     * 检查更新
     * @param versionNumber
     * @param reqId
     */
    public void updateapp(String versionNumber,  int reqId) {
        HttpParamsMap map = new HttpParamsMap()
                .put("versionNumber", versionNumber);
        HttpParams params = new HttpParams(map).put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.UPDATE_ADK, params, reqId, mBaseNet);
    }

    /**
     * osType and versionNumber are both signed; the caller supplies the OS value, since nothing
     * here fills it in.
     */
    public void checkAppUpdate(String osType, String versionNumber, int reqId) {
        HttpParamsMap map = new HttpParamsMap()
                .put("osType", osType)
                .put("versionNumber", versionNumber);
        HttpParams params = new HttpParams(map).put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.CHECK_APP_UPDATE, params, reqId, mBaseNet);
    }
}
