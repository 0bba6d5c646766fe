/*
 * Adapts an RxJava Observer of wrapped server replies into simpler callbacks. onNext unwraps a
 * Response and routes it to onSuccess or onFail, and onError maps the throwable to a failure code
 * and then calls onComplete. Subclasses must implement onSuccess. They may override onFail, which
 * by default only logs a warning, and onComplete, which then runs after both normal completion and
 * errors.
 */
package com.calrovia.ta.comment.network.base;

import android.util.Log;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * 拆开 {@link Response}：成功回调 onSuccess(data)，失败回调 onFail(code, msg)，结束回调 onComplete
 */
public abstract class OkObserver<T> implements Observer<Response<T>> {

    /**
     * 网络不可用、超时等
     */
    public static final int CODE_NETWORK_ERROR = -1;
    /**
     * 空响应或解析失败等
     */
    public static final int CODE_UNKNOWN_ERROR = -2;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Response<T> response) {
        // A null item counts as a failure with CODE_UNKNOWN_ERROR and never reaches onSuccess.
        if (response == null) {
            onFail(CODE_UNKNOWN_ERROR, "empty response");
        } else if (response.isSuccess()) {
            onSuccess(response.data);
        } else {
            onFail(response.code, response.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        // HTTP errors keep the server's status code, so a 500 reply calls onFail(500, ...), while
        // other I/O failures become CODE_NETWORK_ERROR.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            onFail(httpException.code(), httpException.message());
        } else if (e instanceof IOException) {
            onFail(CODE_NETWORK_ERROR, "网络异常，请检查网络");
        } else {
            onFail(CODE_UNKNOWN_ERROR, e == null ? "unknown error" : e.getMessage());
        }
        // 出错时同样视为结束
        onComplete();
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T data);

    protected void onFail(int code, String msg) {
        Log.w("OkObserver", "onFail code=" + code + " msg=" + msg);
    }
}
