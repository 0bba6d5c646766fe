/*
 * Carries a heart-rate monitoring request. isStart is true only when action equals 1.
 */
package com.calrovia.lshybird.heartrate;

public class HybridParamHrMeasure {
    /**
     * 0.停止监测，1.开始监测
     */
    public int action;
    public String jsFuncName;

    public boolean isStart() {
        return action == 1;
    }
}
