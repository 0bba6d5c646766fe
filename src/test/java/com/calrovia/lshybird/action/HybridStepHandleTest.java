/*
 * Checks the step bridge actions against Robolectric's sensor shadow. walk feeds a shadow step
 * counter with cumulative since-boot readings, and the page's answers report steps counted from
 * the day's first reading. Uploads go to a BackendServer whose store and call log the helpers
 * read. waitForSteps polls the stored hybridSteps for today and one source, count tallies calls to
 * one path, and quiet waits until the call log stops growing. No upload is sent until a user has
 * been logged in and read through readUserInfo. A revoked token makes an upload answer failure and
 * is followed by a new login.
 */
package com.calrovia.lshybird.action;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.calrovia.lshybird.HybridPage;
import com.calrovia.lshybird.PageWebView;
import com.calrovia.lshybird.user.LsUserManage;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.server.BackendServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The step actions (getStep, registerStepChange, uploadStepToService) as a page calls them, counted from the phone's step
 * counter sensor (steps since boot) and uploaded to the SDK's server for the logged-in user and day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageWebView.class)
public class HybridStepHandleTest {

    /**
     * The agent code used both to log in and to find this user's rows in the server store.
     */
    private static final String AGENT = "8600012345";

    private BackendServer server;
    private Sensor stepCounter;
    private ShadowSensorManager sensors;
    private HybridPage page;

    @Before
    public void setUp() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        sensors = shadowOf(manager);
        // A shadow TYPE_STEP_COUNTER sensor is added to the manager before the page is opened.
        stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors.addSensor(stepCounter);
        server = BackendServer.start();
        HybridPage.initHost(server);
        page = HybridPage.open("https://sports.example/h5/steps.html");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void getStepAndRegisterStepChangeFollowTheStepCounter() throws Exception {
        // The first reading sets the day's base, so 73620 minus 73500 gives the 120 that getStep
        // returns.
        walk(73500); // today's first reading: counting starts here
        walk(73620);
        page.call("getStep", null, "onGetStep");
        assertEquals(120, page.answer("onGetStep", 1000).getJSONObject("data").getInt("step"));

        // Once a callback is registered, the next reading answers it: 73680 minus 73500 is 180,
        // with utc set to today's local midnight.
        page.call("registerStepChange", null, "onStepChange");
        walk(73680);
        JSONObject change = page.answer("onStepChange", 1000).getJSONObject("data");
        assertEquals(180, change.getInt("step"));
        assertEquals(today(), change.getLong("utc"));

        // The 73700 reading after this call sends no answer.
        page.call("registerStepChange", null, ""); // no callback: stop listening
        walk(73700);
        // settle gives any stray answer time to arrive, and the count stays at the one change.
        AppDriver.settle(100);
        assertEquals(1, page.answers("onStepChange").size());
        page.call("getStep", null, "onGetStep");
        // getStep still follows the counter after unregistering: 73700 minus 73500 is 200.
        assertEquals(200, page.answer("onGetStep", 1000).getJSONObject("data").getInt("step"));
    }

    @Test
    public void uploadStepToServiceStoresTheDaysStepsForTheUser() throws Exception {
        // 20000 becomes the base, so 321 steps are counted before any login.
        walk(20000);
        walk(20321);
        // before the page has read the user (TA login) there is nobody to upload for
        page.call("uploadStepToService", null, "onUpload");
        // Without a read user, the upload neither answers nor reaches the server; the call log is
        // printed on failure.
        AppDriver.settle(300);
        assertTrue(page.answers("onUpload").isEmpty());
        assertFalse(server.calls.toString(), server.calls.toString().contains("step"));

        // Creates the agent's account on the server, and readUserInfo then reads that user into
        // the page's SDK.
        HybridPage.login(server, AGENT, "张丽", "13800138000");
        page.call("readUserInfo", "{\"expired\":true}", "onUser");
        assertEquals(0, page.answer("onUser", 5000).getInt("errno"));
        // logging in uploads what was counted so far
        waitForSteps("saas", 321);
        quiet(); // its answer handled before the next upload

        // The answer reports the day's total rather than the 79 new steps: 20400 minus 20000 is
        // 400, with code 200.
        walk(20400);
        page.call("uploadStepToService", null, "onUpload");
        JSONObject answer = page.answer("onUpload", 5000).getJSONObject("data");
        assertEquals(200, answer.getInt("code"));
        assertEquals(400, answer.getInt("step"));
        // The same total is stored under both sources.
        waitForSteps("saas", 400);
        waitForSteps("ta", 400);

        // nothing new: answered at once, nothing sent (once the uploads under way have arrived)
        int calls = quiet();
        // With no new steps, the answer still has code 200, and the call count stays what quiet
        // returned.
        page.call("uploadStepToService", null, "onUpload2");
        assertEquals(200, page.answer("onUpload2", 1000).getJSONObject("data").getInt("code"));
        assertEquals(calls, server.calls.size());
    }

