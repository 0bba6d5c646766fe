package com.calrovia.lshybird.plank;

/**
 * 平板支撑对外接口
 */
public interface IPlankManagerImpl {
    /**
     * 开始平板支撑测量
     * @param plankModel 平板支撑测量使用模式
     * @param plankListener 平板支撑变化监听
     * @return 是否能开始测量
     */
    boolean start(int plankModel, IPlankListener plankListener);
    /**
     * 停止平板支撑测量
     */
    void stop();
}
