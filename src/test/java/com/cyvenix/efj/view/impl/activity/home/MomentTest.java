package com.cyvenix.efj.view.impl.activity.home;

import android.app.Activity;
import android.os.Environment;

import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.R;
import com.cyvenix.efj.server.BackendServer;
import com.cyvenix.efj.view.impl.activity.MomentDetailActivity;
import com.cyvenix.efj.view.impl.activity.MomentListActivity;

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

/** Posters: Home's 更多海报 → the list by category → a poster saved to the gallery and shared. */
@RunWith(RobolectricTestRunner.class)
public class MomentTest {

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
    public void aCategorysPosterIsSavedToTheGalleryAndItsShareSaysWeChatIsMissing() {
        Activity main = Accounts.login(Accounts.openLogin(), server, "8600012345", "Abc12345");
        AppDriver.tap(main, "首页");
        AppDriver.tap(main, "更多海报");
        Activity list = AppDriver.follow(main, 1000);
        assertTrue(list instanceof MomentListActivity);
        List<String> products = AppDriver.texts(list);
        assertTrue(products.contains("守护家人，从一份保障开始")); // Home's poster, 产品
        assertTrue(products.contains("健康源重疾，一份保障守护全家"));
        assertFalse(products.contains("元旦快乐，新年安康"));

        AppDriver.tap(list, "节日");
        AppDriver.settle(1000);
        List<String> festivals = AppDriver.texts(list);
        assertTrue(festivals.contains("元旦快乐，新年安康"));
        assertTrue(festivals.contains("春节快乐，阖家幸福"));
        assertFalse(festivals.contains("健康源重疾，一份保障守护全家"));

        AppDriver.click(list, R.id.item_moment_list_root);
        Activity poster = AppDriver.follow(list, 1000);
        assertTrue(poster instanceof MomentDetailActivity);
        AppDriver.tap(poster, "保存图片");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "TALife/P4002.png");
        assertTrue(AppDriver.waitFor(saved::exists, 5000));
        assertTrue(AppDriver.lastToast().startsWith("图片成功保存到"));

        AppDriver.tap(poster, "分享");
        AppDriver.tap(poster, "微信");
        assertEquals("请先安装微信", AppDriver.lastToast());
        assertTrue(server.calls.contains("static/poster/P4002.png"));
    }
}
