/*
 * Shows a customer's bank name, card number and account name, lets the user edit each one in
 * EditorActivity, and submits them to create or update the customer's finance record. The "type"
 * extra selects the mode. Mode "1" starts with empty values and submits through
 * addNewCustomerFinance. Mode "2" pre-fills the three values from extras and submits through
 * updateNewCustomerFinance. Edited values come back through onActivityResult into the bankname,
 * banknum and zhm fields, which are both what the text views show and what gets submitted.
 * Responses arrive in onRequestDataSuccess under id 87001 or 87002, and a success ends the
 * activity with result code 14.
 */
package com.cyvenix.efj.view.impl.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.AddCustomerFinanceBean;
import com.cyvenix.efj.modle.UpdateCustFinanceBean;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.cyvenix.efj.view.impl.fragment.CustomeraFileFragment;
import com.lorrito.loadingdialog.LoadingDialog;

/**
 * 财务信息
 */

public class FinanceActivity extends BaseTitleActivity {
    /**
     * Package-private so FinanceActivity_ViewBinding can assign them when the layout is bound.
     */
    TextView tvbankname,tvbank,tvzhh;
    private Intent intent;
    private PolicyPresenter policyPresenter;
    /**
     * These start as empty strings, so in add mode the TextUtils.isEmpty checks and the submit
     * call see "" rather than null.
     */
    String bankname = "",banknum = "",zhm = "";
    private String updatecustomerId,customerId;
    private String type;
    private LoadingDialog mLoadingDialog;
    private String idstr;
    private UpdateCustFinanceBean updateCustFinanceBean;
    private AddCustomerFinanceBean addCustomerFinanceBean;
    /**
     * Raw values from the launching Intent. They are copied into the editable fields only in mode
     * "2".
     */
    private String intentbankname,intentbanknum,intentzhm,intentglbdh;


    @Override
    protected void initBodyView(View bodyView) {
        policyPresenter=new PolicyPresenter(this);
        mLoadingDialog = new LoadingDialog(this);
        customerId=getIntent().getStringExtra("customerId");
        intentbankname=getIntent().getStringExtra("bankname");
        intentbanknum=getIntent().getStringExtra("banknum");
        idstr=getIntent().getStringExtra("idstr");
        intentzhm=getIntent().getStringExtra("zhm");
        updatecustomerId = getIntent().getStringExtra("updatecustomerId");
        type=getIntent().getStringExtra("type");
        // Mode "1" needs no setup, because the fields keep their empty defaults and the text views
        // keep the layout's text.
        if (type.equals("1")){

        }else if (type.equals("2")){
            tvbankname.setText(intentbankname);
            tvbank.setText(intentbanknum);
            tvzhh.setText(intentzhm);
            bankname =intentbankname;
            banknum =intentbanknum ;
            zhm = intentzhm;
            // The ct_1 colour marks a row as holding a value. onActivityResult applies the same
            // colour after an edit.
            tvbankname.setTextColor(getResources().getColor(R.color.ct_1));
            tvbank.setTextColor(getResources().getColor(R.color.ct_1));
            tvzhh.setTextColor(getResources().getColor(R.color.ct_1));
        }
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_finance;
    }

    @Override
    protected String getTitleName() {
        return "财务信息";
    }

