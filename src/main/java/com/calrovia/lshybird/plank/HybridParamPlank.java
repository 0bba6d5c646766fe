/*
 * Request body of the plank command, where only action 1 means start.
 */
package com.calrovia.lshybird.plank;

/**
 * 平板支撑参数
 */
public class HybridParamPlank {
    // 行为：1 开始，其他停止
    public int action;

    // 平板支撑状态变化回调函数
    public String jsFuncName;

    public boolean isStart() {
        return action == 1;
    }
}
