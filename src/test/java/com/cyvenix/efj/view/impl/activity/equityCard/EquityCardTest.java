/*
 * Covers the equity-card screen an agent opens through the host after login: binding card numbers
 * and the checks on them, querying bound cards by customer name, saving the poster and sharing it.
 * setUp logs in agent 8600012345 before each test and keeps that screen in equity; the tests reach
 * sub-screens from it and finish them to return. install registers a package with Robolectric's
 * PackageManager so a share finds the app installed; in tests that skip it, WeChat shares stop at
 * a toast.
 */
package com.cyvenix.efj.view.impl.activity.equityCard;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.cyvenix.efj.ServerTest;
import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 权益卡 (started by the host): the poster of the agent's organ, binding a card number, the cards bound, by name; and its
 * shares through ShareUtils: WeChat (the served SDK), QQ (the stand-in), the share counted.
 */
@RunWith(RobolectricTestRunner.class)
public class EquityCardTest extends ServerTest {

    /**
     * The equity-card screen opened fresh by setUp for each test.
     */
    private Activity equity;

    @Before
    public void setUp() {
        equity = AppDriver.host(Accounts.login(Accounts.openLogin(), server, "8600012345", "Abc12345"), "@EquityCardActivity");
    }

    @Test
    public void bindingACardListsItAndTheQueryFindsItByTheCustomersName() {
        AppDriver.tap(equity, "卡片绑定");
        Activity bind = AppDriver.follow(equity, 500);
        // （2） is the number of cards the agent has bound before the test; one more bind makes it
        // （3）.
        assertTrue(AppDriver.texts(bind).toString(), AppDriver.texts(bind).contains("（2）"));

        AppDriver.type(bind, R.id.et_card_no, "E202400000103");
        AppDriver.tap(bind, "绑定");
        AppDriver.settle(500);
        assertEquals("绑卡成功", AppDriver.lastToast());
        List<String> texts = AppDriver.texts(bind);
        assertTrue(texts.toString(), texts.contains("（3）") && texts.contains("E202400000103"));

        bind.finish();
        // Finishing the bind screen goes back to the equity screen, where 卡片查询 opens the query.
        AppDriver.tap(AppDriver.follow(bind, 300), "卡片查询");
        Activity query = AppDriver.follow(equity, 500);
        assertTrue(AppDriver.texts(query).toString(), AppDriver.texts(query).contains("共3张"));
        // Querying by the partial name 陈 narrows the three cards to the one bound to 陈明 and shows
        // its phone and gender.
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
        // An empty number is refused before any request, so equity/bind never reaches the server.
        assertFalse(server.calls.contains("equity/bind"));

        AppDriver.type(bind, R.id.et_card_no, "E2024999");
        AppDriver.tap(bind, "绑定");
        AppDriver.settle(500);
        // An unknown number and one already bound to another agent each get their own toast, and
        // the bound count stays at （2）.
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
        // Saving finishes later, so the toast is polled for up to 5000 ms; String.valueOf turns a
        // still-missing toast into text that fails the prefix check instead of throwing.
        AppDriver.waitFor(() -> String.valueOf(AppDriver.lastToast()).startsWith("图片成功保存到"), 5000);
        // The directory is cut from the toast by removing its fixed prefix and suffix, and the
        // file must sit there under the poster's own name.
        File saved = new File(AppDriver.lastToast().replaceAll("图片成功保存到 | 目录", ""), "tianhui-fj.png");
        assertTrue(saved + " " + AppDriver.lastToast(), saved.length() > 0);
    }

    @Test
    public void aPosterSharedToWeChatIsCountedForTheAgent() {
        // With the signed WeChat package present, 朋友圈 passes the SDK's check and the share is
        // recorded in shareClicks for this agent and module 权益海报.
        install("com.tencent.mm");
        AppDriver.tap(sharePoster(), "朋友圈");
        AppDriver.settle(500);
        assertTrue(server.calls.contains("click/addClickInfo"));
        com.google.gson.JsonObject click = server.store.list("shareClicks").get(0).getAsJsonObject();
        assertEquals("8600012345", click.get("agentCode").getAsString());
        assertEquals("权益海报", click.get("moduleName").getAsString());
    }

    @Test
    public void withoutWeChatNothingIsSentOrCountedAndQQAsksForTheApp() {
        // No package is installed in this test, so the WeChat share stops at a toast and no click
        // is counted.
        AppDriver.tap(sharePoster(), "微信好友");
        AppDriver.settle(300);
        assertEquals("请先安装微信", AppDriver.lastToast());
        assertFalse(server.calls.contains("click/addClickInfo"));

        // The first follow finishes the poster screen and the second waits for the equity screen
        // again before 卡片分享 is tapped.
        AppDriver.follow(equity, 300).finish();
        AppDriver.follow(equity, 300);
        AppDriver.tap(equity, "卡片分享");
        AppDriver.tap(equity, "QQ");
        assertEquals("请先安装手机QQ", AppDriver.lastToast());
    }

    private Activity sharePoster() {
        AppDriver.tap(equity, "天惠卡海报");
        final Activity poster = AppDriver.follow(equity, 500);
        AppDriver.tap(poster, "分享");
        // The share dialog appears only after the poster has loaded, so the helper waits for 朋友圈
        // to show before returning the poster screen.
        AppDriver.waitFor(() -> AppDriver.dialogTexts().contains("朋友圈"), 5000);
        return poster;
    }

    /** WeChat's public certificate, which the WeChat SDK checks the installed app against. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /**
     * Installs pkg at version 1000 with WECHAT_CERT as its only signature, whatever the package
     * name given.
     */
    public static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = 1000;
        info.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature(WECHAT_CERT)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
