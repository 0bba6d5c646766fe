/*
 * Lets the user add a family member to a customer (any intent type other than "2") or edit an
 * existing one (type "2"). The form collects relation, name, gender, birthday, job and remark.
 * Relation, gender and birthday are picked in dialogs on this screen. Name, job and remark are
 * typed in FamilyEditorActivity and come back through onActivityResult, keyed by request code.
 * Every value is kept in an m-field and echoed into its TextView through setValue. In edit mode,
 * initData fetches the customer's family list and fills the form from the entry matching
 * familyCode; save() validates the form and sends an update or an add, and both replies arrive
 * under 87001.
 */
package com.cyvenix.efj.view.impl.activity.policy;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.policy.FamilyBean;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.utils.ActionSheetDialog;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.TimeUtil;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.cyvenix.efj.view.widget.pickerview.builder.TimePickerBuilder;
import com.cyvenix.efj.view.widget.pickerview.listener.OnTimeSelectListener;
import com.cyvenix.efj.view.widget.pickerview.view.TimePickerView;
import com.lorrito.loadingdialog.LoadingDialog;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 家人信息：type "1" 为客户 customerId 添加家人，type "2" 编辑家人 familyCode；保存成功后 setResult 并返回
 */
public class FamilyActivity extends BaseTitleActivity {

    /**
     * The tapped item's index is read back through this array, so the array order must match the
     * order in which items are added to the dialog.
     */
    private static final String[] RELATIONS = {"配偶", "子女", "父母", "其他"};
    /**
     * Request codes passed to FamilyEditorActivity; onActivityResult uses them to decide which
     * field the returned text belongs to.
     */
    private static final int REQUEST_NAME = 1;
    private static final int REQUEST_WORK = 2;
    private static final int REQUEST_OTHER = 3;

    TextView tv_relation;
    TextView tv_name;
    TextView tv_gender;
    TextView tv_birthday;
    TextView tv_work;
    TextView tv_other;
    Button btn_save;

    private String mType;
    private String mCustomerId;
    private String mFamilyCode;

    /**
     * Form values start as empty strings rather than null, so save() treats any field the user
     * never touched as missing.
     */
    private String mRelation = "";
    private String mFullName = "";
    private String mGender = "";//M 男 F 女
    private String mBirthday = "";
    private String mWork = "";
    private String mOther = "";

