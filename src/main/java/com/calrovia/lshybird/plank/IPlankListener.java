/*
 * Callback that receives each plank state value the measurement reports.
 */
package com.calrovia.lshybird.plank;

/**
 * 平板支撑变化监听
 */
public interface IPlankListener {
    void onPlankStateChange(int state);
}
