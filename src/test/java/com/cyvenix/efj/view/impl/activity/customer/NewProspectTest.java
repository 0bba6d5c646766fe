/*
 * Fills in the new-prospect form reached from 准客户 and checks both the screens and what the backend
 * store holds afterwards. openForm keeps the list activity as well, so a test can check the form
 * returns to that same instance; edit taps a row, types into the editor screen and confirms with
 * tv_right, then returns the screen it goes back to; fillBasics sets the name, the gender and the
 * birth date as the picker offers it. The rows helper filters a store list on one string field, in
 * store order. The last test exercises the form's own checks and the server's checks for customers
 * who already exist.
 */
package com.cyvenix.efj.view.impl.activity.customer;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A new prospect from 准客户's add: the form's checks, the profession picker, the existing-customer check, other insurance. */
@RunWith(RobolectricTestRunner.class)
public class NewProspectTest extends CustomersTestBase {

    /** The prospect list, then the new-prospect form opened from it. */
    private Activity[] openForm() {
        Activity list = list("准客户");
        AppDriver.tap(list, "新增准客户");
        // The form is followed from the list, so index 0 holds the list and index 1 the form.
        return new Activity[]{list, AppDriver.follow(list, 1000)};
    }

    /** Taps a row (its text, or its id where it shows none) that opens an editor, types the value and confirms it. */
    private Activity edit(Activity form, Object row, String value) {
        if (row instanceof String) AppDriver.tap(form, (String) row);
        else AppDriver.click(form, (Integer) row);
        Activity editor = AppDriver.follow(form, 500);
        AppDriver.type(editor, R.id.editor, value);
        AppDriver.click(editor, R.id.tv_right);
        // Confirming returns to the calling screen, and callers replace their reference with the
        // activity returned here.
        return AppDriver.follow(editor, 500);
    }

    private Activity fillBasics(Activity form, String name) {
        form = edit(form, "姓名", name);
        AppDriver.tap(form, "性别");
        AppDriver.tap(form, "男");
        AppDriver.tap(form, "出生日期");
        // The date picker is confirmed as it opens, keeping its preset date.
        AppDriver.tap(form, "确定");
        return form;
    }

