/*
 * Robolectric tests of PolicyDetailActivity's customer file, opened with the same extras as a row
 * of My customers, for the seeded agent. Each test edits through the screens and then calls open
 * again to confirm that the change reached the server, not just the screen. C1001 is an old
 * customer, C1004 and C1005 are prospects, and C2001 belongs to another agent.
 */
package com.cyvenix.efj.view.impl.activity.policy;

import android.app.Activity;

import com.cyvenix.efj.ServerTest;
import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The customer file (PolicyDetailActivity's file tab, as a row of My customers opens it) and its editors. */
@RunWith(RobolectricTestRunner.class)
public class CustomerFileTest extends ServerTest {

    private Activity main;

    @Before
    public void setUp() {
        main = Accounts.login(Accounts.openLogin(), server, "8600012345", "Abc12345");
    }

    /** What a customer row of My customers starts: old customers "1", prospects "2". */
    private Activity open(String customerId, String oldornew) {
        // Only customerId and oldornew vary, and type=0 and oldfy=1 are the same for every call.
        // Each call starts a new file activity, so a second open shows what the server now holds.
        Activity file = AppDriver.host(main, "@PolicyDetailActivity?customerId=" + customerId
                + "&type=0&oldornew=" + oldornew + "&oldfy=1");
        assertTrue(file instanceof PolicyDetailActivity);
        return file;
    }

    @Test
    public void anOldCustomersFileShowsTheStoredInformationAndOnlyTheirPolicies() {
        Activity file = open("C1001", "1");
        List<String> texts = AppDriver.texts(file);
        // The expected texts cover the profile fields, the 其他信息 items, family members, the finance
        // bank, the other insurance and the customer's own policies.
        for (String t : new String[]{"王芳", "13600001001", "福建省福州市鼓楼区", "2级", "已婚", "护士", "20-50万",
                "周末方便联系", "陈刚", "陈小雨", "云杉银行", "青松人寿", "P86001234567", "P86001234568", "本人保单，可查看详情"}) {
            assertTrue(t + " in " + texts, texts.contains(t));
        }
        assertFalse(texts.contains("P86001234569")); // 陈明's
        assertFalse(texts.contains("黄建国")); // 黄伟's family
        // customer/listByCustomerId, unlike policy/listAllByCustomerId, is refused by
        // CustomerFileApi when the agentCode sent is not the logged-in agent.
        assertTrue(server.calls.contains("customer/listByCustomerId"));

        AppDriver.longTap(file, "青松人寿"); // the other insurance noted for her, deleted
        AppDriver.tap(file, "确认");
        AppDriver.settle(1000);
        // Reopening the file shows the deletion was stored on the server.
        assertFalse(AppDriver.texts(open("C1001", "1")).contains("青松人寿"));
    }

    @Test
    public void otherInformationIsAddedChangedAndDeleted() {
        Activity file = open("C1001", "1");
        // Chooses category C and saves it. The last step of this test checks that her row on My
        // customers shows C级.
        AppDriver.click(file, R.id.relative_classification);
        AppDriver.tap(file, "C");
        AppDriver.tap(file, "保存其他信息");
        AppDriver.settle(1000);
        assertEquals("保存成功", AppDriver.lastToast());
        AppDriver.tap(file, "添加其他");
        AppDriver.tap(file, "请输入");
        Activity editor = AppDriver.follow(file, 500);
        AppDriver.type(editor, R.id.editor, "喜欢下午联系");
        AppDriver.tap(editor, "确定");
        file = AppDriver.follow(editor, 1000);
        AppDriver.tap(file, "喜欢下午联系"); // changed again: the item the first save stored
        editor = AppDriver.follow(file, 500);
        AppDriver.type(editor, R.id.editor, "喜欢上午联系");
        AppDriver.tap(editor, "确定");
        file = AppDriver.follow(editor, 1000);
        // Deletes a seeded item, so the later assert shows that deletion reached the server.
        AppDriver.longTap(file, "周末方便联系");
        AppDriver.tap(file, "确认");
        AppDriver.settle(1000);
        assertEquals("删除成功", AppDriver.lastToast());

        List<String> texts = AppDriver.texts(open("C1001", "1"));
        assertTrue(texts.toString(), texts.contains("喜欢上午联系"));
        // 喜欢下午联系 must be gone after the second edit, so that edit replaced the first item rather
        // than adding another.
        assertFalse(texts.contains("喜欢下午联系"));
        assertTrue(texts.contains("C"));
        assertTrue(texts.contains("20-50万"));
        assertFalse(texts.contains("周末方便联系"));

        Activity my = AppDriver.host(main, "@MyClientActivity"); // her row on the list shows the category saved
        AppDriver.tap(my, "老客户");
        assertTrue(AppDriver.texts(AppDriver.follow(my, 2000)).contains("C级"));
    }

    @Test
    public void aFamilyMemberIsChangedAndAnotherDeleted() {
        Activity file = open("C1001", "1");
        AppDriver.tap(file, "陈刚");
        Activity family = AppDriver.follow(file, 1000);
        assertTrue(AppDriver.texts(family).contains("工程师"));
        family = AppDriver.edit(family, R.id.rl_work, "教师");
        AppDriver.tap(family, "保存");
        file = AppDriver.follow(family, 1000);
        AppDriver.longTap(file, "陈小雨");
        AppDriver.tap(file, "确认");
        AppDriver.settle(1000);
        assertFalse(AppDriver.texts(file).contains("陈小雨"));

        List<String> texts = AppDriver.texts(open("C1001", "1"));
        // The family list shows the occupation with the 职业： label, so the edited value is matched
        // in that form.
        assertTrue(texts.contains("职业：教师"));
        assertFalse(texts.contains("陈小雨"));
    }

    @Test
    public void aProspectsFinanceIsAddedAndDeleted() {
        Activity file = open("C1005", "2");
        AppDriver.tap(file, "添加财务信息");
        Activity finance = AppDriver.follow(file, 500);
        finance = AppDriver.edit(finance, R.id.rl_company, "橙木银行");
        // 19 digits, inside the 12 to 19 digits that CustomerFileApi's fillFinance accepts.
        finance = AppDriver.edit(finance, R.id.ll_danger, "8899000010001234567");
        finance = AppDriver.edit(finance, R.id.ll_forehead, "刘洋");
        AppDriver.click(finance, R.id.btn_submit);
        file = AppDriver.follow(finance, 1000);
        assertEquals("添加成功", AppDriver.lastToast());
        assertTrue(AppDriver.texts(file).contains("8899000010001234567"));
        file = AppDriver.edit(file, R.id.rl_name, "刘洋洋"); // not saved yet
        AppDriver.tap(file, "橙木银行");
        finance = AppDriver.edit(AppDriver.follow(file, 500), R.id.ll_danger, "8899000010001230000");
        AppDriver.click(finance, R.id.btn_submit);
        file = AppDriver.follow(finance, 1000);
        assertTrue(AppDriver.texts(file).contains("8899000010001230000"));
        // The unsaved name edit from before must survive the round trip through the finance
        // editor.
        assertTrue(AppDriver.texts(file).contains("刘洋洋"));

        AppDriver.longTap(file, "橙木银行");
        AppDriver.tap(file, "确认");
        AppDriver.settle(1000);
        assertEquals("删除成功", AppDriver.lastToast());
        assertFalse(AppDriver.texts(open("C1005", "2")).contains("橙木银行"));
    }

    @Test
    public void anotherAgentsCustomerIsRefused() {
        // CustomerFileApi's customer() gives the same 客户不存在 error for an unknown id and for
        // another agent's customer, so this cannot tell the two apart.
        open("C2001", "1");
        assertEquals("客户不存在", AppDriver.lastToast());
    }

    @Test
    public void editsOfAProspectAreSavedAndShowWhenTheFileOpensAgain() {
        Activity file = open("C1004", "2");
        AppDriver.click(file, R.id.rl_name);
        Activity editor = AppDriver.follow(file, 500);
        AppDriver.type(editor, R.id.editor, "黄伟伟伟伟伟伟");
        AppDriver.tap(editor, "确定");
        // 7 characters are refused by the app's editor itself. CustomerFileApi's update allows up
        // to 20 characters and gives a different message.
        assertEquals("内容过长，请检查", AppDriver.lastToast());
        AppDriver.type(editor, R.id.editor, "黄大伟");
        AppDriver.tap(editor, "确定");
        file = AppDriver.follow(editor, 500);
        AppDriver.tap(file, "保存");
        AppDriver.settle(1000);
        assertEquals("保存成功", AppDriver.lastToast());

        AppDriver.tap(file, "添加家人");
        Activity family = AppDriver.follow(file, 500);
        AppDriver.tap(family, "保存");
        // Saving without a relation is refused with a toast before any other field is checked.
        assertEquals("请选择与客户关系", AppDriver.lastToast());
        AppDriver.click(family, R.id.rl_relation);
        AppDriver.tap(family, "配偶");
        family = AppDriver.edit(family, R.id.rl_name, "林静");
        AppDriver.click(family, R.id.rl_gender);
        AppDriver.tap(family, "女");
        AppDriver.tap(family, "保存");
        file = AppDriver.follow(family, 1000);
        assertTrue(AppDriver.texts(file).contains("林静"));

        AppDriver.tap(file, "松石银行");
        Activity finance = AppDriver.follow(file, 500);
        finance = AppDriver.edit(finance, R.id.ll_danger, "889988");
        AppDriver.click(finance, R.id.btn_submit);
        AppDriver.settle(1000);
        // 889988 has 6 digits, so fillFinance's 12 to 19 digit check rejects it with this message.
        assertEquals("银行卡号格式不正确", AppDriver.lastToast());
        finance = AppDriver.edit(finance, R.id.ll_danger, "8899880100029999888");
        AppDriver.click(finance, R.id.btn_submit);
        AppDriver.follow(finance, 1000);
        assertEquals("修改成功", AppDriver.lastToast());

        List<String> texts = AppDriver.texts(open("C1004", "2"));
        assertTrue(texts.contains("黄大伟"));
        assertTrue(texts.contains("林静"));
        // 黄建国, the seeded family member, must remain after 林静 is added.
        assertTrue(texts.contains("黄建国"));
        assertTrue(texts.contains("8899880100029999888"));
        // The seeded card number must be gone, so the edit changed the existing record rather than
        // adding a second one.
        assertFalse(texts.contains("8899880100023334444"));
        JsonObject stored = null;
        // Reads the stored record as well, to check that fullName was saved and not only shown on
        // screen.
        for (JsonElement e : server.store.list("customers")) {
            if ("C1004".equals(e.getAsJsonObject().get("customerId").getAsString())) stored = e.getAsJsonObject();
        }
        assertEquals("黄大伟", stored.get("fullName").getAsString());
    }
}