    /** Waits until no upload has reached the server for a while and the app has handled the answers; the calls. */
    private int quiet() throws InterruptedException {
        // Starting at -1 makes the loop run at least once, even when no call has been logged.
        int calls = -1;
        // The loop ends only when one round of a 500 ms sleep plus settle adds no call, so each
        // wait takes at least one such round.
        while (calls != server.calls.size()) {
            calls = server.calls.size();
            Thread.sleep(500);
            AppDriver.settle(100);
        }
        return calls;
    }

    @Test
    public void aStaleAccessTokenAnswersFailureAndLogsInAgain() throws Exception {
        // 50 steps are counted before login, and the login upload stores them.
        walk(31000);
        walk(31050);
        HybridPage.login(server, AGENT, "张丽", "13800138000");
        page.call("readUserInfo", "{\"expired\":true}", "onUser");
        // The token read now is kept so the check below can tell that a new one replaced it.
        final String token = page.answer("onUser", 5000).getJSONObject("data").getString("accessToken");
        waitForSteps("saas", 50);

        // the server no longer knows the SDK's token
        synchronized (server.store) {
            // Taken under server.store's lock, as waitForSteps does. The server then no longer
            // matches the token the SDK holds.
            user().addProperty("accessToken", "revoked");
        }
        // Logins are counted before the upload, so a later rise shows a new login.
        final int logins = count("tiananuser_service/user/login");
        walk(31090);
        page.call("uploadStepToService", null, "onUpload");
        JSONObject answer = page.answer("onUpload", 5000).getJSONObject("data");
        // The rejected upload answers code -1 and still reports 90 steps, 31090 minus 31000.
        assertEquals(-1, answer.getInt("code"));
        assertEquals(90, answer.getInt("step"));
        assertTrue("logs in again", AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Passes only after a new login call, with a TA login present whose token differs
                // from the one read before.
                return count("tiananuser_service/user/login") > logins && LsUserManage.getInstance().getTaLoginInfo() != null
                        && !token.equals(LsUserManage.getInstance().getTaLoginInfo().getAccessToken());
            }
        }, 5000));
    }

    /** The step counter reports counter steps since boot. */
    private void walk(int counter) {
        // The reading is sent as a one-value float array, timestamped with System.nanoTime, to the
        // shadow counter's listeners.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(stepCounter)
                .setValues(new float[]{counter}).setTimestamp(System.nanoTime()).build(), stepCounter);
    }

    private JsonObject user() {
        // A linear search of hybridUsers by userId; an AssertionError fails the test if the login
        // never created the user.
        for (JsonElement e : server.store.list("hybridUsers")) {
            if (AGENT.equals(e.getAsJsonObject().get("userId").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no TA user " + AGENT);
    }

    private int count(String path) {
        int n = 0;
        // Counts exact matches only, so longer paths that contain this one are not counted.
        for (String call : server.calls) if (call.equals(path)) n++;
        return n;
    }

    /** Waits for the server to keep step for the user today from source ("saas" or "ta"). */
    private void waitForSteps(final String source, final int step) {
        // Today in the local zone as yyyy-MM-dd, the form the stored date field is compared
        // against.
        final String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        boolean kept = AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The store is read under its lock because the server may be writing to it
                // meanwhile.
                synchronized (server.store) {
                    for (JsonElement e : server.store.list("hybridSteps")) {
                        JsonObject o = e.getAsJsonObject();
                        if (o.get("userId").getAsString().equals(AGENT) && o.get("date").getAsString().equals(day)
                                && o.get("source").getAsString().equals(source) && o.get("step").getAsInt() == step) {
                            return true;
                        }
                    }
                }
                return false;
            }
        }, 5000);
        // On timeout the message lists the stored steps and the call log.
        assertTrue(source + " " + step + " kept: " + server.store.list("hybridSteps") + " " + server.calls, kept);
    }

    private static long today() {
        // Today's local midnight in milliseconds, which is what the step change's utc is compared
        // with.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
