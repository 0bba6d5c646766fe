/*
 * Sends the requests for the "me" section: logout, profile, image upload, feedback, saving the
 * avatar, the home banner and recommendations, and QR validation. Each method builds an
 * HttpParamsMap, signs it with EncryptUtils.getSign and hands it to the inherited mOkHttpEngine
 * with the caller's what code and the mBaseNet callback. feedbackSubmit is the only method that
 * derives values: it turns the numeric feedback type into an issue string and joins the image keys
 * into one field.
 */
package com.cyvenix.efj.presenter;

import com.cyvenix.efj.modle.ImgBean;
import com.cyvenix.efj.utils.ConfigUrl;
import com.cyvenix.efj.utils.EncryptUtils;
import com.cyvenix.efj.utils.HttpParamsMap;
import com.lorrito.myokhttp.HttpParams;
import com.lorrito.myokhttp.OkHttpEngine;

import java.io.File;
import java.util.List;

//我的

public class MePresenter extends BasePresenter {
    public MePresenter(OkHttpEngine.HttpCallback mBaseNet) {
        super(mBaseNet);
    }

    /**
     * 退出登录
     */
    public void quit(int what) {
        // Logout sends no fields of its own, only the sign computed over the empty map.
        HttpParamsMap map = new HttpParamsMap();

        //参数签名
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        /**
         * 服务器的配置路径
         */
        mOkHttpEngine.post(ConfigUrl.QUIT, params, what, mBaseNet);
    }

    /**
     * 我的信息
     */
    public void myInfo(int what) {
        HttpParamsMap map = new HttpParamsMap();

        //参数签名
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        /**
         * 服务器的配置路径
         */
        mOkHttpEngine.post(ConfigUrl.MYINFO, params, what, mBaseNet);
    }

    /**
     * 上传文件
     */
    public void uploadImg(String type, File file, int what) {
        // Only type is signed. The file goes through postFile under the part name picture.
        HttpParamsMap map = new HttpParamsMap()
                .put("type", type);
        //参数签名
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        /**
         * 服务器的配置路径
         */
        mOkHttpEngine.postFile(ConfigUrl.UPLOADIMG, params, "picture", file, what, mBaseNet);
    }


    /**
     * 提交反馈
     */
    public void feedbackSubmit(List<ImgBean> imgBeans, int feedbackType, String feedbackContent, int what) {
        String issue;
        // Types 2 and 3 map to product_advice and other; every other value, such as 1 or 0, falls
        // through to dysfunction.
        switch (feedbackType) {
            case 2:
                issue = "product_advice";
                break;
            case 3:
                issue = "other";
                break;
            default:
                issue = "dysfunction";
                break;
        }
        HttpParamsMap map = new HttpParamsMap()
                .put("issue", issue)
                .put("description", feedbackContent);
        // images is added only for a non-null, non-empty list, so feedback without pictures sends
        // just issue and description.
        if (imgBeans != null && imgBeans.size() != 0) {
            StringBuilder stringBuilder = new StringBuilder();
            // Keys are joined with commas and no trailing separator: keys a, b and c become
            // "a,b,c", and a single key is sent unchanged.
            for (int i = 0; i < imgBeans.size(); i++) {
                if (i == 0) {
                    stringBuilder.append(imgBeans.get(i).key);
                } else {
                    stringBuilder.append("," + imgBeans.get(i).key);
                }
            }
            map.put("images", stringBuilder.toString());
        }

        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));

        mOkHttpEngine.post(ConfigUrl.FEEDBACK_SUBMIT, params, what, mBaseNet);
    }

    /**
     * 保存头像地址
     */
    public void savePic(String agentCode, String key, int what) {
        // The agent code and the image key are signed together and posted to SAVEHEADPIC.
        HttpParamsMap map = new HttpParamsMap()
                .put("agentCode", agentCode)
                .put("key", key);
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.SAVEHEADPIC, params, what, mBaseNet);
    }

    /**
     * 查询首页banner
     */
    public void queryForIndex(int what) {
        HttpParamsMap map = new HttpParamsMap();
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.BANNER, params, what, mBaseNet);
    }

    /**
     * 查询首页推荐
     */
    public void queryRecommend(int what) {
        HttpParamsMap map = new HttpParamsMap();
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.QUERYRECOMMEND, params, what, mBaseNet);
    }

    /**
     * 校验二维码
     */
    public void validationQR(String sendResult, int what) {
        // imgStr is always sent with a fixed empty value next to the caller's sendResult, so both
        // keys are part of the signed field set.
        HttpParamsMap map = new HttpParamsMap()
                .put("imgStr", "")
                .put("sendResult", sendResult);
        HttpParams params = new HttpParams(map)
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(ConfigUrl.VALIDATIONQR, params, what, mBaseNet);
    }
}
