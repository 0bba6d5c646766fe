/*
 * Checks the renewal lists, one for each type value from 0 to 4, against the seeded policies' due
 * dates, after a login in setUp. Tests host SameMonthActivity with a type and compare the visible
 * texts with counts, premium totals and customer names. They also use the sort and filter menus,
 * the row that opens a customer's policies, and the name search limited to the list's range.
 */
package com.cyvenix.efj.view.impl.activity.same_month;

import android.app.Activity;

import com.cyvenix.efj.ServerTest;
import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The renewal lists (当月 ... 跨月) over the seed policies' due dates, their filter, order and customer search. */
@RunWith(RobolectricTestRunner.class)
public class SameMonthTest extends ServerTest {

    /**
     * Main screen after login; each test hosts a renewal list from it.
     */
    private Activity main;

    @Before
    public void setUp() {
        Activity login = Accounts.login(Accounts.openLogin(), server, "8600012345", "Abc12345");
        // Following only once the session is filled, so main is the screen the finished login
        // leads to.
        AppDriver.waitFor(() -> !MyApplication.session.isEmpty(), 10000); // the login answered (a loaded machine)
        main = AppDriver.follow(login, 300);
    }

    @Test
    public void eachRangeListsTheAgentsPoliciesDueInIt() {
        // One row per type value, in order: range label, policy count, premium total and a
        // customer expected in that range. The array index is used as the type.
        String[][] expected = {{"当月", "3件", "6,400.00元", "王芳"}, {"次月", "1件", "12,000.00元", "陈明"},
                {"最终月", "1件", "3,600.00元", "林晓"}, {"预收月", "1件", "4,200.00元", "陈明"}, {"跨月", "1件", "10,000.00元", "王芳"}};
        for (int type = 0; type < expected.length; type++) {
            List<String> texts = AppDriver.texts(AppDriver.host(main, "@SameMonthActivity?type=" + type));
            // The failure message names the type and the missing text.
            for (String text : expected[type]) assertTrue(type + ": " + text + " in " + texts, texts.contains(text));
        }
    }

    @Test
    public void filterAndOrderNarrowTheListAndARowOpensTheCustomersPolicies() {
        Activity list = AppDriver.host(main, "@SameMonthActivity?type=0");
        // Sorts by due date; the entry right after the count label is the first row's name.
        AppDriver.click(list, R.id.ll_sot);
        AppDriver.tap(list, "缴费对应日");
        AppDriver.settle(500);
        List<String> texts = AppDriver.texts(list);
        assertEquals("陈明", texts.get(texts.indexOf("3件") + 1)); // due on the 3rd, first

        AppDriver.click(list, R.id.ll_select);
        // Filtering to pending drops one row: the count falls from 3 to 2 and the total from
        // 6,400.00 to 5,800.00, so the row removed carried 600.00.
        AppDriver.tap(list, "状态");
        AppDriver.tap(list, "待处理"); // (the row showing shows 已确认)
        AppDriver.settle(500);
        texts = AppDriver.texts(list);
        assertTrue(texts.toString(), texts.contains("2件") && texts.contains("5,800.00元") && !texts.contains("陈明"));

        AppDriver.click(list, R.id.fl_all);
        AppDriver.settle(500);
        // The row is chosen by its policy-count label, with two spaces before the number.
        AppDriver.tap(list, "保单  3"); // 陈明 (due first): his policies due last month, this month and next month
        Activity detail = AppDriver.follow(list, 500);
        assertTrue(detail instanceof SameMonthDetailActivity);
        assertTrue(server.calls.contains("policy/listByCustomerId"));
        texts = AppDriver.texts(detail);
        assertTrue(texts.toString(), texts.contains("陈明的全部保单") && texts.contains("禾丰年年") && texts.contains("有效"));
        // Four adapter items: three policies plus a footer.
        assertEquals(3 + 1, ((android.support.v7.widget.RecyclerView) AppDriver.view(detail, R.id.recyclerview))
                .getAdapter().getItemCount()); // and the footer
    }

    @Test
    public void searchFindsTheCustomersByNameWithinTheRange() {
        Activity list = AppDriver.host(main, "@SameMonthActivity?type=1");
        AppDriver.click(list, R.id.iv_title_right);
        Activity search = AppDriver.follow(list, 300);
        // An empty search is refused with a toast.
        AppDriver.tap(search, "搜索");
        assertEquals("请输入客户姓名", AppDriver.lastToast());
        AppDriver.type(search, R.id.et_search, "王芳");
        AppDriver.tap(search, "搜索");
        AppDriver.settle(500);
        assertTrue(AppDriver.texts(search).contains("未找到相关客户")); // 王芳 has nothing due last month
        AppDriver.type(search, R.id.et_search, "陈");
        AppDriver.tap(search, "搜索");
        AppDriver.settle(500);
        List<String> texts = AppDriver.texts(search);
        // The expected due-date text is built from the third seeded policy, so this check follows
        // the store's seed order.
        assertTrue(texts.toString(), texts.contains("陈明") && texts.contains("缴费对应日:" + server.store.list("policies")
                .get(2).getAsJsonObject().get("dueTime").getAsString()));
        assertFalse(texts.contains("未找到相关客户"));
    }
}
