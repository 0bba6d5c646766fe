/*
 * Goes from the logged-in main screen through 首页 and 更多 to the second-purchase list, checks that
 * it holds the agent's own customers only, saves a follow-up note on one and reopens that customer
 * to find the note again.
 */
package com.cyvenix.efj.view.impl.activity.customer;

import android.app.Activity;
import android.widget.GridView;

import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Second-purchase customers: More → 二开客户, a customer's follow-up saved and shown when opened again. */
@RunWith(RobolectricTestRunner.class)
public class SecPurchaseCustomerTest extends CustomersTestBase {

    @Test
    public void theFollowUpIsSavedAndShowsWhenTheCustomerIsOpenedAgain() {
        Activity main = login();
        AppDriver.tap(main, "首页");
        AppDriver.tap(main, "更多");
        Activity more = AppDriver.follow(main, 1000);
        GridView icons = (GridView) AppDriver.view(more, R.id.gv_wdyx);
        // 二开客户 sits below the grid's first screen; selecting the last position scrolls it into
        // view so it can be tapped.
        icons.setSelection(icons.getCount() - 1); // scrolled down to the last icons
        AppDriver.settle(300);
        AppDriver.tap(more, "二开客户");
        Activity list = AppDriver.follow(more, 2000);
        List<String> texts = AppDriver.texts(list);
        assertTrue(texts.contains("王芳") && texts.contains("陈明"));
        assertFalse(texts.contains("李明")); // another agent's

        AppDriver.tap(list, "王芳");
        Activity detail = AppDriver.follow(list, 1000);
        assertTrue(AppDriver.texts(detail).contains("13600001001"));
        AppDriver.type(detail, R.id.et_note, "已上门拜访，下月再约");
        AppDriver.tap(detail, "保存");
        AppDriver.settle(1000);
        // The note is typed into et_note and saved through the backend, which confirms with the
        // toast.
        assertEquals("保存成功", AppDriver.lastToast());

        detail.finish();
        // Finishing the detail returns to the list; opening the customer again builds a new detail
        // screen, so the note shown there comes back from the backend.
        list = AppDriver.follow(detail, 2000);
        AppDriver.tap(list, "王芳");
        detail = AppDriver.follow(list, 1000);
        assertTrue(AppDriver.texts(detail).contains("已上门拜访，下月再约"));
    }
}
