/*
 * Receives the result code and step count of a step upload.
 */
package com.calrovia.lshybird.step;

/**
 * 上传步数回调接口
 */
public interface IStepUpdateResultCallback {
    void onUpdateResult(int code, int step);
}
