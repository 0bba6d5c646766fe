package com.cyvenix.efj.view.impl.activity.policy;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.cyvenix.efj.ServerTest;
import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The policy detail opened from a renewal row: the policy's data, service records given on its service tab, and the
 * customer's service history (from that tab) where a record is edited, then one deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyDetailTest extends ServerTest {


    /** Logs in and opens 王芳's policy due this month from the renewal list. */
    private Activity openDetail() {
        Activity login = Accounts.login(Accounts.openLogin(), server, "8600012345", "Abc12345");
        AppDriver.waitFor(() -> !MyApplication.session.isEmpty(), 10000); // the login answered (a loaded machine)
        Activity main = AppDriver.follow(login, 300);
        // The renewal list is opened directly with type 0, the current month.
        Activity list = AppDriver.host(main, "@SameMonthActivity?type=0");
        AppDriver.tap(list, "王芳");
        Activity detail = AppDriver.follow(list, 500);
        assertTrue(detail instanceof PolicyDetailActivity);
        return detail;
    }

    @Test
    public void detailShowsThePolicyAndTheServiceTabSavesARecordItThenLists() {
        Activity detail = openDetail();
        List<String> texts = AppDriver.texts(detail);
        // The last service shown is the newest seeded record, dated five days back.
        for (String text : new String[]{"P86001234567", "禾康重疾", "终身", "待处理", "张丽", "最近服务：" + day(-5)}) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }

        AppDriver.tap(detail, "客户服务");
        AppDriver.settle(500);
        // Two records for this policy are seeded.
        assertTrue(AppDriver.texts(detail).contains("查看全部(2)"));
        AppDriver.tap(detail, "提交");
        assertEquals("服务内容不能为空", AppDriver.lastToast());
        save(detail, "已提醒缴费");

        // The store holds four records before this save, so the new one is at index 4.
        JsonObject saved = server.store.list("serviceHistory").get(4).getAsJsonObject();
        assertEquals("C1001", saved.get("customerId").getAsString());
        assertEquals("P86001234567", saved.get("policyCode").getAsString());
        // The content and the way are stored as codes, not as the labels tapped.
        assertEquals("11", saved.get("standardServiceContent").getAsString());
        assertEquals("1", saved.get("serviceType").getAsString());
        texts = AppDriver.texts(detail);
        assertTrue(texts.toString(), texts.contains("查看全部(3)") && texts.contains("已提醒缴费"));
        // The newest row's remark sits six texts after the count. A change to the row layout moves
        // this offset.
        assertEquals("已提醒缴费", texts.get(texts.indexOf("查看全部(3)") + 6)); // the newest first

        // an older record deleted and another saved: each keeps a code of its own, 编辑 opens the one tapped
        AppDriver.tap(detail, "服务历史");
        Activity history = AppDriver.follow(detail, 500);
        menu(history, 1); // S000002
        AppDriver.tap(history, "删除");
        AppDriver.tap(history, "确认");
        AppDriver.settle(500);
        // Finishing the history brings back the detail screen beneath it.
        history.finish();
        detail = AppDriver.follow(history, 500);
        save(detail, "再次提醒缴费");
        AppDriver.tap(detail, "服务历史");
        history = AppDriver.follow(detail, 500);
        menu(history, 1); // 已提醒缴费's, below the newest
        AppDriver.tap(history, "编辑");
        Activity editor = AppDriver.follow(history, 500);
        assertTrue(AppDriver.texts(editor).contains("已提醒缴费"));

        Activity my = AppDriver.host(editor, "@MyClientActivity"); // 王芳's row counts her records, the latest today
        AppDriver.tap(my, "老客户");
        texts = AppDriver.texts(AppDriver.follow(my, 2000));
        // 3次 is two seeded records, plus two saved, minus one deleted.
        assertTrue(texts.toString(), texts.contains("3次") && texts.contains("最近服务：" + day(0)));
    }

    /** Saves a record on the service tab: 续期服务's 缴费提醒, by phone, with remark (refused before the way is chosen). */
    private static void save(Activity detail, String remark) {
        AppDriver.tap(detail, "标准服务");
        AppDriver.settle(300);
        AppDriver.tap(detail, "续期服务");
        AppDriver.tap(detail, "确定");
        AppDriver.settle(300);
        AppDriver.tap(detail, "缴费提醒");
        AppDriver.tap(detail, "提交");
        assertEquals("请选择服务方式", AppDriver.lastToast());
        AppDriver.tap(detail, "服务方式");
        AppDriver.tap(detail, "电话");
        AppDriver.type(detail, R.id.et_remark, remark);
        AppDriver.tap(detail, "提交");
        AppDriver.settle(500);
    }

    /** Opens the 编辑 / 删除 menu of the history's row at position (the newest first). */
    private static void menu(Activity history, int position) {
        // getChildAt counts only the rows laid out, which covers these few.
        RecyclerView rows = (RecyclerView) AppDriver.view(history, R.id.recyclerView);
        rows.getChildAt(position).findViewById(R.id.btn_editor).performClick();
        AppDriver.settle(100);
    }

    static String day(int days) {
        // LocalDate.toString gives yyyy-MM-dd, the form the screens print.
        return java.time.LocalDate.now().plusDays(days).toString();
    }

    @Test
    public void anEditAndADeleteShowOnTheList() {
        Activity detail = openDetail();
        AppDriver.tap(detail, "客户服务");
        AppDriver.tap(detail, "服务历史");
        Activity history = AppDriver.follow(detail, 500);
        assertTrue(history instanceof ServiceHistoryActivity);
        List<String> texts = AppDriver.texts(history);
        // Each row has one 编辑 button, so the count equals the rows.
        assertEquals(2, java.util.Collections.frequency(texts, "编辑")); // 王芳's two records, not 陈明's

        AppDriver.tap(history, "编辑"); // the newest: S000002, 亲访, 账户变更协助
        // This second 编辑 is the menu's item; the first tap opened the menu.
        AppDriver.tap(history, "编辑");
        Activity editor = AppDriver.follow(history, 500);
        assertTrue(AppDriver.texts(editor).contains("亲访"));
        AppDriver.tap(editor, "账户变更协助"); // unselects the one content
        AppDriver.tap(editor, "提交");
        assertEquals("服务内容不能为空", AppDriver.lastToast());
        AppDriver.tap(editor, "增值服务");
        AppDriver.tap(editor, "健康服务");
        AppDriver.tap(editor, "确定");
        AppDriver.settle(300);
        AppDriver.tap(editor, "健康讲座");
        AppDriver.type(editor, R.id.et_remark, "改为电话回访");
        AppDriver.tap(editor, "服务方式");
        AppDriver.tap(editor, "电话");
        AppDriver.tap(editor, "提交");
        history = AppDriver.follow(editor, 500);
        // S000002 is the second record in the store.
        JsonObject edited = server.store.list("serviceHistory").get(1).getAsJsonObject();
        // The standard content is stored as an empty string, not dropped.
        assertEquals("", edited.get("standardServiceContent").getAsString());
        assertEquals("32", edited.get("addedServiceContent").getAsString());
        assertEquals("1", edited.get("serviceType").getAsString());
        texts = AppDriver.texts(history);
        assertTrue(texts.toString(), texts.contains("健康讲座") && texts.contains("改为电话回访") && !texts.contains("亲访"));

        AppDriver.tap(history, "编辑");
        AppDriver.tap(history, "删除");
        AppDriver.tap(history, "确认");
        AppDriver.settle(500);
        // Four seeded records less the one deleted.
        assertEquals(3, server.store.list("serviceHistory").size());
        texts = AppDriver.texts(history);
        assertFalse(texts.contains("改为电话回访"));
        assertTrue(texts.contains("提醒本月缴费"));
    }
}
