/*
 * Exercises the screen that both searches old customers and adds new ones, after a login in setUp.
 * A search runs from the keyboard's search action. A found customer's detail screen adds and
 * deletes policies, a new customer is added with a policy and a second identical entry is refused,
 * and history reports are listed, deleted and filtered. Each edit is followed by a fresh host or
 * follow so that assertions read the screen actually in front.
 */
package com.cyvenix.efj.view.impl.activity.search;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;

import com.cyvenix.efj.ServerTest;
import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.R;
import com.cyvenix.efj.view.impl.activity.report.HistoryReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 查询老客户 / 新增客户 (SearchAndAddCustomerActivity): the search, a customer's policies added, e体检 customers, reports. */
@RunWith(RobolectricTestRunner.class)
public class OldCustomerSearchTest extends ServerTest {

    /**
     * Reassigned in tests because edit and follow return the activity now showing.
     */
    private Activity search;

    @Before
    public void setUp() {
        Activity main = Accounts.login(Accounts.openLogin(), server, "8600012345", "Abc12345");
        search = AppDriver.host(main, "@SearchAndAddCustomerActivity");
    }

    @Test
    public void theSearchFindsTheAgentsOldCustomersWhosePoliciesCanBeAddedAndDeleted() {
        AppDriver.type(search, R.id.et_search, "明");
        // The query runs on the keyboard's search action, not on a button tap.
        AppDriver.pressKey(search, R.id.et_search, EditorInfo.IME_ACTION_SEARCH);
        AppDriver.settle(1000);
        List<String> found = AppDriver.texts(search);
        assertTrue(found.toString(), found.contains("陈明"));
        // A name sharing the searched character but owned by another agent must not be listed.
        assertFalse(found.contains("李明")); // another agent's

        AppDriver.tap(search, "陈明");
        Activity detail = AppDriver.follow(search, 1000);
        assertTrue(detail instanceof CustomerDetailActivity);
        // Birthday and an existing policy show on the detail screen.
        assertTrue(AppDriver.texts(detail).contains("1978-07-08"));
        assertTrue(AppDriver.texts(detail).contains("明湖保险"));

        AppDriver.tap(detail, "+ 添加保单信息");
        Activity add = AppDriver.follow(detail, 500);
        AppDriver.tap(add, "保存");
        // Saving an empty form is refused before anything is stored.
        assertEquals("请先输入资料信息", AppDriver.lastToast());
        add = AppDriver.edit(add, R.id.rl_company, "长河人寿");
        // 3,000,000,000 exceeds the int maximum of 2,147,483,647; the next edit replaces it, so
        // the save below uses 200000.
        add = AppDriver.edit(add, R.id.ll_forehead, "3000000000"); // ten digits, past an int
        add = AppDriver.edit(add, R.id.ll_forehead, "200000");
        AppDriver.click(add, R.id.ll_danger);
        AppDriver.tap(add, "年金险");
        AppDriver.tap(add, "确定");
        // A term of 20 is filled in before saving.
        add = AppDriver.edit(add, R.id.rl_time_limit, "20");
        AppDriver.tap(add, "保存");
        detail = AppDriver.follow(add, 1000);
        assertTrue(AppDriver.texts(detail).contains("长河人寿"));

        AppDriver.longTap(detail, "明湖保险");
        AppDriver.tap(detail, "确认");
        AppDriver.settle(1000);
        assertFalse(AppDriver.texts(detail).contains("明湖保险"));

        // Reopening the detail by id proves the added policy and the deletion were stored.
        List<String> again = AppDriver.texts(AppDriver.host(detail, "@CustomerDetailActivity?customerId=C1002"));
        assertTrue(again.contains("长河人寿"));
        assertTrue(again.contains("年金险"));
        assertFalse(again.contains("明湖保险"));
    }

    @Test
    public void aSearchWithoutMatchSaysSo() {
        AppDriver.type(search, R.id.et_search, "黄伟"); // a prospect, not an old customer
        AppDriver.pressKey(search, R.id.et_search, EditorInfo.IME_ACTION_SEARCH);
        AppDriver.settle(1000);
        assertEquals("未查询到相关客户", AppDriver.lastToast());
    }

    @Test
    public void aNewCustomerIsAddedOnceWithTheirPolicies() {
        // The add form opens on the same activity, so `search` keeps being the screen edited.
        AppDriver.tap(search, "新增客户");
        AppDriver.tap(search, "保存");
        assertEquals("请先输入资料信息", AppDriver.lastToast());
        search = AppDriver.edit(search, R.id.rl_name, "吴敏");
        AppDriver.click(search, R.id.rl_sex);
        AppDriver.tap(search, "女");
        AppDriver.click(search, R.id.rl_birthday);
        AppDriver.tap(search, "确定"); // today
        AppDriver.tap(search, "保存");
        AppDriver.settle(1000);
        assertEquals("添加成功", AppDriver.lastToast());

        // Once the customer is saved, policies can be added from the same screen.
        AppDriver.tap(search, "+ 添加保单信息");
        Activity add = AppDriver.follow(search, 500);
        add = AppDriver.edit(add, R.id.rl_company, "石桥保险");
        add = AppDriver.edit(add, R.id.ll_forehead, "50000");
        AppDriver.click(add, R.id.ll_danger);
        AppDriver.tap(add, "意外伤害");
        AppDriver.tap(add, "确定");
        AppDriver.tap(add, "保存");
        search = AppDriver.follow(add, 1000);
        assertTrue(AppDriver.texts(search).contains("石桥保险"));

        // the same name, gender and birthday again
        AppDriver.tap(search, "查询老客户");
        // Same name, gender and today's birthday as before, which the server rejects as a
        // duplicate.
        AppDriver.tap(search, "新增客户");
        search = AppDriver.edit(search, R.id.rl_name, "吴敏");
        AppDriver.click(search, R.id.rl_sex);
        AppDriver.tap(search, "女");
        AppDriver.click(search, R.id.rl_birthday);
        AppDriver.tap(search, "确定");
        AppDriver.tap(search, "保存");
        AppDriver.settle(1000);
        assertEquals("该客户已存在，请勿重复添加", AppDriver.lastToast());
    }

    @Test
    public void historyReportsAreTheAgentsFilteredByNameAndDeletedByCustomer() {
        AppDriver.tap(search, "历史报告");
        Activity reports = AppDriver.follow(search, 1000);
        assertTrue(reports instanceof HistoryReportActivity);
        List<String> texts = AppDriver.texts(reports);
        // Only this agent's reports are listed; another agent's customer must be absent.
        assertTrue(texts.toString(), texts.contains("王芳") && texts.contains("吴敏") && texts.contains("陈明"));
        assertFalse(texts.contains("李明"));

        // A long tap deletes all reports of that customer after confirmation.
        AppDriver.longTap(reports, "王芳");
        AppDriver.tap(reports, "确认");
        AppDriver.settle(1000);
        assertEquals("删除成功", AppDriver.lastToast());
        assertFalse(AppDriver.texts(reports).contains("王芳"));

        // Filters by a name fragment; a customer not matching it disappears.
        AppDriver.type(reports, R.id.et_search, "陈");
        AppDriver.pressKey(reports, R.id.et_search, EditorInfo.IME_ACTION_SEARCH);
        AppDriver.settle(1000);
        texts = AppDriver.texts(reports);
        assertTrue(texts.contains("陈明"));
        assertFalse(texts.contains("吴敏"));
    }
}