    @OnClick({R.id.rl_company,R.id.ll_danger, R.id.ll_forehead,R.id.btn_submit})
    public void onClick(View v) {
        // Each row opens the same EditorActivity with its own request code: 1 for the bank name, 2
        // for the card number and 3 for the account name. onActivityResult uses that code to know
        // which field to update.
        switch (v.getId()) {
            case R.id.rl_company:
                intent = new Intent(FinanceActivity.this, EditorActivity.class);
                intent.putExtra("title", "编辑银行名称");
                intent.putExtra("hint", "请输入银行名称");
                // The current value is sent as "content" only when it is non-empty, so an
                // untouched row opens the editor with no preset text.
                if(!TextUtils.isEmpty(bankname)){
                    intent.putExtra("content",bankname);
                }
                startActivityForResult(intent,1);
                break;
            case R.id.ll_danger:
                intent = new Intent(FinanceActivity.this, EditorActivity.class);
                intent.putExtra("title", "编辑银行卡号");
                intent.putExtra("hint", "请输入银行卡号");
                if(!TextUtils.isEmpty(banknum)){
                    intent.putExtra("content",banknum);
                }
                startActivityForResult(intent,2);
                break;
            case R.id.ll_forehead:
                intent = new Intent(FinanceActivity.this, EditorActivity.class);
                intent.putExtra("title", "编辑账户名");
                intent.putExtra("hint", "请输入账户名");
                if(!TextUtils.isEmpty(zhm)){
                    intent.putExtra("content",zhm);
                }
                startActivityForResult(intent,3);
                break;
            case R.id.btn_submit:
                // Reads the mode again from the Intent, so the submit path depends only on the
                // launching extras.
                type=getIntent().getStringExtra("type");
                // A mode other than "1" or "2" sends nothing and shows no dialog.
                if (type.equals("1")){
                    // Add passes customerId, while update passes idstr and updatecustomerId
                    // instead. The numbers 87001 and 87002 are the ids matched in
                    // onRequestDataSuccess to choose the response parser.
                    policyPresenter.addNewCustomerFinance(customerId,bankname,banknum,zhm,"",87001);
                    // This dialog is dismissed by onNetOk, by onRequestDataFaild and by the 87001
                    // branch of onRequestDataSuccess.
                    mLoadingDialog.show();
                }else if (type.equals("2")){
                    policyPresenter.updateNewCustomerFinance(idstr,updatecustomerId,bankname,banknum,zhm,"",87002);
                    mLoadingDialog.show();
                }
                break;
        }
    }

    @Override
    public void onRequestDataSuccess(int nHttpId, String result) throws Exception {
        super.onRequestDataSuccess(nHttpId, result);

        switch (nHttpId) {
            case 87001:
                mLoadingDialog.dismiss();
                // For an add, a null data payload counts as failure even if the response reports
                // success. Every branch still shows the server message.
                addCustomerFinanceBean = (AddCustomerFinanceBean) new AddCustomerFinanceBean().toBean(result);
                if (addCustomerFinanceBean.getData() != null) {
                    if (addCustomerFinanceBean.isSuccess()) {
                        MyToast.show(addCustomerFinanceBean.getMessage());
                        // Result code 14 is returned to the launching screen with an Intent that
                        // carries no extras, and then the activity closes.
                        setResult(14, new Intent(this, CustomeraFileFragment.class));
                        finish();
                    }else{
                        MyToast.show(addCustomerFinanceBean.getMessage());
                    }
                }else{
                    MyToast.show(addCustomerFinanceBean.getMessage());
                }
                break;
            case 87002:
                // The update response is judged by isSuccess alone, and this branch does not
                // dismiss the loading dialog.
                updateCustFinanceBean=(UpdateCustFinanceBean)new UpdateCustFinanceBean().toBean(result);
                if (updateCustFinanceBean.isSuccess()) {
                    MyToast.show(updateCustFinanceBean.getMessage());
                    setResult(14, new Intent(this, CustomeraFileFragment.class));
                    finish();
                }else{
                    MyToast.show(updateCustFinanceBean.getMessage());
                }
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable errMsg) throws Exception {
        super.onRequestDataFaild(requestCode, errMsg);
        mLoadingDialog.dismiss();
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }

    @Override
    public void onNetOk(int nHttpId) {
        super.onNetOk(nHttpId);
        mLoadingDialog.dismiss();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 1) {
                bankname = data.getStringExtra("content");
                tvbankname.setText(bankname);
                tvbankname.setTextColor(getResources().getColor(R.color.ct_1));
            }
            if (requestCode == 2) {
                banknum = data.getStringExtra("content");
                tvbank.setText(banknum);
                tvbank.setTextColor(getResources().getColor(R.color.ct_1));
            }
            if (requestCode == 3) {
                zhm = data.getStringExtra("content");
                tvzhh.setText(zhm);
                tvzhh.setTextColor(getResources().getColor(R.color.ct_1));
            }
        }
    }
}
