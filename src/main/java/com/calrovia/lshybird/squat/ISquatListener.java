/*
 * Receives the running squat total each time another squat is counted.
 */
package com.calrovia.lshybird.squat;

/**
 * 深蹲事件监听器
 */
public interface ISquatListener {
    void onSquatCount(int count);
}
