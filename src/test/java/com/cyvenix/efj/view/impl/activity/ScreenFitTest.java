/*
 * Drives the app along one fixed path of touches and checks each screen it reaches. Every step
 * acts on the screen field, replaces it with the activity AppDriver.follow returns, and then runs
 * fits on that activity, so the field must be reassigned before each check.
 */
package com.cyvenix.efj.view.impl.activity;

import android.app.Activity;
import android.app.Dialog;

import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * On a phone of 360 by 740 dp, the walk a user takes by touch from the first screen (the permission, the privacy
 * policy, the tabs, About, login, the home icons, the logout sheet): on each screen and dialog every text,
 * picture, list and tappable view shows in the window, not 0 px and uncovered, and each finger lands on its control.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenFitTest extends ServerTest {

    /**
     * The activity that every step acts on; it is replaced whenever a step can open another
     * screen.
     */
    private Activity screen;

    @Test
    public void eachScreenFromTheStartShowsWhatItUsesAndEachTouchLands() {
        screen = AppDriver.start();
        fits();
        AppDriver.answerPermissions(true);
        touch("同意");
        touch("产品");
        touch("我的");
        touch("关于我们");
        touch("返回");
        touch("点击登录");
        // Login returns the activity it ends on, and that activity becomes the current screen.
        screen = Accounts.login(screen, server, "8600012345", "Abc12345");
        fits();
        touch("首页");
        touch("我的客户");
        back();
        touch("考勤打卡");
        // Uses tap rather than touch, so the prompt itself is not checked; the two lines below
        // check what follows it.
        AppDriver.tap(screen, "允许"); // the system's location prompt
        screen = AppDriver.follow(screen, 2000);
        fits();
        back();
        touch("更多");
        back();
        touch("我的");
        touch("退出登录");
    }

    /** The device's back key. */
    private void back() {
        screen.onBackPressed();
        screen = AppDriver.follow(screen, 500);
        fits();
    }

    /** Touches text where it shows, lets the app answer, and checks the screen that follows. */
    private void touch(String text) {
        AppDriver.touch(screen, text);
        screen = AppDriver.follow(screen, 2000);
        fits();
    }

    private void fits() {
        List<String> misfits = new ArrayList<>(AppDriver.misfits(screen.getWindow().getDecorView()));
        // A dialog has its own window outside the activity's decor view, so the latest one is
        // checked too, but only while it still shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) misfits.addAll(AppDriver.misfits(dialog.getWindow().getDecorView()));
        // The failure message names the activity class and lists the misfits found in both
        // windows.
        assertTrue(screen.getClass().getSimpleName() + ": " + misfits, misfits.isEmpty());
    }
}
