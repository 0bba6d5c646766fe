/*
 * Sends the mini-program requests: saving agent info, paging the agent's mini-program customers,
 * fetching agent info and uploading an image. Each method signs its fields with
 * EncryptUtils.getSign and posts with the caller's what code to the inherited mBaseNet callback;
 * the upload goes through postFile instead of post.
 */
package com.cyvenix.efj.presenter;

import com.cyvenix.efj.utils.ConfigUrl;
import com.cyvenix.efj.utils.EncryptUtils;
import com.cyvenix.efj.utils.HttpParamsMap;
import com.lorrito.myokhttp.HttpParams;
import com.lorrito.myokhttp.OkHttpEngine;

import java.io.File;

public class MiniProgramPresenter extends BasePresenter {
    public MiniProgramPresenter(OkHttpEngine.HttpCallback mBaseNet) {
        super(mBaseNet);
    }

    // 插入或更新保险经纪人信息
    public void insertOrUpdateAgentInfo(String agentInfoBean, int what) {
        // agentInfoBean arrives as a single string and is signed and sent whole; building that
        // string is up to the caller.
        HttpParamsMap map = new HttpParamsMap()
                .put("agentInfoBean", agentInfoBean);
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        /**
         * 服务器的配置路径
         */
        mOkHttpEngine.post(ConfigUrl.INSERT_MINIPROGRAM_AGENTINFO, params, what, mBaseNet);
    }

    // 获取小程序客户列表
    public void getMiniProgramCustomerList(String agentCode, String pageNum, String onePageNum, int what) {
        // The page number is sent under the key currPage, not pageNum as in the other list
        // requests, while onePageNum keeps its name.
        HttpParamsMap map = new HttpParamsMap()
                .put("agentCode", agentCode)
                .put("currPage", pageNum)
                .put("onePageNum", onePageNum);
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));

        mOkHttpEngine.post(ConfigUrl.GET_MINIPROGRAM_CUSTOMERLIST, params, what, mBaseNet);
    }

    // 根据代理人编码获取保险经纪人信息
    public void getMiniProgramAgentInfo(String agentCode, int what) {
        HttpParamsMap map = new HttpParamsMap()
                .put("agentCode", agentCode);

        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.GET_MINIPROGRAM_AGENTINFO, params, what, mBaseNet);
    }

    // 上传图片
    public void uploadImg(String agentCode, File file, int what) {
        HttpParamsMap map = new HttpParamsMap()
                .put("agentCode", agentCode);

        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        // Only agentCode is signed. The file goes through postFile under the part name picture,
        // the same part name MePresenter.uploadImg uses.
        mOkHttpEngine.postFile(ConfigUrl.UPLOAD_IMAGE_TO_OSS, params, "picture", file, what, mBaseNet);
    }
}
