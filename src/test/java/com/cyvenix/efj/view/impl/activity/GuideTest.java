package com.cyvenix.efj.view.impl.activity;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The guide (started from outside): a tap on its 进入 area turns to the next page, on the last page opens Home. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    /** A finger tap on the middle of v (the guide reads the touches the window gets). */
    private static void touch(Activity guide, View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        // The centre in screen coordinates, since the touches go to the window rather than to v.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        guide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point 50 ms apart read as a tap, not a move.
        guide.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the page turn finish before the next check.
        AppDriver.settle(300);
    }

    @Test
    public void theGoInAreaTurnsThePageThenOpensHome() {
        // No ServerTest here, so the session is cleared by hand: not logged in.
        MyApplication.session = "";
        Activity guide = AppDriver.host(Accounts.startAgain(), "@GuideActivity");
        assertTrue(guide instanceof GuideActivity);
        guide.onWindowFocusChanged(true); // the system gives the shown window focus (Robolectric does not)
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) guide.findViewById(R.id.vp_myviewpage);
        touch(guide, guide.findViewById(R.id.v_goin));
        // The first tap turns to page 1.
        assertEquals(1, pager.getCurrentItem());
        // On the last page the same area opens Home and closes the guide.
        touch(guide, guide.findViewById(R.id.v_goin));
        Activity home = AppDriver.follow(guide, 500);
        assertTrue(home instanceof MainActivity);
        assertTrue(guide.isFinishing());
    }
}
