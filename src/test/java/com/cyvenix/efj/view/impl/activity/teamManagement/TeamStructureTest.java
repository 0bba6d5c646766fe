/*
 * Opens the team query as a department head and as a plain agent, then reads the resulting tree
 * through helpers that collect each visible row's label. Tapping a row expands its children
 * directly below it, so the row list grows level by level. A row's query icon fills in that
 * agent's generation.
 */
package com.cyvenix.efj.view.impl.activity.teamManagement;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvenix.efj.ServerTest;
import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Team structure: the department's tree opened level by level, an agent's generation below the head. */
@RunWith(RobolectricTestRunner.class)
public class TeamStructureTest extends ServerTest {


    @Test
    public void aDepartmentHeadOpensItsTreeAndAnAgentsGeneration() {
        Activity main = Accounts.login(Accounts.openLogin(), server, "8616000001", "Team2026");
        Activity query = AppDriver.host(main, "@TeamQueryActivity");
        AppDriver.click(query, R.id.relative_group);
        // The group picker is confirmed unchanged.
        AppDriver.tap(query, "确定"); // 全部
        AppDriver.tap(query, "查询");
        Activity tree = AppDriver.follow(query, 2000);
        assertTrue(tree instanceof TeamStructureActivity);
        // At first only the head's own row is shown.
        assertEquals(Arrays.asList("C1 林峰 8616000001"), rows(tree));
        AppDriver.tap(tree, "C1 林峰 8616000001");
        assertEquals(Arrays.asList("C1 林峰 8616000001", "B1 陈静 8616000002", "B1 许杰 8616000005"), rows(tree));
        AppDriver.tap(tree, "B1 陈静 8616000002");
        // The tapped row's two children are inserted right below it, before its sibling.
        assertEquals(Arrays.asList("C1 林峰 8616000001", "B1 陈静 8616000002", "A3 吴磊 8616000003",
                "A2 郑敏 8616000004", "B1 许杰 8616000005"), rows(tree));

        row(tree, "A2 郑敏 8616000004").findViewById(R.id.icon_query).performClick();
        AppDriver.settle(2000);
        // The generation text is read from the same row after the query icon's request settles.
        assertEquals("3代", ((TextView) row(tree, "A2 郑敏 8616000004").findViewById(R.id.tv_gen)).getText().toString());
    }

    @Test
    public void anAgentWhoLeadsNoTeamSeesOnlyItself() {
        Activity main = Accounts.login(Accounts.openLogin(), server, "8600012345", "Abc12345");
        Activity query = AppDriver.host(main, "@TeamQueryActivity");
        AppDriver.tap(query, "查询");
        Activity tree = AppDriver.follow(query, 2000);
        assertEquals(Arrays.asList("B2 张丽 8600012345"), rows(tree));
        // No account code with the department's prefix may appear anywhere for an agent who leads
        // no team.
        assertFalse(AppDriver.texts(tree).toString().contains("8616"));
    }

    /**
     * Looked up on each call, so helpers always see the list's current children after an
     * expansion.
     */
    private static ViewGroup list(Activity tree) {
        return (ViewGroup) AppDriver.view(tree, R.id.listView);
    }

    /**
     * Collects the labels of the attached child rows in display order, for comparison with an
     * expected list.
     */
    private static List<String> rows(Activity tree) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list(tree).getChildCount(); i++) {
            out.add(((TextView) list(tree).getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        return out;
    }

    /**
     * Throws AssertionError so a missing row fails the test and names the text looked for.
     */
    private static View row(Activity tree, String text) {
        ViewGroup list = list(tree);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(R.id.text)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + text);
    }
}
