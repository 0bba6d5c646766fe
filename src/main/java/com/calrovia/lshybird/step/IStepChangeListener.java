package com.calrovia.lshybird.step;

/**
 * 步数变化监听
 */
public interface IStepChangeListener {
    /**
     * 步数变化
     */
    void onStepChange(String tag, long utc, int step);
}
