/*
 * Walks the attendance management screens as a logged-in agent against the fresh backend that
 * ServerTest gives each test. The tests check the app's validation toasts and what the server
 * stores. open logs in through Accounts, opens the management screen with AppDriver.host and taps
 * one item. texts flattens an activity's visible strings into a list. pick taps a picker row,
 * turns its wheels to the given labels and confirms. Each form is filled in the order of its
 * checks, so each toast shows which field the app checked next.
 */
package com.cyvenix.efj.view.impl.activity;

import android.app.Activity;

import com.cyvenix.efj.ServerTest;
import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 考勤管理 (@AttendanceManageActivity): leave and make-up requests, the public punch and the records. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceManageTest extends ServerTest {


    /**
     * Each call logs in again from the app's start, since ServerTest begins every test with a new
     * server and an empty session.
     */
    private Activity open(String item) {
        Activity main = Accounts.login(Accounts.openLogin(), server, "8600012345", "Abc12345");
        Activity manage = AppDriver.host(main, "@AttendanceManageActivity");
        AppDriver.tap(manage, item);
        return AppDriver.follow(manage, 1000);
    }

    private static List<String> texts(Activity a) {
        // AppDriver.texts prints as a bracketed, comma-separated list. Zero-width spaces are
        // stripped, and the string is split on ", " and on the brackets back into single texts.
        return java.util.Arrays.asList(AppDriver.texts(a).toString().replace("\u200B", "").split(", |\\[|\\]"));
    }

    /**
     * With no wheels given, the picker is confirmed at its preset value.
     */
    private static void pick(Activity a, int row, String... wheels) {
        AppDriver.click(a, row);
        for (String shown : wheels) AppDriver.turn(shown);
        AppDriver.tap(a, "确定");
    }

    @Test
    public void leaveRequestIsCheckedThenSubmittedAndShowsOnTheList() {
        Activity leaves = open("请假申请");
        assertTrue(leaves instanceof LeaveRequestActivity);
        assertTrue(texts(leaves).contains("家中有事")); // the latest of the agent's leaves
        assertTrue(texts(leaves).contains("通过"));

        AppDriver.tap(leaves, "申请");
        Activity submit = AppDriver.follow(leaves, 1000);
        AppDriver.tap(submit, "提交");
        assertEquals("请选择请假开始时间", AppDriver.lastToast());
        // The start is confirmed as preset; an end in the previous year is then refused with the
        // end-before-start toast.
        pick(submit, R.id.rl_start);
        pick(submit, R.id.rl_end, (Calendar.getInstance().get(Calendar.YEAR) - 1) + "年");
        assertEquals("结束时间不得小于开始时间", AppDriver.lastToast());
        // The 23时 end is accepted, and the stored leaveDateEnd is checked below for it.
        pick(submit, R.id.rl_end, "23时");
        pick(submit, R.id.rl_end, (Calendar.getInstance().get(Calendar.YEAR) - 1) + "年"); // refused: the 23时 end stays
        AppDriver.type(submit, R.id.tv_num, "1");
        AppDriver.tap(submit, "提交");
        assertEquals("请选择请假类型", AppDriver.lastToast());
        // This type is stored as "2", as the assertion on the stored leave shows.
        AppDriver.tap(submit, "私务");
        AppDriver.tap(submit, "提交");
        assertEquals("请输入请假事由", AppDriver.lastToast());
        AppDriver.type(submit, R.id.tv_dkspyj, "陪同家人就医");
        AppDriver.tap(submit, "提交");
        leaves = AppDriver.follow(submit, 1000);

        JsonArray stored = server.store.list("leaveRequests");
        // The newest request is the last element of leaveRequests.
        JsonObject leave = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals("8600012345", leave.get("agentCode").getAsString());
        assertEquals("2", leave.get("type").getAsString());
        assertTrue(leave.get("leaveDateEnd").getAsString().startsWith(Calendar.getInstance().get(Calendar.YEAR) + "-"));
        assertTrue(leave.get("leaveDateEnd").getAsString().endsWith("23:" + leave.get("leaveDateEnd").getAsString().substring(15)));
        assertTrue(leaves instanceof LeaveRequestActivity);
        // Back on the list, the new request shows its reason together with the pending status.
        assertTrue(texts(leaves).contains("陪同家人就医"));
        assertTrue(texts(leaves).contains("审核中"));
    }

    @Test
    public void makeUpsAreCountedFromTheStoredOnesAndRefusedWhenNoneRemain() {
        Activity makeUps = open("补勤申请");
        assertTrue(makeUps instanceof CompensationActivity);
        assertTrue(texts(makeUps).contains("手机没电未打卡"));
        // left counts down 2, 1, 0: the remaining make-ups the submit screen states each round.
        for (int left = 2; left >= 0; left--) {
            AppDriver.tap(makeUps, "申请");
            Activity submit = AppDriver.follow(makeUps, 1000);
            assertTrue(texts(submit).contains("每人每月只能补勤" + left + "次"));
            if (left == 2) {
                // Only in the first round is an empty submit tried first.
                AppDriver.tap(submit, "提交");
                AppDriver.settle(1000); // the server refuses it
                assertEquals("请选择补勤日期", AppDriver.lastToast());
            }
            pick(submit, R.id.rl_start);
            AppDriver.tap(submit, "下午出勤");
            AppDriver.type(submit, R.id.tv_dkspyj, "外出拜访客户" + left);
            AppDriver.tap(submit, "提交");
            makeUps = AppDriver.follow(submit, 1000);
            // The third submit is refused with the used-up toast, and the follow lands on the
            // submit screen instead of the list.
            if (left == 0) {
                assertEquals("本月补勤次数已用完", AppDriver.lastToast());
                assertTrue(makeUps instanceof LeaveRequestSubmitActivity);
            } else {
                assertTrue(texts(makeUps).contains("外出拜访客户" + left));
                assertTrue(texts(makeUps).contains("下午出勤"));
            }
        }
        assertEquals(4, server.store.list("makeUpRequests").size());
    }

    @Test
    public void publicPunchIsStoredWhereTheDeviceIsAndShowsFirstOnThePunchRecords() {
        Activity punch = open("公出打卡");
        // Permissions are granted and a fixed position is set before following to the punch
        // screen.
        AppDriver.answerPermissions(true);
        AppDriver.locate(26.0876, 119.2992);
        punch = AppDriver.follow(punch, 2000);
        assertTrue(punch instanceof PublicPunchActivity);
        AppDriver.tap(punch, "公出上班");
        assertEquals("请填写公出事由", AppDriver.lastToast());
        AppDriver.type(punch, R.id.et_punch_remarks, "拜访客户王芳");
        AppDriver.tap(punch, "公出上班");
        AppDriver.settle(1000);
        assertEquals("公出上班打卡成功", AppDriver.lastToast());

        JsonArray stored = server.store.list("attendancePunches");
        JsonObject p = stored.get(stored.size() - 1).getAsJsonObject();
        // A public clock-in is stored with clockInType 21.
        assertEquals("21", p.get("clockInType").getAsString());
        assertEquals(26.0876, p.get("latitude").getAsDouble(), 0.01); // where the device is
        assertEquals("拜访客户王芳", p.get("remarks").getAsString());

        AppDriver.tap(punch, "打卡记录");
        Activity records = AppDriver.follow(punch, 1000);
        List<String> shown = texts(records);
        assertTrue(shown.indexOf(p.get("clockInTime").getAsString()) >= 0);
        assertTrue(shown.indexOf(p.get("clockInTime").getAsString()) < shown.indexOf("17:35:00")); // the latest first
        assertTrue(shown.contains("公出上班"));

        Activity month = AppDriver.host(records, "@AttendanceRecordActivity"); // 考勤记录: today's punches of the month
        assertTrue(texts(month).contains(p.get("clockInTime").getAsString()));
        assertTrue(texts(month).contains("公出打卡"));
    }

    @Test
    public void theEditScreenRefusesTooFewDaysAndTooLongReasons() {
        Activity main = Accounts.login(Accounts.openLogin(), server, "8600012345", "Abc12345");
        // host opens the edit screen with its title, hint and content passed as query parameters;
        // content 0.3 is below the 0.5-day floor named in the toast.
        Activity edit = AppDriver.host(main, "@AttendanceJumpActivity?title=编辑天数&hint=请输入天数&content=0.3");
        AppDriver.tap(edit, "确定");
        assertEquals("请假天数应大于0.5天，请重新填写", AppDriver.lastToast());
        AppDriver.type(edit, R.id.editor, "1.5");
        AppDriver.tap(edit, "确定");
        // An accepted value finishes the edit screen.
        assertTrue(edit.isFinishing());

        edit = AppDriver.host(AppDriver.follow(edit, 300), "@AttendanceJumpActivity?title=编辑请假事由&hint=请输入");
        // A 21-character reason, which the screen refuses as too long.
        AppDriver.type(edit, R.id.editor, "一二三四五六七八九十一二三四五六七八九十一");
        AppDriver.tap(edit, "确定");
        assertEquals("输入内容过长", AppDriver.lastToast());
    }
}
