/*
 * Handles the system shutdown broadcast by raising StepService's static shutdowning flag, then
 * writing an off state of 1 for the current day's row in the step database.
 */
package com.cyvenix.efj.view.impl.servicebroadcast.steps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvenix.efj.utils.StepDbHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 当手机关机时，记录为关机状态，开机后继续累加计步
 */

public class StepShutdownReceiver extends BroadcastReceiver {
    private String TAG = "===/wz/BootShutdownReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every other action, and a null intent, leaves the flag and database untouched.
        if (intent != null && intent.getAction()
                .equals("android.intent.action.ACTION_SHUTDOWN")) {
            StepService.shutdowning = true;
            // The day key uses the yyyy-MM-dd pattern in the device's default time zone.
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            StepDbHelper dbHelper = StepDbHelper.getInstance(context);
            try {
                StepDbHelper helper = dbHelper.getConnection();
                helper.updateOffState(today, 1);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs whether or not the update succeeds.
                dbHelper.close();
            }

        }
    }
}
