/*
 * Callbacks for a login attempt: the user id and tokens on success, an error message and code on
 * failure.
 */
package com.calrovia.lshybird.youzan;

public interface IYouzanLoginDelegate {

    // 用户授权成功后会将获取到的用户信息返回
    void onYouzanLogiSucceed(final String openUserid, final String accessToken, final String refreshToken);

    // code 错误码，msg 错误信息
    void onYouzanLogiFail(final String msg, final int code);

}
