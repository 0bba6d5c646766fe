/*
 * Robolectric tests of the My customers filter and name search. They reach the screens through
 * CustomersTestBase's list, open and search helpers and judge the results by the customer names
 * shown. Counts of server.calls prove that rejected filter input never reaches the server.
 */
package com.cyvenix.efj.view.impl.activity.customer;

import android.app.Activity;

import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Filtering and searching My customers' lists. */
@RunWith(RobolectricTestRunner.class)
public class FilterSearchTest extends CustomersTestBase {

    @Test
    public void theConditionsNarrowTheOldCustomers() {
        Activity filter = open(list("老客户"), "筛选");
        AppDriver.type(filter, R.id.btn_bdseart, "3");
        AppDriver.type(filter, R.id.btn_bdend, "1");
        // The call count taken here lets the next asserts show that a reversed range (3 to 1) and
        // an 11-digit bound are refused on the phone with the same toast and no request.
        int calls = server.calls.size();
        AppDriver.tap(filter, "查询");
        assertEquals("保单件数输入有误！", AppDriver.lastToast());
        assertEquals(calls, server.calls.size());
        AppDriver.type(filter, R.id.btn_bdend, "12345678901"); // more than a count can be
        AppDriver.tap(filter, "查询");
        assertEquals("保单件数输入有误！", AppDriver.lastToast());
        assertEquals(calls, server.calls.size());

        // With a valid range of 3 to 3 and the 年金险 type chosen, only 陈明 should remain.
        AppDriver.type(filter, R.id.btn_bdend, "3");
        AppDriver.tap(filter, "年金险");
        AppDriver.tap(filter, "查询");
        AppDriver.settle(1500);
        List<String> texts = AppDriver.texts(filter);
        assertTrue(texts.contains("陈明")); // 3 policies, 年金
        assertFalse(texts.contains("王芳") || texts.contains("林晓"));
    }

    @Test
    public void searchingByNameFindsTheAgentsProspectsOrShowsNone() {
        Activity search = open(list("准客户"), "搜索客户姓名");
        // The partial name 刘 matches 刘洋 and not the agent's other prospect 黄伟.
        search(search, "刘");
        assertTrue(AppDriver.texts(search).contains("刘洋"));
        assertFalse(AppDriver.texts(search).contains("黄伟"));
        search(search, "赵雷"); // another agent's prospect
        assertTrue(AppDriver.texts(search).contains("暂无客户"));
    }
}
