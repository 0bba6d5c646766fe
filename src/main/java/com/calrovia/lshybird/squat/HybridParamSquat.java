/*
 * Serializable squat parameters: isStart reports whether action equals 1, and jsFuncName is
 * carried alongside it.
 */
package com.calrovia.lshybird.squat;

import java.io.Serializable;

/**
 * 深蹲参数
 */
public class HybridParamSquat implements Serializable {
    public int action;//1开始
    public String jsFuncName;

    public boolean isStart() {
        return action == 1;
    }
}
