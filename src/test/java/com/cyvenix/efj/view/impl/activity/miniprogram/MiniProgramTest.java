/*
 * Logs in before each test and opens the mini-program management screen through AppDriver.host.
 * From there the tests drive the card editor and the customer grid. Server state checks cover the
 * stored appletAgents card, uploaded certificate paths and getCustomer page loads, and the call
 * list shows which requests were made. pullUp makes the touch sequence that loads the grid's next
 * page.
 */
package com.cyvenix.efj.view.impl.activity.miniprogram;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.cyvenix.efj.ServerTest;
import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 小程序管理 (started by the host): the agent's e站 card read, a certificate photo uploaded, saved and read back. */
@RunWith(RobolectricTestRunner.class)
public class MiniProgramTest extends ServerTest {

    /**
     * Set again by setUp before each test, so every test starts on a freshly opened management
     * screen.
     */
    private Activity management;

    @Before
    public void setUp() {
        // Opened through AppDriver.host from the logged-in main screen rather than by tapping
        // through the app.
        management = AppDriver.host(Accounts.login(Accounts.openLogin(), server, "8600012345", "Abc12345"),
                "@MiniProgramManagementActivity");
    }

    @Test
    public void theCardIsEditedWithAnUploadedCertificateAndSaved() {
        AppDriver.click(management, R.id.iv_config);
        Activity config = AppDriver.follow(management, 500);
        List<String> texts = AppDriver.texts(config);
        // The editor opens filled with the card the server stores for the agent.
        assertTrue(texts.toString(), texts.contains("张丽") && texts.contains("138-0013-8000") && texts.contains("耐心")
                && texts.contains("从业八年，专注家庭保障规划。"));

        AppDriver.tap(config, "添加证书");
        AppDriver.tap(config, "拍照");
        config = AppDriver.follow(config, 300);
        AppDriver.tap(config, "允许"); // the camera opens at the next try
        // The first outside request is answered false. Only the second try, answered true, leads
        // to the upload checked next.
        config = AppDriver.answerOutside(AppDriver.follow(config, 300), false);
        AppDriver.tap(config, "添加证书");
        AppDriver.tap(config, "拍照");
        config = AppDriver.answerOutside(AppDriver.follow(config, 300), true);
        assertTrue(server.calls.contains("appletAgentInfo/appletOss"));
        AppDriver.type(config, R.id.et_profile, "十年从业，专注养老规划。");
        AppDriver.tap(config, "保存");
        AppDriver.settle(500);
        assertEquals("保存成功", AppDriver.lastToast());

        AppDriver.tap(config, "预览");
        texts = AppDriver.texts(AppDriver.follow(config, 500));
        assertTrue(texts.toString(), texts.contains("十年从业，专注养老规划。") && texts.contains("入司"
                + java.time.Period.between(java.time.LocalDate.of(2016, 3, 1), java.time.LocalDate.now()).getYears() + "年"));
        com.google.gson.JsonObject saved = server.store.list("appletAgents").get(0).getAsJsonObject();
        assertEquals("十年从业，专注养老规划。", saved.get("introduction").getAsString());
        // The new certificate is expected second in the stored list, after the one the card
        // already had.
        String uploaded = saved.getAsJsonArray("honorCertificateList").get(1).getAsString();
        // The saved path sits under the agent's folder and was also requested from the server, so
        // the image was shown from it.
        assertTrue(uploaded, uploaded.startsWith("static/applet/8600012345/") && server.calls.contains(uploaded));
    }

    @Test
    public void withoutAPhotoTheCardIsNotSharedOrSaved() {
        AppDriver.click(management, R.id.iv_config);
        Activity config = AppDriver.follow(management, 500);
        AppDriver.tap(config, "分享"); // the e站 card to WeChat as a mini-program
        // Sharing is refused with this toast before the photo check comes into play.
        assertEquals("请先安装微信", AppDriver.lastToast());
        AppDriver.click(config, R.id.iv_agent_photo_delete);
        AppDriver.tap(config, "确定");
        // Deleting the photo leaves the add-photo placeholder in its place.
        assertTrue(AppDriver.texts(config).contains("添加个人形象"));
        AppDriver.tap(config, "保存");
        // Save, preview and share are each blocked by the same toast, and no save request reaches
        // the server.
        assertEquals("请录入个人形象", AppDriver.lastToast());
        AppDriver.tap(config, "预览");
        assertEquals("请录入个人形象", AppDriver.lastToast());
        AppDriver.tap(config, "分享");
        assertEquals("请录入个人形象", AppDriver.lastToast());
        assertFalse(server.calls.contains("appletAgentInfo/save"));
    }

    @Test
    public void theCustomersWhoCameThroughTheMiniProgramLatestFirstByPage() {
        AppDriver.click(management, R.id.iv_customer_list);
        Activity list = AppDriver.follow(management, 500);
        android.widget.GridView grid = (android.widget.GridView) list.findViewById(R.id.gridView);
        // The first page fills the grid with ten customers.
        assertEquals(10, grid.getAdapter().getCount());
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).containsAll(java.util.Arrays.asList("小鱼", "王芳", "未注册")));

        pullUp(list, grid);
        assertEquals(12, grid.getAdapter().getCount()); // 北辰, the earliest, last
        // Exactly two getCustomer requests: the first page and the one the pull loaded.
        assertEquals(2, server.calls.stream().filter("appletAgentInfo/getCustomer"::equals).count());
        pullUp(list, grid);
        assertEquals("没有更多数据啦", AppDriver.lastToast());
        assertEquals(12, grid.getAdapter().getCount()); // nothing of 8600067890's
    }

    /** Scrolls the list to its end and drags it up, as a user loading more. */
    private static void pullUp(Activity activity, android.widget.GridView grid) {
        // Selects the last item so the grid is at its end before the drag; a drag elsewhere would
        // only scroll.
        grid.setSelection(grid.getAdapter().getCount() - 1);
        // Runs pending main-looper work so the selection is applied before touches arrive.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = activity.findViewById(R.id.smart_refresh);
        long t = android.os.SystemClock.uptimeMillis();
        // The drag starts at the horizontal centre, 80% of the way down the refresh layout.
        float x = root.getWidth() / 2f, y = root.getHeight() * 0.8f;
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 60 px, 10 ms apart, carry the finger from y to y - 600.
        for (int i = 1; i <= 10; i++) root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        // Releases at the same 600 px offset, which lets the layout trigger its load.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 600, 0));
        // Gives the load request and the grid update time to finish.
        AppDriver.settle(800);
    }
}
