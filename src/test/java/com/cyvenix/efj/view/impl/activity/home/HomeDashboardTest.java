package com.cyvenix.efj.view.impl.activity.home;

import android.app.Activity;

import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.R;
import com.cyvenix.efj.server.BackendServer;
import com.cyvenix.efj.view.impl.activity.InsuranceStoreActivity;
import com.cyvenix.efj.view.impl.activity.MsgDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Home: the unread count beside the bell, a ticker message opened and marked read, its link, a news item opened and counted. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {

    private BackendServer server;

    @Before
    public void setUp() {
        MyApplication.session = "";
        server = BackendServer.start();
        AppDriver.useServer(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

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
        JsonObject read = null;
        for (com.google.gson.JsonElement e : server.store.list("messages")) {
            if (e.getAsJsonObject().get("sendCode").getAsString().equals("M4011")) read = e.getAsJsonObject();
        }
        assertTrue(read.get("read").getAsBoolean());

        AppDriver.tap(detail, "查看详情");
        Activity page = AppDriver.follow(detail, 500);
        assertTrue(page instanceof InsuranceStoreActivity);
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
        assertEquals("M3001", server.store.list("newsClicks").get(0).getAsJsonObject().get("informationId").getAsString());
    }
}
