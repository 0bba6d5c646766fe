package com.calrovia.lshybird.action;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.Settings;

import com.calrovia.lshybird.DeviceCamera;
import com.calrovia.lshybird.FaceFinder;
import com.calrovia.lshybird.FrameJpeg;
import com.calrovia.lshybird.HybridPage;
import com.calrovia.lshybird.PageWebView;
import com.calrovia.lshybird.heartrate.HeartRateManager;
import com.calrovia.lshybird.plank.PlankManager;
import com.calrovia.lshybird.pushup.PushUpManager;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.server.BackendServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The camera actions of the bridge (hrMeasure, pushUp, plank) as a page starts and stops them, fed with preview frames
 * from the phone's camera; a refused camera permission and a page leaving the screen end in the codes the actions return.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PageWebView.class, DeviceCamera.class, FrameJpeg.class, FaceFinder.class})
public class HybridCameraActionTest {

    /** pushUp / plank skip frames that come within 200 ms (wall clock) of the last one. */
    private static final long FRAME_GAP_MS = 220;

    private BackendServer server;
    private HybridPage page;

    @Before
    public void setUp() {
        DeviceCamera.reset();
        server = BackendServer.start();
        HybridPage.initHost(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        page = HybridPage.open("https://sports.example/h5/sport.html");
    }

    @After
    public void tearDown() {
        HeartRateManager.getInstance().stop();
        PushUpManager.getInstance().stop();
        PlankManager.getInstance().stop();
        DeviceCamera.reset();
        server.stop();
    }

    @Test
    public void hrMeasureReportsThePulseOfTheFingerOnTheCamera() throws Exception {
        DeviceCamera.install(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        page.call("hrMeasure", "{\"action\":1}", "onHr");
        assertNotNull("the camera is open", DeviceCamera.current());
        Camera.Size size = DeviceCamera.previewSize();
        assertEquals("the smallest preview", 320, size.width);

        // no finger on the lens: dark frames give nothing
        for (int i = 0; i < 60; i++) frame(DeviceCamera.flat(size.width, size.height, 30, 128, 128), 33);
        assertTrue(page.answers("onHr").isEmpty());

        // a finger over lens and flash: red frames whose brightness pulses at 72 beats a minute, 30 frames a second
        for (int i = 0; i < 30 * 8; i++) {
            double t = i / 30.0;
            int y = (int) Math.round(120 + 12 * Math.sin(2 * Math.PI * t * 72 / 60));
            frame(DeviceCamera.flat(size.width, size.height, y, 128, 200), 33);
        }
        List<JSONObject> answers = page.answers("onHr");
        assertTrue("heart rate reported: " + answers, !answers.isEmpty());
        int hr = Integer.parseInt(answers.get(answers.size() - 1).getJSONObject("data").getString("hr"));
        assertTrue("hr " + hr, hr >= 68 && hr <= 76);
        assertEquals(0, answers.get(0).getInt("errno"));

        page.call("hrMeasure", "{\"action\":0}", "onHr");
        assertNull("the camera is released", DeviceCamera.current());
    }

    @Test
    public void pushUpCountsFromTheDistanceOfTheEyes() throws Exception {
        DeviceCamera.install(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        DeviceCamera.install(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        page.call("pushUp", "{\"action\":1}", "onPushUp");
        assertEquals("the front camera", 1, org.robolectric.shadows.ShadowCamera.getLastOpenedCameraId());
        Camera.Size size = DeviceCamera.previewSize();

        // down near the phone (eyes far apart), up away from it (eyes closer): two push-ups, then the face leaves
        int[] eyes = {80, 80, 80, 40, 80, 40};
        for (int d : eyes) slowFrame(DeviceCamera.face(size.width, size.height, d));
        slowFrame(DeviceCamera.flat(size.width, size.height, 200, 128, 128));

        List<Integer> events = new ArrayList<>();
        for (JSONObject answer : page.answers("onPushUp")) events.add(answer.getJSONObject("data").getInt("event"));
        // -1 a face is seen, 0 one push-up (the page counts them), -2 no face
        assertEquals("[-1, 0, 0, -2]", events.toString());

        page.call("pushUp", "{\"action\":0}", "onPushUp");
        assertNull(DeviceCamera.current());
    }

    @Test
    public void plankTellsWhetherTheBodyStaysInFrame() throws Exception {
        DeviceCamera.install(0, Camera.CameraInfo.CAMERA_FACING_FRONT);
        page.call("plank", "{\"action\":1}", "onPlank");
        Camera.Size size = DeviceCamera.previewSize();

        // the first frames set the scene (the body in plank), later ones are compared with it
        for (int i = 0; i < 5; i++) slowFrame(DeviceCamera.flat(size.width, size.height, 100, 128, 128));
        assertTrue(page.answers("onPlank").isEmpty());
        slowFrame(DeviceCamera.flat(size.width, size.height, 104, 128, 128));
        slowFrame(DeviceCamera.flat(size.width, size.height, 180, 128, 128));

        List<JSONObject> answers = page.answers("onPlank");
        assertEquals(2, answers.size());
        assertEquals(-1, answers.get(0).getJSONObject("data").getInt("event"));
        assertEquals(-2, answers.get(1).getJSONObject("data").getInt("event"));

        page.call("plank", "{\"action\":0}", "onPlank");
        assertNull(DeviceCamera.current());
    }

    @Test
    public void plankWithoutAFrontCameraAnswersErrorOne() throws Exception {
        DeviceCamera.install(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        page.call("plank", "{\"action\":1}", "onPlank");
        assertEquals(1, page.answer("onPlank", 1000).getInt("errno"));
        assertNull(DeviceCamera.current());
    }

    @Test
    public void aRefusedCameraPermissionAnswersErrorOne() throws Exception {
        DeviceCamera.install(0, Camera.CameraInfo.CAMERA_FACING_FRONT);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        String[][] actions = {{"hrMeasure", "onHr"}, {"pushUp", "onPushUp"}, {"plank", "onPlank"}};
        for (String[] action : actions) {
            page.call(action[0], "{\"action\":1}", action[1]);
            page.answerPermissionRequest(false);
            assertTrue(action[0], AppDriver.dialogTexts().contains("警告"));
            AppDriver.tap(page.activity, "取消");
            assertEquals(action[0], 1, page.answer(action[1], 1000).getInt("errno"));
            assertNull(action[0], DeviceCamera.current());
        }

        // "前往" takes the user to the app's settings, and the page still hears the refusal
        page.call("pushUp", "{\"action\":1}", "onPushUp2");
        page.answerPermissionRequest(false);
        AppDriver.tap(page.activity, "前往");
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + RuntimeEnvironment.getApplication().getPackageName(), settings.getDataString());
        assertEquals(1, page.answer("onPushUp2", 1000).getInt("errno"));
    }

    @Test
    public void aPageLeavingTheScreenStopsTheCameraAndAnswersErrorTwo() throws Exception {
        DeviceCamera.install(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        page.call("hrMeasure", "{\"action\":1}", "onHr");
        assertNotNull(DeviceCamera.current());
        page.controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, page.answer("onHr", 1000).getInt("errno"));
        assertNull(DeviceCamera.current());
    }

    /** One preview frame, then the clock moves on by ms (the heart rate meter times frames by the system clock). */
    private static void frame(byte[] nv21, long ms) {
        assertTrue("a camera is previewing", DeviceCamera.deliver(nv21));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** One preview frame for the detectors that time frames by the wall clock. */
    private static void slowFrame(byte[] nv21) throws InterruptedException {
        Thread.sleep(FRAME_GAP_MS);
        assertTrue("a camera is previewing", DeviceCamera.deliver(nv21));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