    private List<JsonObject> rows(String list, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.store.list(list)) {
            // Every row of the list is read for key, so each must carry it as a string value.
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    @Test
    public void aNewProspectWithItsOtherInsuranceShowsInTheProspectList() {
        Activity[] screens = openForm();
        Activity form = fillBasics(screens[1], "孙悟空");
        AppDriver.tap(form, "职业名称");
        Activity picker = AppDriver.follow(form, 1000);
        assertTrue(AppDriver.texts(picker).contains("教师")); // the common professions
        assertFalse(AppDriver.texts(picker).contains("出租车司机"));
        // The picker at first lists only common professions; 出租车司机 appears once 司机 is searched,
        // and picking it writes its code 0601001 back onto the form.
        search(picker, "司机");
        AppDriver.tap(picker, "出租车司机");
        form = AppDriver.follow(picker, 500);
        assertTrue(AppDriver.texts(form).contains("0601001"));

        AppDriver.tap(form, "添加其他保险");
        Activity policy = AppDriver.follow(form, 500);
        // The policy form's rows show no text to tap, so edit is given their view ids instead.
        policy = edit(policy, R.id.rl_company, "青松人寿");
        policy = edit(policy, R.id.ll_forehead, "100000");
        AppDriver.click(policy, R.id.ll_danger);
        // The risk type is chosen in a dialog and confirmed, not typed.
        AppDriver.tap(policy, "疾病险");
        AppDriver.tap(policy, "确定");
        policy = edit(policy, R.id.rl_time_limit, "20");
        AppDriver.click(policy, R.id.btn_submit);
        form = AppDriver.follow(policy, 500);
        assertTrue(AppDriver.texts(form).contains("青松人寿"));

        AppDriver.tap(form, "提交资料");
        Activity list = AppDriver.follow(form, 2000);
        // Submitting goes back to the very list instance the form was opened from, which then
        // shows four prospects, the new one included.
        assertTrue(list == screens[0]);
        JsonObject added = rows("customers", "fullName", "孙悟空").get(0);
        // The stored customer is marked kind new and owned by the logged-in agent, and its other
        // insurance is linked to it through the generated customerId.
        assertEquals("new", added.get("kind").getAsString());
        assertEquals("8600012345", added.get("agentCode").getAsString());
        assertEquals("0601001", added.get("jobCode").getAsString());
        String id = added.get("customerId").getAsString();
        JsonObject other = rows("otherSecurities", "customerId", id).get(0);
        assertEquals("青松人寿", other.get("company").getAsString());
        assertEquals("new", other.get("kind").getAsString());
        assertEquals(4, ((RecyclerView) AppDriver.view(list, R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void theAreaPickedOnTheFormIsSavedAndTheFilesOwnPickerOpensOnIt() {
        Activity[] screens = openForm();
        Activity form = fillBasics(screens[1], "孙悟空");
        AppDriver.tap(form, "所在地区");
        for (String area : new String[]{"福建省", "福州市", "晋安区"}) {
            // Each tap loads the next level, so settle lets it arrive before the next name is
            // tapped.
            AppDriver.tap(form, area); // the province's cities, then the city's counties
            AppDriver.settle(500);
        }
        assertTrue(AppDriver.texts(form).contains("福建省福州市晋安区"));
        AppDriver.tap(form, "提交资料");
        Activity list = AppDriver.follow(form, 2000);
        // The store keeps the county's code for the area, 350111 here, rather than its names.
        assertEquals("350111", rows("customers", "fullName", "孙悟空").get(0).get("ward").getAsString());

        ((RecyclerView) AppDriver.view(list, R.id.recyclerview)).scrollToPosition(3);
        // The new customer is the fourth row, so the list is scrolled to position 3 before its row
        // is tapped to open the customer file.
        Activity file = open(list, "孙悟空");
        assertTrue(AppDriver.texts(file).contains("福建省福州市晋安区"));
        AppDriver.click(file, R.id.rl_address);
        List<String> picker = AppDriver.dialogTexts();
        // The file's own picker opens on the saved province and city, so a sibling county such as
        // 鼓楼区 is listed too.
        assertTrue(picker.toString(), picker.containsAll(java.util.Arrays.asList("福建省", "福州市", "晋安区", "鼓楼区")));
    }

    @Test
    public void theFormRefusesMissingOrMalformedFieldsAndKnowsTheCompanysCustomersAndTheAgents() {
        Activity form = openForm()[1];
        AppDriver.tap(form, "提交资料");
        // An empty form is refused locally; the first three fields are required.
        assertEquals("请先输入资料信息，前三项必填", AppDriver.lastToast());
        AppDriver.tap(form, "电话");
        Activity editor = AppDriver.follow(form, 500);
        AppDriver.type(editor, R.id.editor, "1380013800012");
        AppDriver.click(editor, R.id.tv_right);
        // The editor itself rejects a 13-digit phone number and stays open, so it is finished by
        // hand to get back to the form.
        assertEquals("内容不对，请检查", AppDriver.lastToast());
        form = AppDriver.follow(editor, 500);
        editor.finish();
        form = AppDriver.follow(form, 500);

        // 李明 is another agent's old customer: the company's policies show, not the other insurance his agent noted
        form = fillBasics(form, "李明");
        AppDriver.tap(form, "证件类型");
        AppDriver.tap(form, "身份证");
        form = edit(form, "证件号码", "350102198002020051");
        AppDriver.tap(form, "查询是否为老客户");
        AppDriver.settle(1000);
        List<String> texts = AppDriver.texts(form);
        // For another agent's old customer the query lists the company's own policies only, not
        // the other insurance recorded for him.
        assertTrue(texts.contains("本公司") && texts.contains("禾康重疾") && !texts.contains("远帆保险"));

        // nor one of the agent's prospects again (黄伟's ID number)
        form = edit(form, "姓名", "黄伟");
        form = edit(form, "证件号码", "350105199205050031");
        AppDriver.tap(form, "提交资料");
        AppDriver.settle(1000);
        assertEquals("该客户已是您的准客户", AppDriver.lastToast());
        // The ID number matches one of this agent's prospects, so submitting only toasts and the
        // store still holds a single 黄伟.
        assertEquals(1, rows("customers", "fullName", "黄伟").size());

        // the agent's own old customer is not added again
        form = edit(form, "姓名", "王芳");
        form = edit(form, "证件号码", "350102198503120025");
        AppDriver.tap(form, "查询是否为老客户");
        AppDriver.settle(1000);
        // For the agent's own old customer the query answers with a dialog instead of a policy
        // list.
        assertTrue(AppDriver.dialogTexts().contains("该客户已经是您的老客户，不需要再添加为准客户"));
    }
}
