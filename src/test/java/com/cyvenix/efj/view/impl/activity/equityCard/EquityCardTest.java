package com.cyvenix.efj.view.impl.activity.equityCard;

import android.app.Activity;

import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.R;
import com.cyvenix.efj.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 权益卡 (started by the host): the poster of the agent's organ, binding a card number, the cards bound, by name. */
@RunWith(RobolectricTestRunner.class)
public class EquityCardTest {

    private BackendServer server;
    private Activity equity;

    @Before
    public void setUp() {
        MyApplication.session = "";
        server = BackendServer.start();
        AppDriver.useServer(server);
        equity = AppDriver.host(Accounts.login(Accounts.openLogin(), server, "8600012345", "Abc12345"), "@EquityCardActivity");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bindingACardListsItAndTheQueryFindsItByTheCustomersName() {
        AppDriver.tap(equity, "卡片绑定");
        Activity bind = AppDriver.follow(equity, 500);
        assertTrue(AppDriver.texts(bind).toString(), AppDriver.texts(bind).contains("（2）"));

        AppDriver.type(bind, R.id.et_card_no, "E202400000103");
        AppDriver.tap(bind, "绑定");
        AppDriver.settle(500);
        assertEquals("绑卡成功", AppDriver.lastToast());
        List<String> texts = AppDriver.texts(bind);
        assertTrue(texts.toString(), texts.contains("（3）") && texts.contains("E202400000103"));

        bind.finish();
        AppDriver.tap(AppDriver.follow(bind, 300), "卡片查询");
        Activity query = AppDriver.follow(equity, 500);
        assertTrue(AppDriver.texts(query).toString(), AppDriver.texts(query).contains("共3张"));
        AppDriver.type(query, R.id.et_customer_name, "陈");
        AppDriver.tap(query, "查询");
        AppDriver.settle(500);
        texts = AppDriver.texts(query);
        assertTrue(texts.toString(), texts.contains("共1张") && texts.contains("陈明") && texts.contains("13600001002")
                && texts.contains("男") && !texts.contains("王芳"));
    }

    @Test
    public void anEmptyAWrongOrAnotherAgentsCardNumberIsRefused() {
        AppDriver.tap(equity, "卡片绑定");
        Activity bind = AppDriver.follow(equity, 500);
        AppDriver.tap(bind, "绑定");
        assertEquals("卡号不能为空", AppDriver.lastToast());
        assertFalse(server.calls.contains("equity/bind"));

        AppDriver.type(bind, R.id.et_card_no, "E2024999");
        AppDriver.tap(bind, "绑定");
        AppDriver.settle(500);
        assertEquals("卡号不存在，请核对后重新输入", AppDriver.lastToast());

        AppDriver.type(bind, R.id.et_card_no, "E202400000104"); // 8600067890's
        AppDriver.tap(bind, "绑定");
        AppDriver.settle(500);
        assertEquals("该卡号已被绑定", AppDriver.lastToast());
        assertTrue(AppDriver.texts(bind).contains("（2）"));
    }

    @Test
    public void thePosterOfTheAgentsOrganShowsAndIsSaved() {
        AppDriver.tap(equity, "天惠卡海报");
        Activity poster = AppDriver.follow(equity, 500);
        assertTrue(server.calls.contains("static/equity/tianhui-fj.png")); // today's, not the ended one
        AppDriver.tap(poster, "保存");
        AppDriver.waitFor(() -> String.valueOf(AppDriver.lastToast()).startsWith("图片成功保存到"), 5000);
        File saved = new File(AppDriver.lastToast().replaceAll("图片成功保存到 | 目录", ""), "tianhui-fj.png");
        assertTrue(saved + " " + AppDriver.lastToast(), saved.length() > 0);
    }
}
