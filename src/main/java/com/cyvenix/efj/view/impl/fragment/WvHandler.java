/*
 * Runs on the main looper, so a message sent from any thread is handled on the UI thread. There it
 * is passed to the callback given at construction; with a null callback the message is dropped.
 */
package com.cyvenix.efj.view.impl.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * WebView页面用的主线程Handler：H5通过JS接口发来的消息（在JavaBridge线程）转到主线程，交给页面处理
 */
public class WvHandler extends Handler {

    public interface IHandlerCallback {
        void handleMessage(Message msg);
    }

    private final IHandlerCallback mCallback;

    public WvHandler(IHandlerCallback callback) {
        super(Looper.getMainLooper());
        mCallback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (mCallback != null) {
            mCallback.handleMessage(msg);
        }
    }
}
