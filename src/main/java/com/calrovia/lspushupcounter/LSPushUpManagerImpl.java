package com.calrovia.lspushupcounter;

public interface LSPushUpManagerImpl {
    /**
     * tips:
     * @param screenOrientation 手机方向 ,Surface.ROTATION_90 是横屏幕向右偏90度 . 可参照Surface的几个常量
     * @return 是否成功开启
     */
    boolean startMeasure(int screenOrientation, LSPushUpListener listener); // screenOrientation：0~3

    void stopMeasure();
}
