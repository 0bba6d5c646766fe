/*
 * Uploads a QR-code image for an agent as a file post alongside a signed agentCode field.
 */
package com.cyvenix.efj.presenter;

import com.cyvenix.efj.utils.ConfigUrl;
import com.cyvenix.efj.utils.EncryptUtils;
import com.cyvenix.efj.utils.HttpParamsMap;
import com.lorrito.myokhttp.HttpParams;
import com.lorrito.myokhttp.OkHttpEngine;

import java.io.File;

public class UploadQRCodePresenter extends BasePresenter {


    public UploadQRCodePresenter(OkHttpEngine.HttpCallback callback) {
        super(callback);
    }

    /**
     * 上传二维码
     * @param file 二维码图片
     * @param num 业务员编码
     * @param reqId
     */
    public void uploadQRCode(File file, String num, int reqId) {
        HttpParamsMap map = new HttpParamsMap().put("agentCode", num);
        HttpParams params = new HttpParams(map).put("sign", EncryptUtils.getSign(map));
        // The file travels under the form field "picture"; the signature is computed from
        // agentCode alone, so the file contents are not part of it.
        mOkHttpEngine.postFile(ConfigUrl.UPLOAD_QRCODE, params, "picture",file,reqId, mBaseNet);
    }
}
