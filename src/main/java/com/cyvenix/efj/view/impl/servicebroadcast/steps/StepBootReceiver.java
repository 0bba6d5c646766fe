/*
 * After a boot-completed broadcast, clears the StepService shutdown flag and calls updateOffState
 * on the step database with today's date and 1. Errors are printed, and the database helper is
 * always closed afterwards.
 */
package com.cyvenix.efj.view.impl.servicebroadcast.steps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvenix.efj.utils.StepDbHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 开关机
 */

public class StepBootReceiver extends BroadcastReceiver {

    private String TAG = "===/wz/BootShutdownReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        // Any broadcast other than boot completion is ignored.
        if (intent == null || !intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED))
            return;
        StepService.shutdowning = false;
        // The date is formatted as yyyy-MM-dd, for example 2020-01-05, to match the date key used
        // by updateOffState.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String thisDate = sdf.format(new Date());
        StepDbHelper dbHelper = StepDbHelper.getInstance(context);
        try {
            dbHelper.getConnection().updateOffState(thisDate, 1);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the helper even when the update throws.
            dbHelper.close();
        }

    }
}
