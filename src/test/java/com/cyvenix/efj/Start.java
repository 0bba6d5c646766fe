package com.cyvenix.efj;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric from the manifest's launcher activity and prints the screen that shows and its
 * visible texts. Taps may be given as -Dtap="文字1,文字2": each is tapped in turn and the next screen printed.
 * Run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Activity activity = AppDriver.start();
        print(activity);
        String taps = System.getProperty("tap", "");
        for (String tap : taps.split(",")) {
            if (tap.trim().isEmpty()) continue;
            System.out.println("> tap " + tap.trim());
            AppDriver.tap(activity, tap.trim());
            activity = AppDriver.follow(activity, 2000);
            print(activity);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        for (String text : AppDriver.texts(activity)) System.out.println("   " + text);
        for (String text : AppDriver.dialogTexts()) System.out.println("   [dialog] " + text);
        if (AppDriver.lastToast() != null) System.out.println("   (toast) " + AppDriver.lastToast());
    }
}
