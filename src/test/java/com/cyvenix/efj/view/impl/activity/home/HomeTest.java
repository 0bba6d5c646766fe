/*
 * Drives the Home tab against the test backend, as agent 8600012345 or as a visitor after
 * Accounts.startAgain, and checks each opened screen by its class and the intent extras it was
 * started with. Effects on the backend are read back from server.store, such as a message's read
 * flag and a news click, and from server.calls for the images fetched.
 */
package com.cyvenix.efj.view.impl.activity.home;

import android.app.Activity;
import android.os.Environment;

import com.cyvenix.efj.ServerTest;
import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.R;
import com.cyvenix.efj.view.impl.activity.InsuranceStoreActivity;
import com.cyvenix.efj.view.impl.activity.MomentDetailActivity;
import com.cyvenix.efj.view.impl.activity.MomentListActivity;
import com.cyvenix.efj.view.impl.activity.MoreFunctionActivity;
import com.cyvenix.efj.view.impl.activity.MsgDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Home: the unread count beside the bell, the ticker's message and news, 更多's icons, and posters (更多海报 → the list
 * by category → a poster saved to the gallery and shared).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ServerTest {


    @Test
    public void theUnreadCountAndTheTickersMessageItsDetailAndLink() {
        Activity main = Accounts.login(Accounts.openLogin(), server, "8600012345", "Abc12345");
        AppDriver.tap(main, "首页");
        AppDriver.settle(500);
        // 8600012345's unread messages: 6 系统通知, 1 保单提醒, 1 活动通知
        assertEquals("8", ((android.widget.TextView) AppDriver.view(main, R.id.tv_msg_count)).getText().toString());

        AppDriver.tap(main, "客户服务节报名"); // the newest message, in the ticker
        Activity detail = AppDriver.follow(main, 1000);
        assertTrue(detail instanceof MsgDetailActivity);
        assertTrue(AppDriver.texts(detail).contains("客户服务节开始报名，点击查看活动详情。"));
        // Opening the detail marks message M4011 read; the loop scans every message and keeps the
        // last one with that sendCode.
        JsonObject read = null;
        for (com.google.gson.JsonElement e : server.store.list("messages")) {
            if (e.getAsJsonObject().get("sendCode").getAsString().equals("M4011")) read = e.getAsJsonObject();
        }
        assertTrue(read.get("read").getAsBoolean());

        AppDriver.tap(detail, "查看详情");
        Activity page = AppDriver.follow(detail, 500);
        assertTrue(page instanceof InsuranceStoreActivity);
        // 查看详情 opens the message's link in InsuranceStoreActivity, passed as its url extra.
        assertTrue(page.getIntent().getStringExtra("url").endsWith("/h5/activity/service"));
    }

    @Test
    public void aTickerNewsItemOpensAsHotNewsAndIsCounted() {
        Activity main = Accounts.startAgain(); // a visitor: the ticker holds the news for everyone
        AppDriver.tap(main, "重疾险新规解读");
        Activity page = AppDriver.follow(main, 1000);
        assertTrue(page instanceof InsuranceStoreActivity);
        assertEquals("热门资讯", page.getIntent().getStringExtra("title"));
        AppDriver.settle(500);
        // The news opens as a web page titled 热门资讯, and the click is stored in newsClicks under
        // the news id M3001.
        assertEquals("M3001", server.store.list("newsClicks").get(0).getAsJsonObject().get("informationId").getAsString());
    }

    @Test
    public void aCategorysPosterIsSavedToTheGalleryAndItsShareSaysWeChatIsMissing() {
        Activity main = Accounts.login(Accounts.openLogin(), server, "8600012345", "Abc12345");
        AppDriver.tap(main, "首页");
        AppDriver.tap(main, "更多海报");
        Activity list = AppDriver.follow(main, 1000);
        assertTrue(list instanceof MomentListActivity);
        List<String> products = AppDriver.texts(list);
        assertTrue(products.contains("守护家人，从一份保障开始")); // Home's poster, 产品
        assertTrue(products.contains("禾康重疾，一份保障守护全家"));
        assertFalse(products.contains("元旦快乐，新年安康"));

        // Switching to 节日 reloads the list with that category only, so the product posters drop
        // out.
        AppDriver.tap(list, "节日");
        AppDriver.settle(1000);
        List<String> festivals = AppDriver.texts(list);
        assertTrue(festivals.contains("元旦快乐，新年安康"));
        assertTrue(festivals.contains("春节快乐，阖家幸福"));
        assertFalse(festivals.contains("禾康重疾，一份保障守护全家"));

        AppDriver.click(list, R.id.item_moment_list_root);
        // Clicking a row root by id opens a poster, here P4002, whose image is fetched from
        // static/poster and saved under DCIM/TALife.
        Activity poster = AppDriver.follow(list, 1000);
        assertTrue(poster instanceof MomentDetailActivity);
        AppDriver.tap(poster, "保存");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "TALife/P4002.png");
        // Saving finishes later, so the file's existence is polled for up to 5000 ms.
        assertTrue(AppDriver.waitFor(saved::exists, 5000));
        assertTrue(AppDriver.lastToast().startsWith("图片成功保存到"));

        AppDriver.tap(poster, "分享");
        AppDriver.tap(poster, "微信好友");
        // No WeChat package is installed here, so the share only toasts, though the poster image
        // was already fetched.
        assertEquals("请先安装微信", AppDriver.lastToast());
        assertTrue(server.calls.contains("static/poster/P4002.png"));
    }

    @Test
    public void aVisitorSeesTheServedIconsOpensOneAndIsAskedToLogInForAnother() {
        Activity main = Accounts.startAgain();
        AppDriver.tap(main, "更多");
        Activity more = AppDriver.follow(main, 500);
        assertTrue(more instanceof MoreFunctionActivity);
        List<String> icons = AppDriver.texts(more);
        assertTrue(icons.contains("产说会"));
        assertTrue(icons.contains("二开客户"));
        assertFalse(icons.contains("佣金查询")); // channels 1 and 3 only

        AppDriver.tap(more, "二开客户");
        // A login-only icon asks a visitor to log in; 暂不登录 closes the dialog and leaves More open,
        // so 产说会 can be tapped next and opens its H5 page without login.
        assertTrue(AppDriver.dialogTexts().contains("请您先登录"));
        AppDriver.tap(more, "暂不登录");

        AppDriver.tap(more, "产说会");
        Activity page = AppDriver.follow(more, 500);
        assertTrue(page instanceof InsuranceStoreActivity);
        assertTrue(page.getIntent().getStringExtra("url").contains("/h5/productShow"));
    }
}
