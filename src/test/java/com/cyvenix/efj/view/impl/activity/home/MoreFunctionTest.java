package com.cyvenix.efj.view.impl.activity.home;

import android.app.Activity;

import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.server.BackendServer;
import com.cyvenix.efj.view.impl.activity.InsuranceStoreActivity;
import com.cyvenix.efj.view.impl.activity.MoreFunctionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 更多: the served icon group, an icon's page, and the login asked first where the screen asks for it. */
@RunWith(RobolectricTestRunner.class)
public class MoreFunctionTest {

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
        assertTrue(AppDriver.dialogTexts().contains("请您先登录"));
        AppDriver.tap(more, "暂不登录");

        AppDriver.tap(more, "产说会");
        Activity page = AppDriver.follow(more, 500);
        assertTrue(page instanceof InsuranceStoreActivity);
        assertTrue(page.getIntent().getStringExtra("url").contains("/h5/productShow"));
    }
}
