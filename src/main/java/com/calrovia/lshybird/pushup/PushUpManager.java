/*
 * Process-wide push-up manager that forwards counts from LSPushUpManager to one IPushUpListener.
 * start keeps the listener and starts measuring with this object as the library callback,
 * returning the library's result. stop drops the listener before stopping, so counts that arrive
 * afterwards are ignored.
 */
package com.calrovia.lshybird.pushup;

import com.calrovia.lspushupcounter.LSPushUpListener;
import com.calrovia.lspushupcounter.LSPushUpManager;

/**
 * 俯卧撑管理类
 */
public class PushUpManager implements IPushUpManagerImpl, LSPushUpListener {

    private IPushUpListener mPushUpListener;

    private PushUpManager() {
    }

    enum Singleton {
        INSTANCE;
        private PushUpManager instance;

        /**
         * An enum constant is created once when the enum is initialised, so this constructor runs
         * once and every getInstance call returns the same object.
         */
        Singleton() {
            instance = new PushUpManager();
        }

        public final PushUpManager getInstance() {
            return instance;
        }
    }

    public static IPushUpManagerImpl getInstance() {
        return Singleton.INSTANCE.getInstance();
    }

    @Override
    public void onPushUpCount(int status) {
        IPushUpListener mPushUpListener = this.mPushUpListener;
        if (null != mPushUpListener) {
            mPushUpListener.onPushUpCount(status);
        }
    }

    @Override
    public boolean start(int pushUpModel, IPushUpListener pushUpListener) {
        this.mPushUpListener = pushUpListener;
        return LSPushUpManager.getInstance().startMeasure(pushUpModel, this);
    }

    @Override
    public void stop() {
        this.mPushUpListener = null;
        LSPushUpManager.getInstance().stopMeasure();
    }

}
