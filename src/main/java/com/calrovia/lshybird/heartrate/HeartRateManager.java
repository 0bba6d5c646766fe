/*
 * Connects the LSHeartRateManager measurement service to the hybrid layer's IHeartRateListener.
 * start stores a single listener and registers the shared instance as the measurement callback.
 * Each heart rate that arrives in onHeartRateChange is passed on to that listener. stop clears the
 * listener before stopping the measurement.
 */
package com.calrovia.lshybird.heartrate;

import com.calrovia.lsheartrate.LSHeartRateListener;
import com.calrovia.lsheartrate.LSHeartRateManager;

public class HeartRateManager implements LSHeartRateListener, IHrManagerImpl {

    /**
     * The enum constant builds the one HeartRateManager the first time the enum is used.
     */
    enum Singleton {
        INSTANCE;

        private HeartRateManager instance;

        Singleton() {
            instance = new HeartRateManager();
        }

        public final HeartRateManager getInstance() {
            return this.instance;
        }
    }

    private HeartRateManager() {
    }

    public static IHrManagerImpl getInstance() {
        return Singleton.INSTANCE.getInstance();
    }

    private IHeartRateListener mHeartRateListener;

    @Override
    public void onHeartRateChange(int hr) {
        // The field is read once, so a stop between the null check and the call cannot cause a
        // null call.
        IHeartRateListener listener = mHeartRateListener;
        if (listener != null) {
            listener.onHeartRateChange(hr);
        }
    }

    @Override
    public boolean start(IHeartRateListener listener) {
        mHeartRateListener = listener;
        return LSHeartRateManager.getInstance().startMeasure(HeartRateManager.this);
    }

    @Override
    public void stop() {
        mHeartRateListener = null;
        LSHeartRateManager.getInstance().stopMeasure();
    }
}
