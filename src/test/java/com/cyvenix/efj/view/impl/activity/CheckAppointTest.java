/*
 * Drives the 爱心体检 screen against the ServerTest server. It logs in, waits for a session, and opens
 * the screen hosted in Main. It checks that 体检预约 opens InsuranceStoreActivity with the agent code
 * in its URL, and that 体检查询 lists the agent's checks.
 */
package com.cyvenix.efj.view.impl.activity;

import android.app.Activity;

import com.cyvenix.efj.ServerTest;
import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 爱心体检: the appointment page with the agent's code, and the agent's health checks, the latest first. */
@RunWith(RobolectricTestRunner.class)
public class CheckAppointTest extends ServerTest {


    @Test
    public void appointmentOpensItsPageAndQueryListsTheAgentsChecks() {
        Activity login = Accounts.login(Accounts.openLogin(), server, "8600012345", "Abc12345");
        AppDriver.waitFor(() -> !MyApplication.session.isEmpty(), 10000); // the login answered (a loaded machine)
        Activity main = AppDriver.follow(login, 300);
        Activity check = AppDriver.host(main, "@CheckAppointActivity");
        AppDriver.tap(check, "体检预约");
        Activity page = AppDriver.follow(check, 300);
        assertTrue(page instanceof InsuranceStoreActivity);
        // The URL must end with the same agent code used at login, so changing the login number
        // changes this expectation too.
        assertTrue(page.getIntent().getStringExtra("url").endsWith("/CheckAppoint?agentCode=8600012345"));

        check = AppDriver.host(page, "@CheckAppointActivity");
        AppDriver.tap(check, "体检查询");
        Activity query = AppDriver.follow(check, 500);
        List<String> texts = AppDriver.texts(query);
        // The six texts from 林晓 on are read as one row: name, sex, phone, check time (yesterday at
        // 10:00, built from today's date), status and agent.
        assertEquals(Arrays.asList("林晓", "女", "13600001003", java.time.LocalDate.now().minusDays(1) + " 10:00:00", "待领取", "王芳"),
                texts.subList(texts.indexOf("林晓"), texts.indexOf("林晓") + 6));
        // A second status must be listed, and 李明 must not appear anywhere in the list.
        assertTrue(texts.contains("已出报告") && !texts.contains("李明"));
    }
}
