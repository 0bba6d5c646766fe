package com.calrovia.lshybird.pushup;

/**
 * 俯卧撑对外接口
 */
public interface IPushUpManagerImpl {
    /**
     * 开始俯卧撑测量
     * @param pushUpModel 俯卧撑测量使用模式
     * @param pushUpListener 俯卧撑计数监听
     * @return 是否能开始测量
     */
    boolean start(int pushUpModel, IPushUpListener pushUpListener);
    /**
     * 停止俯卧撑测量
     */
    void stop();
}
