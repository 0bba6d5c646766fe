/*
 * Robolectric tests of the Me tab, driven against the inherited `server` backend. The first test
 * logs in and confirms the logout. It then checks the server's recorded calls and sessions,
 * MyApplication.session, the values in SPUtils and the screen's texts. The second test registers a
 * faked accelerometer and shakes it to reach DialogActivity, where it enters a second
 * BackendServer's address. It then shows that the login screen's SMS-code request reaches only
 * that server.
 */
package com.cyvenix.efj.view.impl.fragment;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.cyvenix.efj.ServerTest;
import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.R;
import com.cyvenix.efj.server.BackendServer;
import com.cyvenix.efj.utils.ConfigUrl;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.view.impl.activity.login.LoginActivity;
import com.cyvenix.efj.view.impl.activity.other.DialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab's logout, and the debug build's server switch (shake the phone on the main screen). */
@RunWith(RobolectricTestRunner.class)
public class MeTest extends ServerTest {


    @Test
    public void logoutEndsTheSessionAndClearsWhatLoginStored() {
        Activity main = Accounts.login(Accounts.openLogin(), server, "8600012345", "Abc12345");
        // Read before logging out, since the test expects logout to empty MyApplication.session;
        // the old value is needed to check the server dropped it.
        String session = MyApplication.session;

        AppDriver.tap(main, "退出登录");
        AppDriver.tap(main, "退出登录"); // the confirm sheet
        // Gives the quit request and its callbacks half a second to finish before anything is
        // asserted.
        AppDriver.settle(500);

        assertTrue(server.calls.contains("account/quit"));
        assertFalse(server.sessions.containsKey(session));
        assertEquals("", MyApplication.session);
        // With a default of "", these two checks pass whether the keys were removed or overwritten
        // with empty strings.
        assertEquals("", SPUtils.getString("session", ""));
        assertEquals("", SPUtils.getString("refreshToken", ""));
        // The default here is true, so this passes only if "login" is stored as false; merely
        // removing the key would fail it.
        assertFalse(SPUtils.getBoolean("login", true));
        assertTrue(AppDriver.texts(main).contains("点击登录"));
    }

    @Test
    public void shakingOpensTheServerSwitchWhichPointsTheAppAtTheGivenServer() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Added to the shadow SensorManager before the main screen is started, so an accelerometer
        // exists when the app looks for one.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // A second, separate backend; it is stopped in the finally block so it goes away even when
        // an assertion fails.
        BackendServer other = BackendServer.start();
        try {
            Activity main = Accounts.startAgain();
            // A single reading of 25 m/s² on the y axis, about 2.5 g, is enough for the main
            // screen to open the dialog, as the next assertion requires.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{0, 25, 0}).setTimestamp(1).build());
            Activity dialog = AppDriver.follow(main, 300);
            assertTrue(dialog instanceof DialogActivity);

            AppDriver.tap(dialog, "自定义");
            AppDriver.type(dialog, R.id.et_1, "127.0.0.1");
            AppDriver.tap(dialog, "确定");
            // Confirming with only the IP filled must keep the dialog open and show this toast;
            // the port is typed only afterwards.
            assertEquals("IP和端口号不能为空", AppDriver.lastToast());
            AppDriver.type(dialog, R.id.et_2, "" + other.port());
            AppDriver.tap(dialog, "确定");
            Activity login = AppDriver.follow(dialog, 500);

            assertEquals(other.location(), SPUtils.getString("location", ""));
            assertEquals("http://127.0.0.1:" + other.port() + "/", ConfigUrl.BASE_URL);
            assertTrue(login instanceof LoginActivity);
            // The login screen is driven only as far as requesting an SMS code, because that one
            // request shows which backend the app now talks to.
            AppDriver.click(login, R.id.iv_agree);
            AppDriver.type(login, R.id.et_name, "8600012345");
            AppDriver.click(login, R.id.tv_time);
            AppDriver.settle(300);
            assertTrue(other.calls.contains("account/getSmsCodeNew"));
            // The first server must not see the request, so the switch replaced the address rather
            // than adding a second one.
            assertFalse(server.calls.contains("account/getSmsCodeNew"));
        } finally {
            other.stop();
        }
    }
}
