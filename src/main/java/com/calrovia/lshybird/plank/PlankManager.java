/*
 * Process-wide plank manager that relays state changes from LSPlankManager to one registered
 * IPlankListener. start stores the listener and begins measuring with this object as the library
 * callback, returning the library's result. stop clears the listener and then stops measuring.
 */
package com.calrovia.lshybird.plank;

import com.calrovia.lsplank.LSPlankListener;
import com.calrovia.lsplank.LSPlankManager;

/**
 * 平板支撑管理类
 */
public final class PlankManager implements IPlankManagerImpl, LSPlankListener {

    private PlankManager() {
    }

    enum Singleton {
        INSTANCE;

        PlankManager instance = new PlankManager();
    }

    public static IPlankManagerImpl getInstance() {
        return Singleton.INSTANCE.instance;
    }

    private IPlankListener listener;

    @Override
    public void onPlankStateChange(int status) {
        // Reading the field once means a stop that clears it between the check and the call cannot
        // cause a call on null.
        IPlankListener listener = this.listener;
        if (null != listener) {
            listener.onPlankStateChange(status);
        }
    }

    @Override
    public boolean start(int plankModel, IPlankListener listener) {
        this.listener = listener;
        return LSPlankManager.getInstance().startMeasure(plankModel, this);
    }

    @Override
    public void stop() {
        listener = null;
        LSPlankManager.getInstance().stopMeasure();
    }

}
