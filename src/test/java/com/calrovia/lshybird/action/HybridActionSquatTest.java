/*
 * Drives the squat action through the page bridge, with an accelerometer and a gravity sensor
 * added to Robolectric's SensorManager. Starting registers the SquatManager singleton on both
 * sensors, and hand-made events then walk through one squat. Stopping, or the page leaving the
 * screen, unregisters it. The singleton outlives each test, so tearDown stops its measuring before
 * the server stops.
 */
package com.calrovia.lshybird.action;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.calrovia.lshybird.HybridPage;
import com.calrovia.lshybird.PageWebView;
import com.calrovia.lshybird.squat.SquatManager;
import com.cyvenix.efj.server.BackendServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The squat action as a page starts and stops it, counting from the phone's accelerometer and gravity sensors (the phone
 * held upright against the chest: gravity along y).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageWebView.class)
public class HybridActionSquatTest {

    private BackendServer server;
    private ShadowSensorManager sensors;
    private Sensor accelerometer;
    private Sensor gravity;
    private HybridPage page;

    @Before
    public void setUp() {
        // Sensors are added before the page opens, so they exist when the squat action asks for
        // them.
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        sensors = shadowOf(manager);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);
        sensors.addSensor(accelerometer);
        sensors.addSensor(gravity);
        server = BackendServer.start();
        HybridPage.initHost(server);
        page = HybridPage.open("https://sports.example/h5/squat.html");
    }

    @After
    public void tearDown() {
        // SquatManager is a singleton, so a test that never stopped it would leave it listening
        // into the next test.
        SquatManager.getInstance().stopMeasure();
        server.stop();
    }

    @Test
    public void squatIsCountedFromTheAccelerometer() throws Exception {
        page.call("squat", "{\"action\":1}", "onSquat");
        assertTrue(sensors.hasListener(SquatManager.getInstance(), accelerometer));
        assertTrue(sensors.hasListener(SquatManager.getInstance(), gravity));

        // Gravity is sent before any acceleration, along y as the upright phone sees it.
        send(gravity, 0f, 9.81f, 0f);
        send(accelerometer, 0.1f, 9.8f, 0.2f); // standing still: nothing
        send(accelerometer, 0f, 13.5f, 0f);    // braking at the bottom of the squat
        Thread.sleep(520);                      // (the counter times the phases by the wall clock)
        send(accelerometer, 0f, 6f, 0f);        // rising and slowing at the top
        Thread.sleep(250);
        send(accelerometer, 0f, 7f, 5f);        // settled: one squat
        // Only the settled sample completes a squat; the wait ends at one answer, and the size
        // check confirms no more came.
        List<JSONObject> answers = page.answers("onSquat", 1, 1000);
        assertEquals(1, answers.size());
        assertEquals(0, answers.get(0).getInt("errno"));
        assertEquals("the page counts each event 0", 0, answers.get(0).getJSONObject("data").getInt("event"));

        // action 0 stops counting and removes the manager from every sensor.
        page.call("squat", "{\"action\":0}", "onSquat");
        assertFalse(sensors.hasListener(SquatManager.getInstance()));
    }

    @Test
    public void aPageLeavingTheScreenStopsCountingAndAnswersErrorTwo() throws Exception {
        page.call("squat", "{\"action\":1}", "onSquat");
        // Pausing and stopping the page's activity ends counting, and the last answer through the
        // same callback carries errno 2.
        page.controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, page.answer("onSquat", 1000).getInt("errno"));
        assertFalse(sensors.hasListener(SquatManager.getInstance()));
    }

    /**
     * Each event is stamped with the current nanoTime. The main looper is idled so answers posted
     * to the page run before the next sample.
     */
    private void send(Sensor sensor, float x, float y, float z) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                .setValues(new float[]{x, y, z}).setTimestamp(System.nanoTime()).build(), sensor);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
