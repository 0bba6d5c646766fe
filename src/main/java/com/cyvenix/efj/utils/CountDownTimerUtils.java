package com.cyvenix.efj.utils;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

/**
 * 倒计时的工具
 */
public class CountDownTimerUtils extends CountDownTimer {
    private Context mContext;
    private Intent mCodeReceiverIntent;

    public static final String MESSAGE = "message";
    public static final String IS_ENABLE = "is_enable";

    /**
     * @param mContext          上下文
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimerUtils(Context mContext, long millisInFuture,
                               long countDownInterval, String switchTo) {
        super(millisInFuture, countDownInterval);
        this.mContext = mContext;
        mCodeReceiverIntent = new Intent(switchTo);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mCodeReceiverIntent.putExtra(IS_ENABLE, false);
        mCodeReceiverIntent.putExtra(MESSAGE, millisUntilFinished / 1000 + "");
        mContext.sendBroadcast(mCodeReceiverIntent);
    }

    @Override
    public void onFinish() {
        mCodeReceiverIntent.putExtra(IS_ENABLE, true);
        mCodeReceiverIntent.putExtra(MESSAGE, "");
        mContext.sendBroadcast(mCodeReceiverIntent);
    }

    public void cancle(){
        this.cancel();
    }
}
