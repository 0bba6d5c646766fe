/*
 * Reaches the commission query through Home's More page and checks that the agent's channel
 * decides which commission activity opens. It then reads this month's figures from that screen's
 * texts. thisMonth also checks that querying without a date is refused before the picker's first
 * month is chosen; each test passes an agent, a password and the screen class it expects.
 */
package com.cyvenix.efj.view.impl.activity.commission;

import android.app.Activity;

import com.cyvenix.efj.ServerTest;
import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Commission query: More → 佣金查询, the screen of the agent's channel, this month's commission. */
@RunWith(RobolectricTestRunner.class)
public class CommissionTest extends ServerTest {


    /** Logs agent in, opens More → 佣金查询 and asks for this month (the picker's first month). */
    private Activity thisMonth(String agent, String pwd, Class<?> screen) {
        Activity main = Accounts.login(Accounts.openLogin(), server, agent, pwd);
        AppDriver.tap(main, "首页");
        AppDriver.tap(main, "更多");
        Activity more = AppDriver.follow(main, 2000);
        AppDriver.tap(more, "佣金查询");
        Activity commission = AppDriver.follow(more, 2000);
        // The exact class must match, which tells the GX and YB screens apart.
        assertEquals(screen, commission.getClass());
        AppDriver.tap(commission, "查询");
        assertEquals("请选择日期", AppDriver.lastToast());
        AppDriver.tap(commission, "请选择");
        // Confirming the picker unchanged picks its first month, this month.
        AppDriver.tap(commission, "确定");
        AppDriver.tap(commission, "查询");
        AppDriver.settle(2000);
        return commission;
    }

    @Test
    public void anAgentSeesTheMonthsItemsAndWhatTheyComeToBeforeAndAfterTax() {
        List<String> texts = AppDriver.texts(thisMonth("8600012345", "Abc12345", CommissionGXActivity.class));
        // items 4520.5, pre-tax transfer -50: 4470.5 before tax, 20% of 80% tax 715.28, 3755.22 after
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("张丽", "鼓楼营业部", "2800.0", "620.5",
                "4520.5", "-50.0", "4470.5", "715.28", "3755.22", "已发放")));
    }

    @Test
    public void aBankAgentGetsTheBankScreen() {
        List<String> texts = AppDriver.texts(thisMonth("8616000007", "Team2026", CommissionYBActivity.class));
        // 6150.0 less 984.0 is 5166.0, and 5066.0 is a further 100 below that.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("黄斌", "银保营业部", "6150.0", "984.0", "5166.0", "5066.0")));
    }

    @Test
    public void aMonthWithoutCommissionShowsTheEmptyState() {
        thisMonth("8616000003", "Team2026", CommissionGXActivity.class);
        // The empty state is looked for in a dialog.
        assertTrue(AppDriver.dialogTexts().contains("暂无佣金数据"));
    }
}
