/*
 * Logs in, opens More from the home tab and then the exclusive-products list. It checks which
 * products are shown and which product images the server was asked for. It then opens the first
 * product's poster, saves it and waits for the save toast.
 */
package com.cyvenix.efj.view.impl.activity.onlineExclusive;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.cyvenix.efj.ServerTest;
import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** More → 互联网专属: the products on sale today in the agent's channel, a product's poster, saved. */
@RunWith(RobolectricTestRunner.class)
public class OnlineExclusiveTest extends ServerTest {


    @Test
    public void theAgentsProductsOpenTheirPosterWhichIsSaved() {
        Activity a = Accounts.login(Accounts.openLogin(), server, "8600012345", "Abc12345");
        AppDriver.tap(a, "首页");
        AppDriver.tap(a, "更多");
        // More opens a new activity, so it is followed before its entry is tapped.
        a = AppDriver.follow(a, 300);
        AppDriver.tap(a, "互联网专属");
        Activity list = AppDriver.follow(a, 500);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_img);
        assertEquals(2, rv.getAdapter().getItemCount()); // Q1001, Q1002 of channel 1; Q1003 is 银保's, Q1004 ended
        // The image requests show that only listed products had their pictures loaded.
        assertTrue(server.calls.contains("static/product/Q1002.png"));
        assertFalse(server.calls.contains("static/product/Q1003.png"));

        AppDriver.click(list, R.id.iv_cp);
        // The poster opened is the first product's, as the request for its poster image shows.
        Activity poster = AppDriver.follow(list, 500);
        assertTrue(poster.toString(), poster instanceof MomentDetailActivity);
        assertTrue(server.calls.contains("static/product/Q1001-poster.png"));
        AppDriver.tap(poster, "保存");
        // Saving finishes later, so the toast is polled for up to 5000 ms; String.valueOf turns a
        // missing toast into "null" so startsWith never fails before one appears.
        AppDriver.waitFor(() -> String.valueOf(AppDriver.lastToast()).startsWith("图片成功保存到"), 5000);
        assertTrue(AppDriver.lastToast(), AppDriver.lastToast().endsWith("DCIM/CyveNix 目录"));
    }
}
