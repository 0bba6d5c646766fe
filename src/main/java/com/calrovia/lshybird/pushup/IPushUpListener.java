/*
 * Callback that receives each push-up count the counter reports.
 */
package com.calrovia.lshybird.pushup;

/**
 * 俯卧撑计数监听
 */
public interface IPushUpListener {
    void onPushUpCount(int count);
}
