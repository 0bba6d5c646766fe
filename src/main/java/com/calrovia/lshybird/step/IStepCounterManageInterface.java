/*
 * Contract for the step service: initialise with a Context, read today's count and the last stored
 * StepEntry, trigger uploads with or without a result callback, and add or remove step-change
 * listeners.
 */
package com.calrovia.lshybird.step;

import android.content.Context;

import com.calrovia.lsstepcounter.StepEntry;

public interface IStepCounterManageInterface {
    void init(Context context);

    int getCurrentDateStep();

    /**
     * 获取最后一条步数记录
     */
    StepEntry getLastStepEntry();

    /**
     * 触发步数上传
     */
    void uploadStepToService();

    /**
     * 上传今日步数到服务器
     *
     * @param callback 上传回调
     */
    void uploadTodayStepToService(IStepUpdateResultCallback callback);


    void addStepChangeListener(IStepChangeListener iStepChangeListener);

    void removeStepChangeListener(IStepChangeListener iStepChangeListener);
}
