/*
 * Logs an agent in against the test server and narrows the service-record list in three steps,
 * checking the adapter's row count after each: the screening page's type and content choices, then
 * a date range, then a typed search. Each screening round opens the screening activity from the
 * list and follows back to a new list activity, so query is reassigned after every confirm. rows
 * settles before it counts, and pick sets the picker's date through its private field before
 * confirming.
 */
package com.cyvenix.efj.view.impl.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;

import com.cyvenix.efj.ServerTest;
import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.R;
import com.cyvenix.efj.view.widget.pickerview.view.TimePickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The agent's service records, narrowed by the screening's type, content and date range, and by a search word. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRecordQueryTest extends ServerTest {


    @Test
    public void screeningAndSearchNarrowTheAgentsRecords() {
        Activity login = Accounts.login(Accounts.openLogin(), server, "8600012345", "Abc12345");
        AppDriver.waitFor(() -> !MyApplication.session.isEmpty(), 10000); // the login answered (a loaded machine)
        Activity main = AppDriver.follow(login, 300);
        Activity query = AppDriver.host(main, "@ServiceRecordQueryActivity");
        assertEquals(3, rows(query)); // 8600067890's record is not among them

        AppDriver.tap(query, "筛选");
        Activity screening = AppDriver.follow(query, 500);
        AppDriver.tap(screening, "电话");
        AppDriver.tap(screening, "缴费提醒");
        AppDriver.tap(screening, "确定");
        query = AppDriver.follow(screening, 500);
        assertEquals(1, rows(query));
        assertTrue(AppDriver.texts(query).contains("提醒本月缴费"));

        AppDriver.tap(query, "筛选");
        screening = AppDriver.follow(query, 500);
        // Start ten days back and end thirty days back gives an end before the start, which the
        // screen refuses with a toast while staying open.
        pick(screening, R.id.btn_fw_bc2, -10);
        pick(screening, R.id.btn_fw_bc3, -30);
        AppDriver.click(screening, R.id.btn_query);
        assertEquals("结束时间不得早于开始时间", AppDriver.lastToast());
        // Moving the end to today makes the range valid: ten days ago through today.
        pick(screening, R.id.btn_fw_bc3, 0);
        AppDriver.click(screening, R.id.btn_query);
        query = AppDriver.follow(screening, 500);
        assertEquals(1, rows(query)); // S000002, five days ago
        List<String> texts = AppDriver.texts(query);
        assertTrue(texts.toString(), texts.contains("账户变更协助") && !texts.contains("提醒本月缴费"));

        AppDriver.type(query, R.id.et_search, "陈明");
        // The search runs on the keyboard's search action, so the key press is needed before
        // counting.
        AppDriver.pressKey(query, R.id.et_search, EditorInfo.IME_ACTION_SEARCH);
        AppDriver.settle(500);
        assertEquals(1, rows(query));
        assertTrue(AppDriver.texts(query).contains("P86001234569"));
        assertFalse(AppDriver.texts(query).contains("账户变更协助"));
    }

    /**
     * Waits 300 ms for the list, then counts through the adapter, so rows scrolled off screen
     * count too.
     */
    private static int rows(Activity query) {
        AppDriver.settle(300);
        return ((RecyclerView) AppDriver.view(query, R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** Taps the date button, turns the picker's wheels to the day days from today and confirms. */
    private static void pick(Activity screening, int button, int days) {
        // The picker is opened first; its field is read only after this click.
        AppDriver.click(screening, button);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        try {
            // The wheels are set through the activity's private timePickerView field; if that
            // field is missing or unreadable, the test fails with an AssertionError.
            java.lang.reflect.Field f = screening.getClass().getDeclaredField("timePickerView");
            f.setAccessible(true);
            ((TimePickerView) f.get(screening)).setDate(day);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Confirms the picker with the date just set.
        AppDriver.tap(screening, "确定");
    }
}
