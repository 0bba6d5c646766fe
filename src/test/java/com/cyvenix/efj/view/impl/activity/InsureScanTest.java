/*
 * Runs each SenseTime job the insurance page can request from a fresh start and checks the whole
 * chain. The chain is the camera permission dialog, the SDK screen created with the app's
 * configuration, its closing with the licence-not-found code, and the JSON the app then evaluates
 * in the page. A lifecycle recorder fills created and shown. createdOf and the assertions read
 * these afterwards because the scan screens close before the test looks. setUp clears the static
 * session, agent and reload fields, defines a back and a front camera, and starts a BackendServer.
 */
package com.cyvenix.efj.view.impl.activity;

import android.app.Activity;
import android.app.Application;
import android.hardware.Camera;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.R;
import com.cyvenix.efj.server.BackendServer;
import com.cyvenix.efj.view.impl.activity.login.LoginActivity;
import com.cyvenix.efj.view.impl.fragment.BottomWebViewFragment;
import com.cyvenix.efj.view.impl.fragment.HomeFragment;
import com.cyvenix.efj.view.impl.fragment.MeFragment;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.sensetime.sample.common.bankcard.BankCardActivity;
import com.sensetime.sample.common.bankcard.BankCardScanConfiguration;
import com.sensetime.sample.common.idcard.quality.ActivityUtils;
import com.sensetime.sample.common.idcard.quality.IdCardActivity;
import com.sensetime.sample.common.idcard.quality.IdCardScanConfiguration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The insurance page's SenseTime jobs, from the app's start (login, Home → 在线投保): the page asks through
 * window.VueJSBridge for an ID-card scan, a bank-card scan or face liveness; the app asks for the camera, opens the
 * scanning screen, which ends in the SDK's refusal (no licence file ships with the app), and hands that result to the
 * page. A refused camera ends in the app's own message and no screen.
 */
@RunWith(RobolectricTestRunner.class)
public class InsureScanTest {

    /**
     * Started in setUp and stopped in tearDown, because this class does not extend ServerTest.
     */
    private BackendServer server;
    /** The screens the app showed, each with its visible texts once created. */
    private final List<String> shown = new ArrayList<>();
    /**
     * In the same order as shown, but the Activity objects themselves, for instanceof and
     * isFinishing checks.
     */
    private final List<Activity> created = new ArrayList<>();
    /**
     * Only post-created is recorded, when the layout exists and its texts can be read; the other
     * callbacks are required by the interface and left empty.
     */
    private final Application.ActivityLifecycleCallbacks recorder = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
            created.add(activity);
            // A class name followed by the list's text form, e.g. "IdCardActivity[请将身份证人像面放入框内]"
            // when the screen shows one text; the tests match these strings exactly with contains.
            shown.add(activity.getClass().getSimpleName() + AppDriver.texts(activity));
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    @Before
    public void setUp() {
        // Empty session and agent code so the app starts logged out, which openInsure relies on
        // when 在线投保 asks for login.
        MyApplication.session = "";
        MyApplication.agentCode = "";
        HomeFragment.mHomeNeedReload = false;
        MeFragment.mMeNeedReload = false;
        BottomWebViewFragment.mNeedReloadPage = false;
        // the phone's cameras
        ShadowCamera.clearCameraInfo();
        // Camera 0 faces back and camera 1 faces front; camera() gives each its orientation.
        camera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        camera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        // The server is started and handed to AppDriver, and the recorder is registered last, so
        // every screen from openInsure on is captured.
        server = BackendServer.start();
        AppDriver.useServer(server);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(recorder);
    }

