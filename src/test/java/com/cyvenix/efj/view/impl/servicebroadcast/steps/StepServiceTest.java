/*
 * Robolectric test of StepService with a faked step-counter sensor. It feeds cumulative counter
 * readings and checks the day's total in StepDbHelper, including across a shutdown broadcast
 * followed by a boot broadcast. It then restarts the service late in the day and checks the total
 * the backend stored. setUp moves the default time zone so the local clock reads 23:00. tearDown
 * restores the zone and resets the static StepService.shutdowning, which would otherwise carry
 * into later tests in the same JVM.
 */
package com.cyvenix.efj.view.impl.servicebroadcast.steps;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.SystemClock;

import com.cyvenix.efj.ServerTest;
import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.utils.StepDbHelper;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The step counter: steps counted from the step sensor, kept over a shutdown, uploaded as the service schedules it. */
@RunWith(RobolectricTestRunner.class)
public class StepServiceTest extends ServerTest {

    /**
     * Saved before setUp changes it, because TimeZone.setDefault affects the whole JVM.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private SensorManager sensors;
    private Sensor counter;

    @Before
    public void setUp() {
        // a phone with a step counter, storage allowed, where it is 23:00 (the daily upload is due from 22:30)
        int utc = (int) (System.currentTimeMillis() / 60000 % (24 * 60));
        // Offset in minutes that turns UTC into 23:00 (1380), kept within [-720, 720): for 860 it
        // is floorMod(1380 - 860 + 720, 1440) - 720 = 520, i.e. +08:40.
        int offset = Math.floorMod(23 * 60 - utc + 12 * 60, 24 * 60) - 12 * 60;
        // Builds an ID such as "GMT+08:40". 23:00 also leaves an hour before midnight, so `today`
        // stays the same date for the whole test.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+",
                Math.abs(offset) / 60, Math.abs(offset) % 60)));
        // Declares the step-counter feature as present; the sensor itself is added separately
        // below.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, true);
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        StepService.shutdowning = false;
    }

    private void walk(float counted) {
        // Each reading waits just over 3 s of real time, with a 5 s cap, so that no reading falls
        // inside the service's interval and gets skipped.
        final long since = System.currentTimeMillis(); // the service reads the counter at most every 3 s of the wall clock
        AppDriver.waitFor(() -> System.currentTimeMillis() - since > 3100, 5000);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter)
                .setValues(new float[]{counted}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
    }

    private static ServiceController<StepService> start() {
        // startCommand(0, 1) runs onStartCommand with no flags and start id 1 after onCreate, as a
        // real start would.
        return Robolectric.buildService(StepService.class, new Intent()).create().startCommand(0, 1);
    }

    @Test
    public void stepsAreCountedOverAShutdownAndTheDaysCountIsUploaded() {
        Accounts.login(Accounts.openLogin(), server, "8600012345", "Abc12345");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        ServiceController<StepService> service = start();
        walk(1200); // the counter since the phone's boot
        walk(1500);
        walk(1830);
        StepDbHelper db = StepDbHelper.getInstance(RuntimeEnvironment.getApplication());
        // The first reading, 1200, is the baseline; 1500 adds 300 and 1830 adds 330, so the day
        // has 630 steps.
        assertEquals(630, db.getConnection().getSteps(today));
        db.close();

        // A shutdown followed by a boot, after which the sensor's cumulative count restarts from
        // zero.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.action.ACTION_SHUTDOWN"));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppDriver.settle(300);
        walk(40); // the counter starts again after the boot
        // After the boot the reading of 40 is added whole rather than taken as a new baseline: 630
        // + 40 = 670.
        assertEquals(670, db.getConnection().getSteps(today));
        db.close();

        service.destroy();
        start(); // started again after 22:30: the day's upload is due at once
        // Waits up to 5 s for the upload request, then another 500 ms so the server has stored
        // what it received.
        AppDriver.waitFor(() -> server.calls.contains("stepNumber/saveStepNumber"), 5000);
        AppDriver.settle(500);
        // Stays -1 if no entry has today's date, which makes the assertion below fail.
        int uploaded = -1;
        for (com.google.gson.JsonElement e : server.store.list("stepCounts")) {
            JsonObject day = e.getAsJsonObject();
            if (day.get("date").getAsString().equals(today)) uploaded = day.get("steps").getAsInt();
        }
        assertEquals(670, uploaded); // the agent's count of the day

    }
}
