/*
 * Drives the message centre through the real screens and checks what it shows against the
 * inherited server's recorded calls and stored messages. openMessages logs in, taps the home tab's
 * bell and returns the message screen. rows counts the list's adapter items, and stored finds a
 * message record by its sendCode. Each test starts from openMessages and then asserts on both the
 * screen and the server's store.
 */
package com.cyvenix.efj.view.impl.activity.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.cyvenix.efj.ServerTest;
import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.R;
import com.cyvenix.efj.view.impl.activity.MsgDetailActivity;
import com.cyvenix.efj.view.impl.activity.MsgRemindActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The message centre (Home's bell): a type's list by page, detail and mark read, delete, clear unread. */
@RunWith(RobolectricTestRunner.class)
public class MsgRemindTest extends ServerTest {


    /**
     * Fails straight away if the bell opens anything but the message screen, so later steps never
     * run against the wrong activity.
     */
    private Activity openMessages() {
        Activity main = Accounts.login(Accounts.openLogin(), server, "8600012345", "Abc12345");
        AppDriver.tap(main, "首页");
        AppDriver.click(main, R.id.rv_msg);
        Activity msg = AppDriver.follow(main, 1000);
        assertTrue(msg instanceof MsgRemindActivity);
        return msg;
    }

    /**
     * Counts adapter items, not visible children, so rows scrolled off screen still count. After
     * the second page loads this gives 10 + 1 = 11.
     */
    private static int rows(Activity msg) {
        return ((RecyclerView) AppDriver.view(msg, R.id.rv_msg_list)).getAdapter().getItemCount();
    }

    /**
     * Scans every stored message in order and returns null when no message has the code; the
     * delete test relies on that null to show the record was removed.
     */
    private JsonObject stored(String sendCode) {
        for (JsonElement e : server.store.list("messages")) {
            if (sendCode.equals(e.getAsJsonObject().get("sendCode").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void theTypesListComesByPageNewestFirstAndARowOpensItsDetailMarkedRead() {
        Activity msg = openMessages();
        // 系统通知 of 8600012345: 11 messages, 10 a page, newest first
        assertEquals(10, rows(msg));
        List<String> texts = AppDriver.texts(msg);
        assertTrue(texts.indexOf("11月业绩简报已生成") < texts.indexOf("系统将于周日凌晨维护"));
        assertFalse(texts.contains("客户王芳的保单明日到期续期")); // another type

        AppDriver.swipe(msg, R.id.rv_msg_list, -3000); // to the list's end
        AppDriver.swipe(msg, R.id.rv_msg_list, -600);  // pulled past it: the next page
        // The second page holds only the eleventh message, and the call list must show
        // getMessageList requested more than once: its last index is after its first.
        assertEquals(11, rows(msg));
        assertTrue(server.calls.lastIndexOf("newmessage/getMessageList") > server.calls.indexOf("newmessage/getMessageList"));
        AppDriver.swipe(msg, R.id.rv_msg_list, -3000);
        AppDriver.swipe(msg, R.id.rv_msg_list, -600);
        // A third drag past the end finds no further page, so a toast appears and no rows are
        // added.
        assertEquals("没有更多数据了", AppDriver.lastToast());

        AppDriver.click(msg, R.id.ll_msg_select); // the types with their unread counts
        AppDriver.tapPopup("活动通知");
        AppDriver.settle(1000);
        // Picking another type reloads the list from its first page with only that type's
        // messages.
        assertEquals(1, rows(msg));
        assertTrue(AppDriver.texts(msg).contains("客户服务节报名"));
        AppDriver.click(msg, R.id.ll_msg_select);
        AppDriver.tapPopup("系统通知");
        AppDriver.settle(1000);
        AppDriver.tap(msg, "系统将于周日凌晨维护");
        Activity detail = AppDriver.follow(msg, 1000);
        assertTrue(detail instanceof MsgDetailActivity);
        assertTrue(AppDriver.texts(detail).contains("系统将于周日凌晨维护，详情请查看。"));
        // Opening the detail marks the tapped message read in the server's store, not only on
        // screen.
        assertTrue(stored("M4002").get("read").getAsBoolean());
    }

    @Test
    public void batchDeleteAndClearUnreadChangeWhatTheServerListsNext() {
        Activity msg = openMessages();
        AppDriver.tap(msg, "批量处理");
        AppDriver.tap(msg, "删除");
        // In batch mode, deleting with nothing selected is refused on the phone with a toast
        // before any request.
        assertEquals("未选中任何消息", AppDriver.lastToast());

        // In batch mode, tapping a row selects it for deletion.
        AppDriver.tap(msg, "11月业绩简报已生成");
        AppDriver.tap(msg, "删除");
        AppDriver.tap(msg, "确定");
        AppDriver.settle(1000);
        assertEquals("删除成功", AppDriver.lastToast());
        // The record is gone from the store, and the reloaded list shows the remaining ten of the
        // type's messages on one page.
        assertEquals(null, stored("M4001"));
        assertFalse(AppDriver.texts(msg).contains("11月业绩简报已生成"));
        assertEquals(10, rows(msg));

        // Batch mode is left before clearing unread.
        AppDriver.tap(msg, "取消");
        AppDriver.tap(msg, "清除未读");
        AppDriver.tap(msg, "确定");
        AppDriver.settle(1000);
        assertEquals("清除未读成功", AppDriver.lastToast());
        // Clearing unread marks this type's messages read on the server.
        assertTrue(stored("M4003").get("read").getAsBoolean());
        assertFalse(stored("M4011").get("read").getAsBoolean()); // another type stays unread
    }
}