    @After
    public void tearDown() {
        // Unregistering first stops the application from recording into lists that belong to the
        // next test; then the server and cameras go.
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(recorder);
        server.stop();
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void idCardScanEndsInTheMissingLicenceAndThePageGetsIt() throws Exception {
        InsureActivity insure = openInsure();

        // "portrait" requests the portrait side; the configuration check below expects scan side 1
        // for it.
        page(insure, "openIDCard", "portrait");
        assertTrue("the camera is asked for", AppDriver.dialogTexts().contains("要允许此应用使用 CAMERA 吗？"));
        AppDriver.answerPermissions(true);
        // After 600 ms the scan screen has opened and closed, and InsureActivity must be on top
        // again.
        Activity top = AppDriver.follow(insure, 600);

        assertTrue(top.toString(), top == insure);
        // createdOf also asserts that the scan screen is finishing.
        IdCardActivity scan = createdOf(IdCardActivity.class);
        IdCardScanConfiguration config = scan.getIntent().getParcelableExtra("extra_id_card_detect_configuration");
        assertEquals("人像面", 1, config.getScanSide());
        assertTrue(shown.toString(), shown.contains("IdCardActivity[请将身份证人像面放入框内]"));
        // Confirms the condition that makes the SDK refuse: no licence file under the files
        // folder.
        assertFalse("no licence ships with the app", new File(insure.getFilesDir(), "assets/SENSEID_OCR.lic").exists());
        JSONObject result = pageGot(insure, "IDCard");
        // The app reports the refusal as resultCode "0", with the SDK's code in thirdReturnCode
        // and the message 识别错误.
        assertEquals("0", result.getString("resultCode"));
        assertEquals(String.valueOf(ActivityUtils.RESULT_CODE_LICENSE_FILE_NOT_FOUND), result.getString("thirdReturnCode"));
        assertEquals("识别错误", result.getString("message"));
        assertEquals("02", result.getString("mobileType"));
    }

    @Test
    public void bankCardScanEndsInTheMissingLicenceAndThePageGetsIt() throws Exception {
        InsureActivity insure = openInsure();

        page(insure, "openBankCard");
        assertTrue("the camera is asked for", AppDriver.dialogTexts().contains("要允许此应用使用 CAMERA 吗？"));
        AppDriver.answerPermissions(true);
        Activity top = AppDriver.follow(insure, 600);

        assertTrue(top.toString(), top == insure);
        BankCardActivity scan = createdOf(BankCardActivity.class);
        BankCardScanConfiguration config = scan.getIntent().getParcelableExtra("extra_scan_configuration");
        // The app asks for no retry and a 15-second limit.
        assertFalse(config.isRetryEnable());
        assertEquals(15, config.getTimeLimit());
        assertTrue(shown.toString(), shown.contains("BankCardActivity[请将银行卡放入框内]"));
        assertFalse(new File(insure.getFilesDir(), "assets/SenseID_BankCard.lic").exists());
        JSONObject result = pageGot(insure, "bankCard");
        assertEquals("0", result.getString("resultCode"));
        assertEquals(String.valueOf(com.sensetime.sample.common.bankcard.ActivityUtils.RESULT_CODE_LICENSE_FILE_NOT_FOUND),
                result.getString("thirdReturnCode"));
        // Maps the returned number back through the SDK's own table, so the check does not depend
        // on the number's value.
        assertEquals("LICENSE_FILE_NOT_FOUND", com.sensetime.sample.common.bankcard.ActivityUtils
                .getErrorMessage(Integer.parseInt(result.getString("thirdReturnCode"))));
        assertEquals("识别错误", result.getString("message"));
    }

    @Test
    public void faceLivenessEndsInTheMissingLicenceAndThePageGetsIt() throws Exception {
        InsureActivity insure = openInsure();

        page(insure, "openFaceLiveness");
        // storage was granted at the first start: only the camera is asked for
        assertTrue("the camera is asked for", AppDriver.dialogTexts().contains("要允许此应用使用 CAMERA 吗？"));
        AppDriver.answerPermissions(true);
        Activity top = AppDriver.follow(insure, 600);

        assertTrue(top.toString(), top == insure);
        createdOf(SilentLivenessActivity.class);
        assertTrue(shown.toString(), shown.contains("SilentLivenessActivity[请正对屏幕，保持面部在画面中]"));
        assertFalse(new File(insure.getFilesDir(), "assets/SenseID_Liveness_Silent.lic").exists());
        JSONObject result = pageGot(insure, "faceLiveness");
        // Liveness answers in livenessResult instead of resultCode, and its faceImage is empty.
        assertEquals("0", result.getString("livenessResult"));
        assertEquals(String.valueOf(SilentLivenessActivity.RESULT_CODE_LICENSE_FILE_NOT_FOUND), result.getString("thirdReturnCode"));
        assertEquals("", result.getString("faceImage"));
        assertEquals("识别错误", result.getString("message"));
    }

    @Test
    public void refusedCameraEndsInTheAppsMessageAndNoScan() throws Exception {
        InsureActivity insure = openInsure();

        page(insure, "openIDCard", "portrait");
        // answerPermissions returns whether a dialog was there to answer; false refuses the
        // camera.
        assertTrue("the camera is asked for", AppDriver.answerPermissions(false));
        Activity top = AppDriver.follow(insure, 600);

        assertTrue(top.toString(), top == insure);
        assertEquals("请打开相机权限", AppDriver.lastToast());
        // No ID-card screen may be among any of the screens created.
        for (Activity a : created) assertFalse(shown.toString(), a instanceof IdCardActivity);
        // Null means the app evaluated no JavaScript in the page at all.
        assertNull("nothing for the page", shadowOf(webView(insure)).getLastEvaluatedJavascript());
    }

    /** Starts the app as a returning user who granted storage before, logs in and opens 在线投保 (login-gated) from Home. */
    private InsureActivity openInsure() {
        // Storage is granted as for a returning user, so later only the camera is asked for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity a = Accounts.startAgain();
        // 在线投保 requires login, so while logged out the tap offers 去登录 instead of opening the page.
        AppDriver.tap(a, "在线投保");
        AppDriver.tap(a, "去登录");
        a = AppDriver.follow(a, 300);
        assertTrue(a.toString(), a instanceof LoginActivity);
        // Login lands on MainActivity, where the same tap now opens InsureActivity.
        a = Accounts.login(a, server, "8600012345", "Abc12345");
        assertTrue(a.toString(), a instanceof MainActivity);
        AppDriver.tap(a, "在线投保");
        a = AppDriver.follow(a, 300);
        assertTrue(a.toString(), a instanceof InsureActivity);
        return (InsureActivity) a;
    }

    /**
     * Package-visible so InsurePageTest can reach the same WebView.
     */
    static WebView webView(InsureActivity insure) {
        return (WebView) insure.findViewById(R.id.wvInsure);
    }

    /**
     * The page calls window.VueJSBridge.method(args): only @JavascriptInterface methods of the object the app
     * registered, on the WebView's own bridge thread; then the app's answer settles.
     */
    static void page(InsureActivity insure, final String method, final Object... args) throws Exception {
        // The object the app registered on the WebView under the name the page uses.
        final Object bridge = shadowOf(webView(insure)).getJavascriptInterface("VueJSBridge");
        assertNotNull("the app registers window.VueJSBridge", bridge);
        Method found = null;
        // A method counts as reachable only with this name, this many parameters and the
        // @JavascriptInterface annotation.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterTypes().length == args.length
                    && m.isAnnotationPresent(JavascriptInterface.class)) {
                found = m;
            }
        }
        assertNotNull("VueJSBridge." + method + " reachable from the page", found);
        final Method call = found;
        final Throwable[] failed = {null};
        // The call runs on a separate thread named JavaBridge, off the main looper. Any exception
        // is kept in failed and rethrown below, so the test reports the bridge's cause.
        Thread javaBridge = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    call.invoke(bridge, args);
                } catch (Throwable t) {
                    failed[0] = t;
                }
            }
        }, "JavaBridge");
        javaBridge.start();
        // Waits up to 5 seconds for the call to return.
        javaBridge.join(5000);
        if (failed[0] != null) throw new AssertionError(failed[0]);
        // Runs the main looper so that what the call posted, such as dialogs or new screens, takes
        // effect.
        AppDriver.follow(insure, 300);
    }

    /** The JSON the app handed to the page's function name (JSUtils.callJSMethod: "javascript:name('json')"). */
    private static JSONObject pageGot(InsureActivity insure, String name) throws Exception {
        String script = shadowOf(webView(insure)).getLastEvaluatedJavascript();
        assertNotNull("the app answered the page", script);
        String prefix = "javascript:" + name + "('";
        assertTrue(script, script.startsWith(prefix) && script.endsWith("')"));
        // Cuts the prefix and the closing "')" and unescapes \'. For example,
        // javascript:IDCard('{"k":"it\'s"}') gives {"k":"it's"}.
        return new JSONObject(script.substring(prefix.length(), script.length() - 2).replace("\\'", "'"));
    }

    private <T extends Activity> T createdOf(Class<T> cls) {
        // Takes the first created screen of the class; it must already be finishing after the
        // SDK's refusal.
        for (Activity a : created) {
            if (cls.isInstance(a)) {
                assertTrue(a + " is closed", a.isFinishing());
                return cls.cast(a);
            }
        }
        // The message lists every screen shown, to show what opened instead.
        throw new AssertionError(cls.getSimpleName() + " never showed: " + shown);
    }

    private static void camera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        // The back camera gets orientation 90 and the front camera 270.
        info.orientation = facing == Camera.CameraInfo.CAMERA_FACING_BACK ? 90 : 270;
        ShadowCamera.addCameraInfo(id, info);
    }
}
