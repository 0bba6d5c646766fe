/*
 * Builds on the customer-list base class and opens the 老客户 list on its cross-selling tab. There it
 * counts the agent's card customers and drives the purchase-intention action through its confirm
 * and refusal dialogs, checking what reaches the server. A second test opens precision marketing,
 * checks the order and scores of its rows and opens one customer's policies. row reads a child
 * view of a laid-out row, so the row must be on screen first.
 */
package com.cyvenix.efj.view.impl.activity.customer;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Card customers (老客户's 交叉销售 tab), their purchase-intention actions, their policies, and precision marketing. */
@RunWith(RobolectricTestRunner.class)
public class CardCustomersTest extends CustomersTestBase {

    /**
     * findViewByPosition gives null for a row not laid out, which would throw here; hence the
     * scroll before position 2.
     */
    private View row(Activity list, int position, int id) {
        RecyclerView rows = (RecyclerView) AppDriver.view(list, R.id.recyclerview2);
        return rows.getLayoutManager().findViewByPosition(position).findViewById(id);
    }

    @Test
    public void theCrossSellingTabAsksThePurchaseIntentionOfTheAgentsCardCustomers() {
        Activity list = list("老客户");
        // Robolectric's ShadowTabHost switches tabs without TabHost's own views: what tapping 交叉销售 does
        ((TabHost) AppDriver.view(list, R.id.tabhost)).setCurrentTabByTag("tab2");
        // Hides the first tab's content by hand, as a tap on the tab would.
        AppDriver.view(list, R.id.tab01).setVisibility(View.GONE);
        AppDriver.settle(1500);
        RecyclerView rows = (RecyclerView) AppDriver.view(list, R.id.recyclerview2);
        assertEquals(3, rows.getAdapter().getItemCount()); // 马丽, 高峰, 宋佳; not 钟华, another agent's
        List<String> texts = AppDriver.texts(list);
        assertTrue(texts.contains("马丽") && texts.contains("2件") && texts.contains("72"));

        row(list, 0, R.id.tv_toCalc).performClick(); // 马丽 bought 住院医疗卡 10 days ago
        AppDriver.settle(1000);
        assertTrue(AppDriver.dialogTexts().contains("该客户近30天内已购买《住院医疗卡》，是否继续计算购买意愿？"));
        AppDriver.tap(list, "继续");
        AppDriver.settle(1000);
        assertTrue(AppDriver.dialogTexts().contains("已提交计算，结果稍后更新"));
        AppDriver.tap(list, "确定");
        // One purchase-intention record reached the server after 继续.
        assertEquals(1, server.store.list("purchaseIntentions").size());
        // The row's action now shows the calculating state.
        assertEquals("购买意愿计算中...", ((TextView) row(list, 0, R.id.tv_toCalc)).getText().toString());

        // The call count is taken before, so an unchanged count after shows the refused row asked
        // nothing of the server.
        int calls = server.calls.size();
        rows.scrollToPosition(2);
        AppDriver.settle(300);
        row(list, 2, R.id.tv_toCalc).performClick(); // 宋佳: neither ID number nor phone
        AppDriver.settle(500);
        assertTrue(AppDriver.dialogTexts().contains("该客户没有手机号，暂时无法计算"));
        assertEquals(calls, server.calls.size());
    }

    @Test
    public void precisionMarketingListsTheScoredCustomersBestFirstAndOpensTheirPolicies() {
        Activity main = login();
        Activity marketing = AppDriver.host(main, "@PrecisionMarketingActivity");
        RecyclerView rows = (RecyclerView) AppDriver.view(marketing, R.id.recyclerview);
        assertEquals(2, rows.getAdapter().getItemCount()); // 宋佳 has no score
        View best = rows.getLayoutManager().findViewByPosition(0);
        // The first row holds the best score, 86.
        assertEquals("高峰", ((TextView) best.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("86", ((TextView) best.findViewById(R.id.tv_grade)).getText().toString());

        AppDriver.tap(marketing, "高峰");
        Activity policies = AppDriver.follow(marketing, 1500);
        assertTrue(AppDriver.texts(policies).contains("C11K0003"));
        // Only this customer's policies are listed.
        assertFalse(AppDriver.texts(policies).contains("C11K0001"));
    }
}
