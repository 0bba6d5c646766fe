/*
 * Listens for one custom step-message broadcast and passes its step count to a callback, which
 * always runs on the main thread.
 */
package com.cyvenix.efj.view.impl.servicebroadcast.steps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class StepMsgReceiver extends BroadcastReceiver {

    /**
     * When this is null, matching broadcasts are received but dropped.
     */
    private IStepCallback mIStepCallback;

    public StepMsgReceiver(IStepCallback iStepCallback) {
        this.mIStepCallback = iStepCallback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.beyondsoft.tiananlife.action.STEP_MSG_Receiver")) {
            // A broadcast without a steps extra reports 0.
            final int steps = intent.getIntExtra("steps", 0);
            if (mIStepCallback != null) {
                // Posting to the main looper lets updateStepUI safely touch views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mIStepCallback.updateStepUI(steps);
                    }
                });

            }
        }
    }

    public interface IStepCallback {
        void updateStepUI(int steps);
    }
}
