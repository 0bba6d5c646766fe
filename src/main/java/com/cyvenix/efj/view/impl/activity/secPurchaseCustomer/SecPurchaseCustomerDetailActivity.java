/*
 * Shows one customer's details, all taken from Intent extras, and lets the user edit and save a
 * follow-up note of up to 500 characters. initBodyView reads the extras, fills the views and
 * attaches the listeners. A long press on the phone number copies it, and the call button handles
 * dialing. Submit sends recordId and the current note through PolicyPresenter under request code
 * 87001. The reply comes back through onRequestDataSuccess or onRequestDataFaild, and both close
 * the loading dialog that submit opened.
 */
package com.cyvenix.efj.view.impl.activity.secPurchaseCustomer;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.BooleanBean;
import com.cyvenix.efj.modle.OnlineExclusiveBean;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.utils.CallPhoneUtils;
import com.cyvenix.efj.utils.CopyLinkTextHelper;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.cyvenix.efj.view.widget.ContainsEmojiEditText;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class SecPurchaseCustomerDetailActivity extends BaseTitleActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_cusNo)
    TextView tv_cusNo;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_phoneNo)
    TextView tv_phoneNo;
    @BindView(R.id.tv_issuetime)
    TextView tv_issuetime;
    @BindView(R.id.btn_call)
    Button btn_call;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.et_note)
    ContainsEmojiEditText et_note;
    @BindView(R.id.tv_note_count)
    TextView tv_note_count;

    private String name;
    private String sex;
    private String birthday;
    private String customerNo;
    private String phone;
    private String issuanceTime;
    /**
     * Seeded from the Intent, then kept in step with the text by the watcher, so submit sends the
     * latest edit without reading the view.
     */
    private String touchAndReachRemark;//备注

    private PolicyPresenter policyPresenter;
    private List<OnlineExclusiveBean.DataBean> dataBeans = new ArrayList<>();
    private OnlineExclusiveBean onlineExclusiveBean;
    private LoadingDialog mLoadingDialog;
    /**
     * Names the record the note is saved against and is sent unchanged with every submit.
     */
    private String recordId;

    @Override
    protected void initBodyView(View contentView) {
        mLoadingDialog = new LoadingDialog(this);
        policyPresenter = new PolicyPresenter(this);

        name = getIntent().getStringExtra("name");
        customerNo = getIntent().getStringExtra("customerNo");
        recordId = getIntent().getStringExtra("recordId");
        sex = getIntent().getStringExtra("sex");
        birthday = getIntent().getStringExtra("birthday");
        phone = getIntent().getStringExtra("phone");
        issuanceTime = getIntent().getStringExtra("issuanceTime");
        touchAndReachRemark = getIntent().getStringExtra("touchAndReachRemark");

        tv_name.setText(name);
        tv_sex.setText(sex);
        tv_cusNo.setText(customerNo);
        tv_birthday.setText(birthday);
        tv_phoneNo.setText(phone);
        tv_issuetime.setText(issuanceTime);
        et_note.setText(touchAndReachRemark);
        // A null or empty remark shows "0", which avoids calling length() on null; otherwise the
        // count is the length, so "abc" shows "3".
        tv_note_count.setText(TextUtils.isEmpty(touchAndReachRemark) ? "0" : "" + touchAndReachRemark.length());

        tv_phoneNo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Copies the phone value from the Intent rather than the view's text; returning
                // true consumes the long press.
                CopyLinkTextHelper.getInstance(SecPurchaseCustomerDetailActivity.this).CopyText(phone);
                return true;
            }
        });
        et_note.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trims input past 500 characters, so pasting 520 leaves 500 and shows a toast.
                // The delete fires this watcher again, but the length is then 500, so the branch
                // is skipped and the recursion ends.
                if (editable.length() > 500) {
                    editable.delete(500, editable.length());
                    MyToast.show("最多可输入500字！");
                }
                tv_note_count.setText(String.valueOf(editable.length()));
                // Stored after trimming, so the saved note never exceeds 500 characters.
                touchAndReachRemark = et_note.getText().toString();
            }
        });

        btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact string "-" counts as no number; null or empty values go on to the
                // dialog.
                if ("-".equals(phone)) {
                    MyToast.show("未获取到客户手机号码");
                    return;
                }

                MyAlertDialog dialog = new MyAlertDialog(SecPurchaseCustomerDetailActivity.this)
                        .setCanceledOnTouchOut(false)
                        .setContentText(phone);
                dialog.setCustomDialogListener(new MyDialogClickListener() {

                    @Override
                    public void clickRight(Dialog dialog, Object o) {
                        CallPhoneUtils.callPhone(SecPurchaseCustomerDetailActivity.this, phone, false);
                    }

                    @Override
                    public void clickLeft(Dialog dialog, Object o) {

                    }
                });
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 87001 tags this request so onRequestDataSuccess can tell its reply apart; the
                // remark may still be null if the Intent had none and nothing was typed.
                policyPresenter.saveSecParchaseCustomerInfo(87001, recordId, touchAndReachRemark);
                // Both result callbacks dismiss this dialog, so it closes whether the save
                // succeeds or fails.
                mLoadingDialog.show();

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onRequestDataSuccess(int requestCode, String json) throws Exception {
        super.onRequestDataSuccess(requestCode, json);
        // Dismissed before the request code is checked, so replies to any request close the
        // dialog.
        mLoadingDialog.dismiss();
        if (requestCode == 87001) {
            // A null or empty body is only logged, so the user sees no toast in this case.
            if (json == null || "".equals(json)) {
                MyLogger.e("SecPurchaseCustomerDetailActivity.class", "保存失败");
                return;
            }
            // The parsed success flag picks the toast; on failure the server's own message is
            // shown.
            BooleanBean booleanBean = (BooleanBean) new BooleanBean().toBean(json);
            if (booleanBean.success) {
                MyToast.show("保存成功");
            } else {
                MyToast.show(booleanBean.message);
            }
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable error) throws Exception {
        super.onRequestDataFaild(requestCode, error);
        mLoadingDialog.dismiss();
        // Any failed request, whatever its code, shows the same generic network error text.
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_sec_purchase_customer_detail;
    }

    @Override
    protected String getTitleName() {
        return "二开客户";
    }
}
