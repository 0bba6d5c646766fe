/*
 * Covers clock-in from Home with the device placed at a chosen position. It checks that only the
 * logged-in agent's points are listed and runs the scope check on the detail page. It checks a
 * punch with note and photo that the server records, the day's visit list, and the scan page that
 * builds the visit url. openClockIn does the login, location and permission steps each test starts
 * from; the photo and scan steps grant the camera permission first so no prompt is raised.
 * findText and collect walk the view trees of a dialog and a popup, and tearDown clears camera
 * info left by the scan.
 */
package com.cyvenix.efj.view.impl.activity.clockIn;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvenix.efj.ServerTest;
import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.view.impl.activity.InsuranceStoreActivity;
import com.cyvenix.efj.view.impl.activity.hmsscan.DefinedActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home 考勤打卡: the agent's clock-in points, the scope check at the device's location, the photo and the punch, the visit scan. */
@RunWith(RobolectricTestRunner.class)
public class ClockInTest extends ServerTest {

    @After
    public void tearDown() {
        org.robolectric.shadows.ShadowCamera.clearCameraInfo(); // the camera the scan gave the device stays otherwise
    }

    /** Logs in, stands the device at (lat, lng) and opens 考勤打卡 from Home, location allowed. */
    private Activity openClockIn(double lat, double lng) {
        // The location is set before 考勤打卡 is tapped, so the page has it when it first asks.
        Activity main = Accounts.login(Accounts.openLogin(), server, "8600012345", "Abc12345");
        AppDriver.locate(lat, lng);
        AppDriver.tap(main, "首页");
        AppDriver.tap(main, "考勤打卡");
        // The location permission is answered on the page that opens from Home; the second follow
        // then allows 2000 ms for the points to load.
        AppDriver.follow(main, 500);
        AppDriver.answerPermissions(true);
        return AppDriver.follow(main, 2000);
    }

    @Test
    public void punchAtAPointWithPhotoAndNoteShowsOnTheDetailAndTheRecord() {
        Activity clockIn = openClockIn(26.0876, 119.2992);
        assertTrue(clockIn instanceof ClockInMainActivity);
        List<String> texts = AppDriver.texts(clockIn);
        assertTrue(texts.contains("鼓楼五四路网点"));
        assertTrue(texts.contains("台江万达网点"));
        assertFalse(texts.contains("仓山金山网点")); // another agent's point

        AppDriver.tap(clockIn, "未打卡"); // the first point's box
        AppDriver.click(clockIn, R.id.btn_clockin);
        Activity detail = AppDriver.follow(clockIn, 1000);
        assertTrue(detail instanceof ClockInDetailActivity);
        assertTrue(AppDriver.texts(detail).contains("你已在打卡范围内"));

        AppDriver.tap(detail, "打卡备注");
        Activity note = AppDriver.follow(detail, 500);
        AppDriver.type(note, R.id.et_note, "拜访王芳");
        AppDriver.tap(note, "完成");
        detail = AppDriver.follow(note, 500);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA); // allowed before
        AppDriver.click(detail, R.id.iv_clockin_btn);
        AppDriver.waitFor(() -> !AppDriver.outside.isEmpty(), 5000); // the permission check runs in the background
        // The app's camera intent is answered as taken, and the page it returns to is the detail
        // again.
        detail = AppDriver.answerOutside(AppDriver.follow(detail, 500), true);

