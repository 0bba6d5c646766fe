/*
 * Push-up command from the hybrid page; only action 1 counts as start.
 */
package com.calrovia.lshybird.pushup;

public class HybridParamPushUp {
    // 行为
    public int action;

    // 俯卧撑计数变化回调函数
    public String jsFuncName;

    public boolean isStart() {
        return action == 1;
    }
}
