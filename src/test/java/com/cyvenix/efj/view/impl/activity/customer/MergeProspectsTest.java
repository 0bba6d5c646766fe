/*
 * Opens the merge screen for old customer C1001 through the host and steps through it: the
 * prospects offered, the toast when none is chosen, a keyword search that survives a
 * pull-to-refresh, the confirm dialog, and then the backend store and the prospect list
 * afterwards. The customer helper scans the store's customers list for an id and returns null when
 * nothing matches, which is how the merged prospect's removal is checked.
 */
package com.cyvenix.efj.view.impl.activity.customer;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Merging a prospect into an old customer (MergeNewUsersActivity, opened from the customer file). */
@RunWith(RobolectricTestRunner.class)
public class MergeProspectsTest extends CustomersTestBase {

    private JsonObject customer(String id) {
        for (JsonElement e : server.store.list("customers")) {
            if (id.equals(e.getAsJsonObject().get("customerId").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void theChosenProspectIsMergedAndGoneFromTheProspects() {
        Activity main = login();
        // The route's customerId names the old customer the prospect merges into, and its fullName
        // is the name the confirm dialog quotes back.
        Activity merge = AppDriver.host(main, "@MergeNewUsersActivity?customerId=C1001&fullName=王芳");
        List<String> texts = AppDriver.texts(merge);
        assertTrue(texts.contains("姓名：黄伟") && texts.contains("姓名：刘洋"));
        assertEquals(3, ((RecyclerView) AppDriver.view(merge, R.id.recyclerView)).getAdapter().getItemCount()); // not 赵雷, another agent's

        AppDriver.tap(merge, "合并");
        assertEquals("请选择合并的客户", AppDriver.lastToast());

        // After searching 黄 only matching prospects stay; a positive-distance swipe refreshes with
        // the same word, so the full list must not come back.
        search(merge, "黄");
        assertFalse(AppDriver.texts(merge).contains("姓名：刘洋"));
        AppDriver.swipe(merge, R.id.recyclerView, 600); // pulled to refresh: still the word's prospects only
        assertFalse(AppDriver.texts(merge).contains("姓名：刘洋"));
        AppDriver.tap(merge, "姓名：黄伟");
        AppDriver.tap(merge, "合并");
        assertTrue(AppDriver.dialogTexts().contains("确定要合并王芳与黄伟的信息吗？"));
        AppDriver.tap(merge, "确定");
        // Confirming sends the merge and the screen closes itself once it succeeds, so follow
        // waits for the screen it returns to.
        AppDriver.follow(merge, 2000);

        assertTrue(merge.isFinishing());
        // The prospect C1004 is gone from customers, while every otherSecurities or
        // customerFamilies row holding 11002 or C12F003 must now name C1001.
        assertNull(customer("C1004"));
        assertEquals("福州市鼓楼区五四路100号", customer("C1001").get("address").getAsString()); // the old customer's own kept
        for (String list : new String[]{"otherSecurities", "customerFamilies"}) { // its other insurance and family went along
            for (JsonElement e : server.store.list(list)) {
                String row = e.toString();
                if (row.contains("11002") || row.contains("C12F003")) assertTrue(row, row.contains("\"C1001\""));
            }
        }
        Activity my = AppDriver.host(main, "@MyClientActivity");
        AppDriver.tap(my, "准客户");
        Activity prospects = AppDriver.follow(my, 2000);
        assertFalse(AppDriver.texts(prospects).contains("黄伟"));
        assertTrue(AppDriver.texts(prospects).contains("刘洋"));
    }
}