    private PolicyPresenter policyPresenter;
    private LoadingDialog mLoadingDialog;

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_family;
    }

    @Override
    protected String getTitleName() {
        return "2".equals(getIntent().getStringExtra("type")) ? "编辑家人" : "添加家人";
    }

    @Override
    protected void initBodyView(View bodyView) {
        mType = getIntent().getStringExtra("type");
        mCustomerId = getIntent().getStringExtra("customerId");
        mFamilyCode = getIntent().getStringExtra("familyCode");
        // Results of presenter calls arrive in onRequestDataSuccess or onRequestDataFaild, matched
        // by the request code given to each call.
        policyPresenter = new PolicyPresenter(this);
        mLoadingDialog = new LoadingDialog(this);

        tv_relation = (TextView) bodyView.findViewById(R.id.tv_relation);
        tv_name = (TextView) bodyView.findViewById(R.id.tv_name);
        tv_gender = (TextView) bodyView.findViewById(R.id.tv_gender);
        tv_birthday = (TextView) bodyView.findViewById(R.id.tv_birthday);
        tv_work = (TextView) bodyView.findViewById(R.id.tv_work);
        tv_other = (TextView) bodyView.findViewById(R.id.tv_other);
        btn_save = (Button) bodyView.findViewById(R.id.btn_save);

        // One shared listener sends all six rows and the save button to onViewClicked, which
        // branches on the view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        };
        bodyView.findViewById(R.id.rl_relation).setOnClickListener(listener);
        bodyView.findViewById(R.id.rl_name).setOnClickListener(listener);
        bodyView.findViewById(R.id.rl_gender).setOnClickListener(listener);
        bodyView.findViewById(R.id.rl_birthday).setOnClickListener(listener);
        bodyView.findViewById(R.id.rl_work).setOnClickListener(listener);
        bodyView.findViewById(R.id.rl_other).setOnClickListener(listener);
        btn_save.setOnClickListener(listener);
    }

    @Override
    public void initData() {
        //编辑：取客户的家人列表，找到当前家人
        if ("2".equals(mType) && !TextUtils.isEmpty(mCustomerId)) {
            // The loading dialog is dismissed in both response callbacks. Without a customerId no
            // lookup is made, so edit mode then starts with an empty form.
            mLoadingDialog.show();
            // The list is fetched by customer, so the caller must pass customerId even when
            // editing. 87002 routes the reply to the branch that picks out mFamilyCode.
            policyPresenter.getFamilyById(mCustomerId, 87002);
        }
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_relation:
                ActionSheetDialog relationDialog = new ActionSheetDialog(this).builder().setTitle("与客户关系")
                        .setCancelable(true).setCanceledOnTouchOutside(true);
                for (String relation : RELATIONS) {
                    // Stores RELATIONS[which], so this relies on which being the item's position
                    // in the order the items were added; tapping the second item, for example,
                    // stores 子女.
                    relationDialog.addSheetItem(relation, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            mRelation = RELATIONS[which];
                            setValue(tv_relation, mRelation);
                        }
                    });
                }
                relationDialog.show();
                break;
            case R.id.rl_name:
                openEditor("编辑姓名", "请输入姓名", mFullName, 1002, REQUEST_NAME);
                break;
            case R.id.rl_gender:
                new ActionSheetDialog(this).builder().setTitle("性别")
                        .setCancelable(true).setCanceledOnTouchOutside(true)
                        .addSheetItem("男", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The form keeps gender as the code M or F while the row shows the
                                // Chinese label; showFamily maps the code back to the label.
                                mGender = "M";
                                setValue(tv_gender, "男");
                            }
                        })
                        .addSheetItem("女", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                mGender = "F";
                                setValue(tv_gender, "女");
                            }
                        })
                        .show();
                break;
            case R.id.rl_birthday:
                TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Keeps only the date part, as yyyy-MM-dd (for example 2001-03-09). This
                        // is the same pattern used to parse mBirthday below and the form passed to
                        // the presenter on save.
                        String time = new SimpleDateFormat("yyyy-MM-dd").format(date);
                        // When compareNowTime returns true, the date is refused with a toast and
                        // the previous birthday stays.
                        if (TimeUtil.compareNowTime(time)) {
                            MyToast.show("出生日期不得晚于当前时间");
                        } else {
                            mBirthday = time;
                            setValue(tv_birthday, mBirthday);
                        }
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelColor(getResources().getColor(R.color.c1))
                        .setSubmitColor(getResources().getColor(R.color.c1))
                        .build();
                Calendar calendar = Calendar.getInstance();
                // The picker opens on the stored birthday if it parses, otherwise on today; a
                // parse failure falls back to the current time instead of failing.
                if (!TextUtils.isEmpty(mBirthday)) {
                    try {
                        calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(mBirthday));
                    } catch (Exception e) {
                        calendar = Calendar.getInstance();
                    }
                }
                timePickerView.setDate(calendar);
                timePickerView.show();
                break;
            case R.id.rl_work:
                openEditor("编辑职业", "请输入职业", mWork, 1003, REQUEST_WORK);
                break;
            case R.id.rl_other:
                // Job and remark both pass 1003 as the activity extra, so only the request code
                // separates their results.
                openEditor("编辑备注", "请输入备注", mOther, 1003, REQUEST_OTHER);
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    /**
     * The editor receives the current value as content, so editing starts from what the row shows;
     * activity is passed as an int extra.
     */
    private void openEditor(String title, String hint, String content, int activity, int requestCode) {
        Intent intent = new Intent(this, FamilyEditorActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("hint", hint);
        intent.putExtra("content", content);
        intent.putExtra("activity", activity);
        startActivityForResult(intent, requestCode);
    }

    private void save() {
        // Relation, name and gender are required and checked in that order, so only the first
        // missing one is reported. Birthday, job and remark may be empty strings.
        if (TextUtils.isEmpty(mRelation)) {
            MyToast.show("请选择与客户关系");
            return;
        }
        if (TextUtils.isEmpty(mFullName)) {
            MyToast.show("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(mGender)) {
            MyToast.show("请选择性别");
            return;
        }
        mLoadingDialog.show();
        // In edit mode the record is addressed by mFamilyCode, otherwise by mCustomerId. Both
        // calls use 87001, so a single branch handles the reply.
        if ("2".equals(mType)) {
            policyPresenter.updateFamilyInfo(mFamilyCode, mRelation, mFullName, mGender, mBirthday, mWork, mOther, 87001);
        } else {
            policyPresenter.addFamilyInfo(mCustomerId, mRelation, mFullName, mGender, mBirthday, mWork, mOther, 87001);
        }
    }

    //为空时显示布局中的提示文字（hint）
    private void setValue(TextView tv, String value) {
        tv.setText(value == null ? "" : value);
    }

    private void showFamily(FamilyBean.DataBean bean) {
        // Null fields from the server become empty strings, keeping the same no-null rule as
        // values entered by hand.
        mRelation = bean.getRelationStr() == null ? "" : bean.getRelationStr();
        mFullName = bean.getFullName() == null ? "" : bean.getFullName();
        mGender = bean.getGender() == null ? "" : bean.getGender();
        mBirthday = bean.getBirthdayStr() == null ? "" : bean.getBirthdayStr();
        mWork = bean.getWork() == null ? "" : bean.getWork();
        mOther = bean.getOther() == null ? "" : bean.getOther();
        setValue(tv_relation, mRelation);
        setValue(tv_name, mFullName);
        // Only F and M have labels. Any other code shows blank but is still kept in mGender, so
        // save() accepts it and sends it.
        setValue(tv_gender, "F".equals(mGender) ? "女" : "M".equals(mGender) ? "男" : "");
        setValue(tv_birthday, mBirthday);
        setValue(tv_work, mWork);
        setValue(tv_other, mOther);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any returned intent updates the field. A missing content
        // extra clears the field to empty.
        if (data == null) {
            return;
        }
        String content = data.getStringExtra("content");
        // Returned text is trimmed, so a name made only of spaces becomes empty and save() reports
        // it as missing.
        content = content == null ? "" : content.trim();
        switch (requestCode) {
            case REQUEST_NAME:
                mFullName = content;
                setValue(tv_name, mFullName);
                break;
            case REQUEST_WORK:
                mWork = content;
                setValue(tv_work, mWork);
                break;
            case REQUEST_OTHER:
                mOther = content;
                setValue(tv_other, mOther);
                break;
        }
    }

    @Override
    public void onRequestDataSuccess(int requestCode, String result) throws Exception {
        super.onRequestDataSuccess(requestCode, result);
        // Dismissed before parsing, so the dialog closes even if the JSON parsing below throws.
        mLoadingDialog.dismiss();
        switch (requestCode) {
            case 87001://保存
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.optBoolean("success")) {
                    MyToast.show("保存成功");
                    Intent intent = new Intent();
                    // Hands familyCode back to the caller; after an add this is whatever the
                    // intent supplied, possibly null.
                    intent.putExtra("familyCode", mFamilyCode);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Shows the server's message, or 保存失败 when the response has no message key.
                    MyToast.show(jsonObject.optString("message", "保存失败"));
                }
                break;
            case 87002://家人信息
                FamilyBean familyBean = (FamilyBean) new FamilyBean().toBean(result);
                // A missing list or success false stops here with the server's message and leaves
                // the form empty.
                if (familyBean.getData() == null || !familyBean.isSuccess()) {
                    MyToast.show(familyBean.getMessage());
                    return;
                }
                for (FamilyBean.DataBean bean : familyBean.getData()) {
                    // Only the entry whose familyCode equals mFamilyCode is shown; if none
                    // matches, the form stays empty with no notice.
                    if (mFamilyCode != null && mFamilyCode.equals(bean.getFamilyCode())) {
                        showFamily(bean);
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable t) throws Exception {
        super.onRequestDataFaild(requestCode, t);
        mLoadingDialog.dismiss();
        // Any failed request, lookup or save, closes the dialog and shows the generic network
        // error. Form values are kept, so a save can be retried.
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }
}
