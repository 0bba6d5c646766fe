package com.cyvenix.efj;

import android.app.Activity;

import com.cyvenix.efj.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the backend stand-in, points the app at it, starts the app under Robolectric from the manifest's launcher
 * activity and prints the screen that shows and its visible texts. Steps may be given as -Dtap="step,step,...", each
 * done in turn and the next screen printed: a text taps the view showing it; "#id" taps the view with that id;
 * "#id=text" types text into it ("$sms" in text is the last SMS code the server issued, "$captcha" the code the
 * captcha on screen shows); "#id!" presses the keyboard's search key in it; "@ScreenName?key=value&..." starts that
 * activity on an explicit intent from outside the app's screens, as the system does, with its extras typed as the screen reads them; "!photo" / "!cancel" answer the
 * outside app the screen opened last (gallery, camera) with a photo / without one; "!locate=LAT/LNG" puts the device
 * there; "!camera=TEXT" shows the camera a QR code of TEXT ("!camera": a frame with no code); "!swipe" swipes up over
 * the screen's list (past its end: the next page); "!turn=VALUE" turns the dialog's wheel offering VALUE to it. The system's permission prompt
 * shows as a dialog: tap 允许 or 拒绝.
 * Run: mvn -B test -Dtest=Start [-Dtap=...]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        BackendServer server = BackendServer.start();
        AppDriver.useServer(server);
        Activity activity = AppDriver.start();
        print(activity, server);
        String taps = System.getProperty("tap", "");
        // Steps are split on commas, so a step's text can never hold a comma itself.
        for (String tap : taps.split(",")) {
            // With no -Dtap the empty string splits to one empty step, which is skipped here.
            if (tap.trim().isEmpty()) continue;
            String step = tap.trim();
            System.out.println("> " + step);
            if (step.startsWith("@")) {
                activity = AppDriver.host(activity, step);
                print(activity, server);
                continue;
            }
            // These steps act on the device rather than on a view; the screen that shows within
            // 2000 ms is printed.
            if (step.startsWith("!locate=") || step.startsWith("!camera") || step.equals("!swipe") || step.startsWith("!turn=")) {
                if (step.equals("!swipe")) {
                    android.view.View list = AppDriver.list(activity);
                    // A negative distance swipes up over three quarters of the list's height, e.g.
                    // a list 800 high gives -600.
                    AppDriver.swipe(activity, list.getId(), -list.getHeight() * 3 / 4);
                } else if (step.startsWith("!turn=")) {
                    // substring(6) drops "!turn=".
                    AppDriver.turn(step.substring(6));
                } else if (step.startsWith("!locate=")) {
                    // substring(8) drops "!locate="; latitude and longitude may be split by "/" or
                    // a space, e.g. "26.08/119.29".
                    String[] latLng = step.substring(8).split("[ /]");
                    AppDriver.locate(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
                } else {
                    // A bare "!camera" passes null: a frame with no code.
                    AppDriver.showCamera(activity, step.startsWith("!camera=") ? step.substring(8) : null);
                }
                activity = AppDriver.follow(activity, 2000);
                print(activity, server);
                continue;
            }
            if (step.equals("!photo") || step.equals("!cancel")) {
                activity = AppDriver.answerOutside(activity, step.equals("!photo"));
                print(activity, server);
                continue;
            }
            if (step.startsWith("#")) {
                String[] idText = step.substring(1).split("=", 2);
                int id = activity.getResources().getIdentifier(idText[0], "id", activity.getPackageName());
                // Here the "!" is still part of idText[0], so the lookup above found no id; it is
                // looked up again without it.
                if (idText.length == 1 && idText[0].endsWith("!")) {
                    id = activity.getResources().getIdentifier(idText[0].replace("!", ""), "id", activity.getPackageName());
                    AppDriver.pressKey(activity, id, android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
                } else if (idText.length == 1) {
                    AppDriver.click(activity, id);
                } else {
                    // String.valueOf turns a missing code into the text "null" instead of failing
                    // the replace.
                    String sms = server.store.lastSmsCode();
                    AppDriver.type(activity, id, idText[1].replace("$sms", String.valueOf(sms))
                            .replace("$captcha", String.valueOf(AppDriver.captcha(activity))));
                    // Typing opens no new screen, so there is no follow and no print.
                    continue;
                }
            } else {
                AppDriver.tap(activity, step);
            }
            activity = AppDriver.follow(activity, 2000);
            print(activity, server);
        }
    }

    /**
     * Static, so each server call is printed exactly once, in order, across all print calls.
     */
    private static int printedCalls;

    private static void print(Activity activity, BackendServer server) {
        // Prints only the calls made since the last print.
        for (; printedCalls < server.calls.size(); printedCalls++) System.out.println("   (server) " + server.calls.get(printedCalls));
        System.out.println("== " + activity.getClass().getName());
        for (String text : AppDriver.texts(activity)) System.out.println("   " + text);
        for (String text : AppDriver.dialogTexts()) System.out.println("   [dialog] " + text);
        if (AppDriver.lastToast() != null) System.out.println("   (toast) " + AppDriver.lastToast());
    }
}
