package com.calrovia.lsplank;

public interface LSPlankManagerImpl {
    /**
     * @param screenOrientation 手机方向 ,Surface.ROTATION_90 是横屏幕向右偏90度 . 可参照Surface的几个常量
     * @return 是否成功开启
     */
    boolean startMeasure(int screenOrientation, LSPlankListener listener);
    void stopMeasure();
}
