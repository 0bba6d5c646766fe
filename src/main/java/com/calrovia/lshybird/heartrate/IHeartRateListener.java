/*
 * Callback that receives each heart rate value as an int.
 */
package com.calrovia.lshybird.heartrate;

public interface IHeartRateListener {
    void onHeartRateChange(int hr);
}
