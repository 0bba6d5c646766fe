/*
 * Generic envelope for server replies, carrying a numeric status, a message under either of two
 * keys, and a typed payload.
 */
package com.calrovia.ta.comment.network.base;

import java.io.Serializable;

/**
 * 服务端统一返回结构 {code, msg/message, data}
 */
public class Response<T> implements Serializable {

    public static final int CODE_SUCCESS = 200;

    public int code;
    public String msg;
    public String message;
    public T data;

    /**
     * code 为 200（或 0）时表示成功
     */
    public boolean isSuccess() {
        // An int defaults to 0, so an instance whose code was never set also reports success; a
        // code of 500 or -1 fails.
        return code == CODE_SUCCESS || code == 0;
    }

    public String getMessage() {
        // msg wins when both are set, and the result is null if both are null.
        return msg != null ? msg : message;
    }

    @Override
    public String toString() {
        return "Response{code=" + code + ", msg='" + getMessage() + "', data=" + data + '}';
    }
}
