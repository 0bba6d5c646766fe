/*
 * Checks the achievement query against figures computed from the server's own policy seed, so the
 * expected premium sum and count follow the current month rather than fixed numbers. The first
 * test goes from the month's figures to an agent's policy list and then one policy's detail. The
 * second logs in a department head and checks the agents listed for the department. It then opens
 * the policy list and detail pages directly, with parameters outside that head's reach, and
 * expects refusal toasts and no data.
 */
package com.cyvenix.efj.view.impl.activity.achievement;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.cyvenix.efj.ServerTest;
import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.R;
import com.cyvenix.efj.server.BackendServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Achievement query: the month's figures and agents, an agent's policies, a policy's detail. */
@RunWith(RobolectricTestRunner.class)
public class AchievementQueryTest extends ServerTest {


    /** The written standard premiums and count of this month's policies of agent, as the seed has them. */
    static String[] written(BackendServer server, String agent) {
        // The first seven characters of an ISO date are its year, a dash and its two-digit month.
        String month = LocalDate.now().toString().substring(0, 7);
        double sum = 0;
        int n = 0;
        for (JsonElement e : server.store.list("policies")) {
            JsonObject p = e.getAsJsonObject();
            // A policy counts when it belongs to agent and its issue date starts with that
            // year-month prefix.
            if (agent.equals(p.get("agentCode").getAsString()) && p.get("issueDate").getAsString().startsWith(month)) {
                sum += p.get("standardPremium").getAsDouble();
                n++;
            }
        }
        // Formatted as the screen shows them, for example premiums 2800 and 620.5 give "3420.50元"
        // and "2件".
        return new String[]{String.format("%.2f元", sum), n + "件"};
    }

    @Test
    public void theMonthsFiguresLeadToTheAgentsPoliciesAndAPolicysDetail() {
        Activity main = Accounts.login(Accounts.openLogin(), server, "8600012345", "Abc12345");
        Activity screen = AppDriver.host(main, "@AchievementQueryActivity");
        AppDriver.click(screen, R.id.btn_query);
        // Querying before a date is chosen is refused with a toast.
        assertEquals("请选择日期", AppDriver.lastToast());
        AppDriver.click(screen, R.id.relative_date);
        AppDriver.tap(screen, "确定"); // this month
        AppDriver.click(screen, R.id.btn_query);
        // Allows 2000 ms for the query's answer.
        AppDriver.settle(2000);
        String[] written = written(server, "8600012345");
        List<String> texts = AppDriver.texts(screen);
        assertTrue(texts.toString(), texts.contains(written[0]) && texts.contains(written[1]));

        // Tapping the premium figure opens that agent's policy list.
        AppDriver.tap(screen, written[0]);
        Activity list = AppDriver.follow(screen, 2000);
        assertTrue(list instanceof PolicyListActivity);
        assertTrue(AppDriver.texts(list).contains("P88000000001"));
        assertTrue(AppDriver.texts(list).contains("陈明")); // customer C1002

        AppDriver.tap(list, "详情");
        Activity detail = AppDriver.follow(list, 2000);
        assertTrue(detail instanceof PolicyDetailsActivity);
        assertTrue(AppDriver.texts(detail).containsAll(java.util.Arrays.asList("A88000000001", "鼓楼营业部", "张丽", "2800.00元")));
    }

    /** A 部长 sees the department's agents; nobody sees the policies of agents outside what they may query. */
    @Test
    public void aDepartmentHeadSeesItsAgentsAndNoOneSeesOthersPolicies() {
        Activity main = Accounts.login(Accounts.openLogin(), server, "8616000001", "Team2026");
        Activity screen = AppDriver.host(main, "@AchievementQueryActivity");
        // The group picker is confirmed at its first choice, as the date picker is after it.
        AppDriver.click(screen, R.id.relative_group);
        AppDriver.tap(screen, "确定"); // 全部
        AppDriver.click(screen, R.id.relative_date);
        AppDriver.tap(screen, "确定");
        AppDriver.click(screen, R.id.btn_query);
        AppDriver.settle(2000);
        List<String> texts = AppDriver.texts(screen);
        for (String agent : new String[]{"8616000001", "8616000002"}) { // the first rows, most premiums first
            assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(written(server, agent))));
        }
        assertTrue(texts.containsAll(java.util.Arrays.asList("林峰", "陈静")));
        RecyclerView rows = (RecyclerView) AppDriver.view(screen, R.id.recyclerView);
        assertEquals(6, rows.getAdapter().getItemCount()); // 台江营业部's agents

        String month = LocalDate.now().toString().substring(0, 7);
        // Opens the list directly for an agent outside this head's department; substring(0, 4) is
        // the year and substring(5) the two-digit month.
        Activity list = AppDriver.host(screen, "@PolicyListActivity?saleCode=8600012345&year=" + month.substring(0, 4)
                + "&month=" + month.substring(5) + "&period=1");
        assertEquals("无权查看该业务员的保单", AppDriver.lastToast());
        assertFalse(AppDriver.texts(list).contains("P88000000001"));
        // A policy outside the head's reach reads as not found rather than as forbidden.
        Activity detail = AppDriver.host(list, "@PolicyDetailsActivity?policyCode=P86006789012");
        assertEquals("未查询到该保单", AppDriver.lastToast());
        assertFalse(AppDriver.texts(detail).contains("P86006789012"));
    }
}
