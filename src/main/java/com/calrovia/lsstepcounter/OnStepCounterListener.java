package com.calrovia.lsstepcounter;

/**
 * 计步回调
 */
public interface OnStepCounterListener {

    /**
     * 今日步数变化
     *
     * @param tag     来源标识
     * @param utc     步数所属日期（当天 0 点的时间戳，毫秒）
     * @param newDay  是否是新的一天的第一次记录
     * @param step    今日步数
     */
    void onChangeStepCounter(String tag, long utc, boolean newDay, int step);

    /**
     * 跨天，今日步数清零
     */
    void onStepCounterClean();

    void log(String msg);
}
