/*
 * Observer base for TaApi calls that adds one rule to OkObserver: a 401 failure triggers a new
 * login through LsUserManage.
 */
package com.calrovia.lshybird.api.base;

import com.calrovia.lshybird.api.Constant;
import com.calrovia.lshybird.user.LsUserManage;
import com.calrovia.ta.comment.network.base.OkObserver;

public abstract class TaObserver<T> extends OkObserver<T> {

    @Override
    protected void onFail(int code, String msg) {
        // The parent's handling runs first and always; the login only follows, and only for this
        // code.
        super.onFail(code, msg);

        if (code == Constant.CODE_LOGIN_ACCESSTOKEN) {
            // Both arguments are null, so this login runs without caller-supplied data.
            LsUserManage.getInstance().login(null, null);
        }
    }
}