        // Index 3, the fourth record in the list, is expected to be the punch just made.
        JsonObject punch = server.store.list("clockInRecords").get(3).getAsJsonObject();
        assertEquals("A0001", punch.get("agentcom").getAsString());
        assertEquals("1", punch.get("relatype").getAsString());
        assertEquals("拜访王芳", punch.get("note").getAsString());
        // The photo is stored under the server's static clock-in path.
        assertTrue(punch.get("imageurl").getAsString().startsWith("http://127.0.0.1:" + server.port() + "/static/clockin/"));
        View done = null; // the success dialog, under the loading one of the refresh
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) done = d.getWindow().getDecorView();
        List<String> doneTexts = new java.util.ArrayList<>();
        collect(done, doneTexts);
        assertTrue(doneTexts.contains("打卡成功"));
        assertTrue(AppDriver.texts(detail).contains("拜访结束")); // the next punch ends the visit
        assertTrue(AppDriver.texts(detail).contains("已打卡 " + punch.get("clockTime").getAsString()));

        // The success dialog's button text begins with 返回; clicking it leads back to the list of
        // points.
        for (String t : doneTexts) if (t.startsWith("返回")) findText(done, t).performClick();
        clockIn = AppDriver.follow(detail, 1000);
        // The point's box now reads 已打卡.
        assertTrue(AppDriver.texts(clockIn).contains("已打卡"));
        AppDriver.tap(clockIn, "考勤记录");
        Activity record = AppDriver.follow(clockIn, 1000);
        assertTrue(record instanceof ClockInRecordActivity);
        assertTrue(AppDriver.texts(record).contains(punch.get("clockTime").getAsString()));
    }

    @Test
    public void farFromThePointTheScopeCheckRefusesAndTodaysListsAreTheAgents() {
        Activity clockIn = openClockIn(26.1876, 119.2992); // 11 km north
        AppDriver.tap(clockIn, "未打卡");
        AppDriver.click(clockIn, R.id.btn_clockin);
        Activity detail = AppDriver.follow(clockIn, 1000);
        assertTrue(AppDriver.texts(detail).contains("不在有效打卡范围内"));
        // Out of range, the photo button raises a warning dialog and sends no camera intent.
        AppDriver.click(detail, R.id.iv_clockin_btn);
        assertTrue(AppDriver.dialogTexts().contains("当前位置不能打卡，请前往打卡地点"));
        assertTrue(AppDriver.outside.isEmpty()); // no camera

        detail.finish();
        clockIn = AppDriver.follow(detail, 500);
        AppDriver.tap(clockIn, "今日碰一碰记录");
        AppDriver.settle(500);
        List<String> visits = new java.util.ArrayList<>();
        // The day's visits show in a popup window, read through the app's latest popup.
        collect(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), visits);
        assertTrue(visits.toString(), visits.contains("王芳") && visits.contains("13600001001"));
        assertFalse(visits.contains("黄伟")); // C1004's visit two days ago
    }

    @Test
    public void aScannedCodeOpensTheVisitPageWithTheSessionPlaceAndCodeAndABlankFrameKeepsScanning() {
        Activity clockIn = openClockIn(26.0876, 119.2992);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA); // allowed before
        AppDriver.tap(clockIn, "碰一碰");
        // The scan page starts only after a camera check in the background, so the test waits
        // until a started activity is queued.
        AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        Activity scan = AppDriver.follow(clockIn, 500);
        assertTrue(scan instanceof DefinedActivity);
        // A frame with no code in it.
        AppDriver.showCamera(scan, null);
        // follow giving back scan itself, still not finishing, means scanning goes on.
        assertTrue(AppDriver.follow(scan, 300) == scan && !scan.isFinishing());

        AppDriver.showCamera(scan, "VISIT-C1001-王芳");
        Activity visit = AppDriver.follow(scan, 1000);
        assertTrue(visit instanceof InsuranceStoreActivity);
        String url = visit.getIntent().getStringExtra("url");
        // The session and the code are Uri-encoded; abscissa is the longitude 119.2992 and
        // ordinate the latitude 26.0876 given to openClockIn.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + server.port() + "/h5/clockin/touch?session="
                + Uri.encode(SPUtils.getString("session", "")) + "&abscissa=119.2992"));
        assertTrue(url, url.contains("&ordinate=26.0876"));
        assertTrue(url, url.endsWith("&qrCode=" + Uri.encode("VISIT-C1001-王芳")));
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text exactly, or null.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        // Buttons and EditTexts are TextViews, so their texts are gathered too; a null view adds
        // nothing, so a missing dialog fails the contains check rather than throwing.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
