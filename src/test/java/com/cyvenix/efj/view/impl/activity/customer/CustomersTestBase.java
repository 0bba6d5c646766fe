package com.cyvenix.efj.view.impl.activity.customer;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;

import com.cyvenix.efj.ServerTest;
import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.R;


/** What the customer tests share: a backend stand-in of their own, the agent's login and My customers' steps. */
public abstract class CustomersTestBase extends ServerTest {


    /** The main screen after agent 8600012345's login. */
    protected Activity login() {
        // The agent every shared helper logs in as. The tests' own-versus-another-agent's
        // expectations rest on this account.
        return Accounts.login(Accounts.openLogin(), server, "8600012345", "Abc12345");
    }

    /** My customers (started by the host) of agent, then its list row tapped (老客户 / 准客户 / 资源客户). */
    protected Activity list(String agent, String pwd, String row) {
        // My customers is started by its route on the main screen rather than by tapping through
        // the menus.
        Activity my = AppDriver.host(Accounts.login(Accounts.openLogin(), server, agent, pwd), "@MyClientActivity");
        return open(my, row);
    }

    protected Activity list(String row) {
        return list("8600012345", "Abc12345", row);
    }

    /** Taps the view showing text and follows to the screen it opens. */
    protected static Activity open(Activity from, String text) {
        AppDriver.tap(from, text);
        return AppDriver.follow(from, 2000);
    }

    /** Types words into the screen's search box and presses the keyboard's search key. */
    protected static void search(Activity screen, String words) {
        AppDriver.type(screen, R.id.et_search, words);
        // Typing alone does not search; only the keyboard's search action sends the query.
        AppDriver.pressKey(screen, R.id.et_search, EditorInfo.IME_ACTION_SEARCH);
        // Lets the search reply arrive before the caller reads the screen's texts.
        AppDriver.settle(1500);
    }
}
