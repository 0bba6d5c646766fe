package com.calrovia.lshybird;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.WebView;

import com.calrovia.lshybird.core.HybridBridge;
import com.calrovia.lshybird.core.HybridConstant;
import com.calrovia.lshybird.ui.BaseHyActivity;
import com.calrovia.lshybird.ui.BaseHyFragment;
import com.calrovia.lshybird.user.LoginInfo;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.server.BackendServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * A hybrid page as the host opens it and as its script talks to the SDK: HybridJSInterface.bridgeJson({tagname, param,
 * callback}) in, and the callbacks the SDK asked the WebView to run out. Tests using it run with
 * {@code @Config(shadows = PageWebView.class)}.
 */
public class HybridPage {

    public final Activity activity;
    public final BaseHyFragment fragment;
    public final WebView webView;
    /** The page activity's lifecycle, when the test opened it (open). */
    public ActivityController<? extends Activity> controller;

    /**
     * Used for the SDK's page activities. The activity must be a FragmentActivity with its
     * fragment in R.id.base_fragment and a WebView with id R.id.webView.
     */
    private HybridPage(Activity activity) {
        this(activity, (BaseHyFragment) ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.base_fragment), (WebView) activity.findViewById(R.id.webView));
    }

    private HybridPage(Activity activity, BaseHyFragment fragment, WebView webView) {
        this.activity = activity;
        this.fragment = fragment;
        this.webView = webView;
    }

    public static HybridPage of(Activity activity) {
        return new HybridPage(activity);
    }

    /** A page the host shows in its own screen (CalroviaAgent.buildLsFragment). */
    public static HybridPage of(Activity activity, BaseHyFragment fragment) {
        // fragment.getView() is non-null only once the fragment is added and its view created, for
        // example after commitNow.
        return new HybridPage(activity, fragment, (WebView) fragment.getView().findViewById(R.id.webView));
    }

    /** The host's part: the app's SDK setup (MyApplication.initSDK) pointed at the server, as after the user agreed. */
    public static void initHost(BackendServer server) {
        CalroviaAgent.logout(); // the SDK's user is kept in the process: none handed over yet
        AppDriver.useServer(server);
        ((MyApplication) RuntimeEnvironment.getApplication()).initSDK();
    }

    /** The host's user logged in to the host (a session on the server) and handed to the SDK; returns the session. */
    public static String login(BackendServer server, String agentCode, String name, String mobile) {
        // Opens a real server session, so the SDK's later login with it succeeds until the server
        // expires it.
        String session = server.openSession(agentCode).id;
        CalroviaAgent.login(new LoginInfo(agentCode, name, mobile, session));
        return session;
    }

    /** Opens url in the SDK's page activity, as a forward to a web page does. */
    public static HybridPage open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseHyActivity.class)
                .putExtra(HybridConstant.INTENT_EXTRA_KEY_TOPAGE, url);
        // setup() brings the activity to resumed, so the page is already loaded when open returns.
        ActivityController<BaseHyActivity> controller = Robolectric.buildActivity(BaseHyActivity.class, intent).setup();
        HybridPage page = new HybridPage(controller.get());
        page.controller = controller;
        return page;
    }

    /** The system answers the activity's last permission request: granted or refused (never ask again). */
    public void answerPermissionRequest(boolean granted) {
        // Only the last request is answered.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) throw new AssertionError("no permission was requested");
        // Every permission in the request gets the same answer.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (granted) {
            // Granting also marks the permissions as held, so later permission checks agree with
            // the answer.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // as the system answers: through Activity's result dispatch, which also ends the pending request
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // dispatchRequestPermissionsResult is not public, so it is called through reflection.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, request.requestCode),
                ReflectionHelpers.ClassParameter.from(Intent.class, data));
        // Runs whatever the result handling posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public PageWebView shadow() {
        return Shadow.extract(webView);
    }

    /** The page calls the bridge: HybridJSInterface.bridgeJson('{"tagname":..,"param":..,"callback":..}'). */
    public void call(String tagname, String paramJson, String callback) {
        try {
            JSONObject json = new JSONObject();
            json.put(HybridConstant.GET_METHONE, tagname);
            // A null paramJson leaves the param key out, because JSONObject.put with a null value
            // removes the name.
            json.put(HybridConstant.GET_PARAM, paramJson == null ? null : new JSONObject(paramJson));
            json.put(HybridConstant.GET_CALLBACK, callback);
            // The object the SDK added to the WebView as HybridJSInterface; the cast fails if it
            // is not a HybridBridge.
            HybridBridge bridge = (HybridBridge) shadow().getJavascriptInterface("HybridJSInterface");
            bridge.bridgeJson(json.toString());
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        // Answers the SDK posts to the main looper are handled before call returns. Answers that
        // wait on the network come later; see answer.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the SDK answered the page through callback, in order: each {data, errno, msg}. */
    public List<JSONObject> answers(String callback) {
        List<JSONObject> out = new ArrayList<>();
        // Each answer is a script of the form javascript:try{callback(json);}catch(...). The JSON
        // lies between this head and the last ");}catch(".
        String head = "javascript:try{" + callback + "(";
        // Walks a copy, so scripts added during the loop do not disturb it.
        for (String script : new ArrayList<>(shadow().scripts)) {
            if (!script.startsWith(head)) continue;
            // A script that has the head but no ");}catch(" makes lastIndexOf return -1, and
            // substring then throws.
            String json = script.substring(head.length(), script.lastIndexOf(");}catch("));
            try {
                out.add(new JSONObject(json));
            } catch (JSONException e) {
                throw new AssertionError(script, e);
            }
        }
        return out;
    }

    /** The last answer through callback, waiting up to ms for one (the network and the looper run meanwhile). */
    public JSONObject answer(String callback, long ms) {
        // Waits only until one answer exists, then returns the latest. An earlier answer through
        // the same callback name therefore ends the wait at once.
        List<JSONObject> all = answers(callback, 1, ms);
        if (all.isEmpty()) throw new AssertionError("no answer through " + callback + " in " + shadow().scripts);
        return all.get(all.size() - 1);
    }

    /** Waits up to ms for the count of answers through callback to reach n. */
    public List<JSONObject> answers(final String callback, final int n, long ms) {
        AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answers(callback).size() >= n;
            }
        }, ms);
        return answers(callback);
    }
}
