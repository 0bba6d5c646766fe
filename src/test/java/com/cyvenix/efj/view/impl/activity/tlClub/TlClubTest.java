/*
 * Checks the TL club screens against figures recomputed from the server's seeded store. sum()
 * totals one policy field for a set of agents from a start date on, and attendance is rebuilt from
 * punch records. An agent sees its months since appointment, a department head sees the
 * department's head count and premium. A malformed appointment date is refused with a toast.
 */
package com.cyvenix.efj.view.impl.activity.tlClub;

import android.app.Activity;
import android.widget.TextView;

import com.cyvenix.efj.ServerTest;
import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** TL club: the agent's TL months, a department's figures since the appointment date. */
@RunWith(RobolectricTestRunner.class)
public class TlClubTest extends ServerTest {


    /** The sum of field over the seeded policies of agents issued from since (yyyy-MM-dd or yyyy-MM) on. */
    private double sum(List<String> agents, String since, String field) {
        // Total kept as a double; the screen value is later compared through two-decimal
        // formatting.
        double s = 0;
        for (JsonElement e : server.store.list("policies")) {
            JsonObject p = e.getAsJsonObject();
            String issued = p.get("issueDate").getAsString();
            // Plain string comparison works for ISO dates. A yyyy-MM bound is a prefix of every
            // issue date in that month, so it compares lower and the whole month counts.
            if (agents.contains(p.get("agentCode").getAsString()) && issued.compareTo(since) >= 0) s += p.get(field).getAsDouble();
        }
        return s;
    }

    @Test
    public void anAgentSeesItsTlMonthsSinceItsAppointment() {
        Activity main = Accounts.login(Accounts.openLogin(), server, "8600012345", "Abc12345");
        Activity club = AppDriver.host(main, "@TlClubActivity");
        // Taken from the store, so the expected date follows the seed.
        String appointed = server.store.account("8600012345").get("appointmentDate").getAsString();
        assertTrue(AppDriver.texts(club).containsAll(Arrays.asList("张丽", "鼓楼营业部", "鼓楼一组", appointed)));
        AppDriver.tap(club, "查询");
        Activity personal = AppDriver.follow(club, 2000);
        assertTrue(personal instanceof TlPersonalActivity);
        LocalDate first = LocalDate.parse(appointed);
        List<String> texts = AppDriver.texts(personal);
        // The first three months from appointment, shown as month numbers; plusMonths rolls past
        // December into the next year.
        for (int i = 0; i < 3; i++) assertTrue(texts.contains(first.plusMonths(i).getMonthValue() + "月"));
        // The yyyy-MM prefix of today's ISO date.
        String thisMonth = LocalDate.now().toString().substring(0, 7);
        assertTrue(texts.toString(), texts.contains(String.format("%.2f", sum(Arrays.asList("8600012345"), thisMonth, "fyc"))));
        Set<String> days = new HashSet<>(); // 出勤天数: this month's days with a punch, two on one day counted once
        for (JsonElement e : server.store.list("attendancePunches")) {
            JsonObject p = e.getAsJsonObject();
            String day = p.get("clockInDate").getAsString();
            // The set removes repeat days, so two punches on one day count once.
            if ("8600012345".equals(p.get("agentCode").getAsString()) && day.startsWith(thisMonth)) days.add(day);
        }
        assertEquals(String.valueOf(days.size()), ((TextView) AppDriver.view(personal, R.id.tv_cqts3)).getText().toString());
    }

    @Test
    public void aDepartmentHeadSeesItsDepartmentAndABadDateIsRefused() {
        Activity main = Accounts.login(Accounts.openLogin(), server, "8616000001", "Team2026");
        Activity club = AppDriver.host(main, "@TlClubActivity");
        AppDriver.click(club, R.id.relative_group);
        AppDriver.tap(club, "确定"); // 全部
        AppDriver.tap(club, "查询");
        Activity depart = AppDriver.follow(club, 2000);
        assertTrue(depart instanceof TlDepartActivity);
        String appointed = server.store.account("8616000001").get("appointmentDate").getAsString();
        // Every agent code of the department; the screen also shows six people.
        List<String> agents = Arrays.asList("8616000001", "8616000002", "8616000003", "8616000004", "8616000005", "8616000006");
        List<String> texts = AppDriver.texts(depart);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("林峰", "C1", "6人",
                String.format("%.2f", sum(agents, appointed, "standardPremium")))));

        // Month 13 cannot be parsed as a date, so the personal screen refuses it.
        AppDriver.host(depart, "@TlPersonalActivity?onlySelf=1&appointmentDate=2026-13-01");
        assertEquals("入职时间有误", AppDriver.lastToast());
    }
}
