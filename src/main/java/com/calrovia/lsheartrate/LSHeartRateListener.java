package com.calrovia.lsheartrate;

public interface LSHeartRateListener {
    /**
     * @param hr 心率（次/分）；小于 0 时为错误码，见 {@link LSHeartRateManager#ERROR_CAMERA}
     */
    void onHeartRateChange(int hr);
}
