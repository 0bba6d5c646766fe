/*
 * Checks the three My customers lists as different agents see them: old customers with policy
 * counts and summed premiums, a prospect deleted by long press that stays gone after the list is
 * reopened, and the resource list's paging for agent 8612000001. Paging is driven by scrolling the
 * RecyclerView and then swiping refreshLayout: a negative distance loads the next page and a
 * positive one refreshes from the first.
 */
package com.cyvenix.efj.view.impl.activity.customer;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My customers: the old-customer, prospect and resource lists, their paging, refreshing and deleting a prospect. */
@RunWith(RobolectricTestRunner.class)
public class MyCustomersTest extends CustomersTestBase {

    @Test
    public void oldCustomersShowTheAgentsOwnWithTheirPoliciesCounted() {
        Activity list = list("老客户");
        List<String> texts = AppDriver.texts(list);
        assertTrue(texts.contains("王芳"));
        assertTrue(texts.toString(), texts.contains("3件")); // P86001234567, P86001234568, P87000000003
        // The total 15800 is shown in units of ten thousand, so it reads 1.58万.
        assertTrue(texts.contains("1.58万")); // 5000 + 800 + 10000
        assertFalse(texts.contains("李明")); // another agent's
        assertFalse(texts.contains("黄伟")); // a prospect
        assertFalse(texts.contains("资源客户"));
    }

    @Test
    public void deletingAProspectRemovesItFromTheNextList() {
        Activity list = list("准客户");
        assertTrue(AppDriver.texts(list).contains("刘洋"));
        AppDriver.longTap(list, "刘洋");
        AppDriver.tap(list, "确定");
        AppDriver.settle(2000);
        // The long press opens a delete dialog; after 确定 the deleteByCustomerId call must reach
        // the server and the row leave the adapter.
        assertTrue(server.calls.contains("customer/deleteByCustomerId"));
        assertFalse(AppDriver.texts(list).contains("刘洋"));

        list.finish();
        // Finishing the list goes back to My customers, and reopening 准客户 fetches the list anew,
        // so 刘洋's absence shows the backend deleted it, not only the adapter.
        list = open(AppDriver.follow(list, 500), "准客户");
        assertTrue(AppDriver.texts(list).contains("黄伟"));
        assertFalse(AppDriver.texts(list).contains("刘洋"));
    }

    @Test
    public void resourceCustomersShowForChannelRAndPageByTen() {
        Activity list = list("8612000001", "Res12345", "资源客户");
        RecyclerView rows = (RecyclerView) AppDriver.view(list, R.id.recyclerview);
        assertEquals(10, rows.getAdapter().getItemCount()); // 11 resource customers, 10 a page

        rows.scrollToPosition(9);
        AppDriver.settle(300);
        // With the tenth row in view, pulling up loads page two and adds the eleventh customer.
        AppDriver.swipe(list, R.id.refreshLayout, -400);
        AppDriver.settle(2000);
        assertEquals(11, rows.getAdapter().getItemCount());

        rows.scrollToPosition(10);
        AppDriver.settle(300);
        AppDriver.swipe(list, R.id.refreshLayout, -400);
        AppDriver.settle(1000);
        // Past the last row a further load finds nothing and only toasts.
        assertEquals("没有更多数据啦", AppDriver.lastToast());

        rows.scrollToPosition(0);
        AppDriver.settle(300);
        int calls = server.calls.size();
        AppDriver.swipe(list, R.id.refreshLayout, 600);
        AppDriver.settle(2000);
        // Back at the top, a pull down refreshes: the first call it makes is getCarCustomerList
        // and the list resets to a single page of 10.
        assertEquals("customer/getCarCustomerList", server.calls.get(calls));
        assertEquals(10, rows.getAdapter().getItemCount());
    }
}
