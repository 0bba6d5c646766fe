/*
 * Collects one insurance policy's company, sum insured, insurance type and, when the caller passes
 * type "0", a payment term, then either hands them back to the caller or submits them to a server.
 * Company, amount and term come back from EditorActivity through onActivityResult under request
 * codes 1, 2 and 4. The type is picked in a single-select dialog fed from the built-in JSON list.
 * Each value is kept both in a String field and in dataBean. The submit button checks the required
 * fields, then branches on the type and Customerfile extras: it returns extras with result 4,
 * posts a JSON array through AddNewCustomPresenter, or calls
 * SearchCustomerPresenter.addPolicyInfo. Server replies arrive in onRequestDataSuccess under 87001
 * or 87002, which set a result for the caller and finish.
 */
package com.cyvenix.efj.view.impl.activity.search;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.AddOtherSecurityBean;
import com.cyvenix.efj.modle.BooleanBean;
import com.cyvenix.efj.modle.policy.CustomerPolicyBean;
import com.cyvenix.efj.modle.policy.ServiceTypeBean;
import com.cyvenix.efj.presenter.AddNewCustomPresenter;
import com.cyvenix.efj.presenter.SearchCustomerPresenter;
import com.cyvenix.efj.utils.LogUtil;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.view.base.activity.BaseActivity;
import com.cyvenix.efj.view.impl.activity.EditorActivity;
import com.cyvenix.efj.view.impl.activity.NewCustomerActivity;
import com.cyvenix.efj.view.impl.fragment.CustomeraFileFragment;
import com.cyvenix.efj.view.widget.MultiSelectDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddPolicyActivity extends BaseActivity {

    @BindView(R.id.rl_company)
    RelativeLayout rl_company;
    @BindView(R.id.ll_forehead)
    RelativeLayout ll_forehead;
    @BindView(R.id.ll_danger)
    RelativeLayout ll_danger;
    @BindView(R.id.rl_time_limit)
    RelativeLayout rl_time_limit;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_forehead)
    TextView tv_forehead;
    @BindView(R.id.tv_danger)
    TextView tv_danger;
    @BindView(R.id.tv_time_limit)
    TextView tv_time_limit;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.view)
    View viewa;
    /**
     * Used only on the path where type is not "0"; its request is tagged 87001, which
     * onRequestDataSuccess matches.
     */
    private SearchCustomerPresenter presenter;
    /**
     * Posts the JSON payload through addOldOtherSecurity or addNewOtherSecurity, tagged 87002.
     */
    private AddNewCustomPresenter addpresenter;
    private AddOtherSecurityBean addOtherSecurityBean;
    /**
     * Set only by the type dialog; while it is empty, every submit path refuses with a toast.
     */
    String ssCode="";
    String serviceName="";
    String companyName="";
    String forehead="";
    String timeLimit="";
    /**
     * Mirrors each entered value as it is set, receives the code from the 87001 reply, and is
     * returned to the caller as a Parcelable.
     */
    private CustomerPolicyBean.DataBean dataBean;
    private String customerId;
    private String newHcCustomer;
    /**
     * "0" shows the payment-term row, makes the term required and takes the Customerfile branch on
     * submit; any other value goes to addPolicyInfo.
     */
    private  String type;
    /**
     * Read only when type is "0": "0" returns the values to the caller, "1" posts them to the
     * server, and any other value makes submit do nothing.
     */
    private String customerfile;
    /**
     * "1" selects addOldOtherSecurity; any other value selects addNewOtherSecurity.
     */
    private String oldornew;
    private String agentCode;
    /**
     * After a successful 87001 reply, 2003 or 2002 decides which result intent is built; it
     * defaults to 0 when the extra is missing.
     */
    private  int activity;

    // Built-in list of insurance types offered in the selection dialog
    String data="{\n" +
            "\"code\": \"OK\",\n" +
            "\"message\": null,\n" +
            "\"success\": true,\n" +
            "\"data\": [\n" +
            "{\n" +
            "\"id\": 6,\n" +
            "\"serviceContentName\": \"疾病险\",\n" +
            "\"ssCode\": \"001\",\n" +
            "\"parentCode\": 0,\n" +
            "\"sort\": 6,\n" +
            "\"selected\": null\n" +
            "},\n" +
            "{\n" +
            "\"id\": 7,\n" +
            "\"serviceContentName\": \"医疗险\",\n" +
            "\"ssCode\": \"002\",\n" +
            "\"parentCode\": 0,\n" +
            "\"sort\": 7,\n" +
            "\"selected\": null\n" +
            "},\n" +
            "{\n" +
            "\"id\": 8,\n" +
            "\"serviceContentName\": \"年金险\",\n" +
            "\"ssCode\": \"003\",\n" +
            "\"parentCode\": 0,\n" +
            "\"sort\": 8,\n" +
            "\"selected\": null\n" +
            "},\n" +
            "{\n" +
            "\"id\": 9,\n" +
            "\"serviceContentName\": \"人寿险\",\n" +
            "\"ssCode\": \"004\",\n" +
            "\"parentCode\": 0,\n" +
            "\"sort\": 9,\n" +
            "\"selected\": null\n" +
            "},\n" +
            "{\n" +
            "\"id\": 10,\n" +
            "\"serviceContentName\": \"意外伤害\",\n" +
            "\"ssCode\": \"005\",\n" +
            "\"parentCode\": 0,\n" +
            "\"sort\": 10,\n" +
            "\"selected\": null\n" +
            "},\n" +
            "{\n" +
            "\"id\": 11,\n" +
            "\"serviceContentName\": \"意外医疗\",\n" +
            "\"ssCode\": \"006\",\n" +
            "\"parentCode\": 0,\n" +
            "\"sort\": 11,\n" +
            "\"selected\": null\n" +
            "}\n" +
            "],\n" +
            "\"totals\": 0,\n" +
            "\"limit\": null,\n" +
            "\"marker\": null\n" +
            "}";

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_policy;
    }

    @Override
    protected void initView() {
        presenter = new SearchCustomerPresenter(this);
        addpresenter = new AddNewCustomPresenter(this);
        dataBean = new CustomerPolicyBean.DataBean();
        tv_title.setText("添加保单信息");
        customerId=getIntent().getStringExtra("customerId");
        newHcCustomer=getIntent().getStringExtra("newHcCustomer");
        type=getIntent().getStringExtra("type");
        customerfile=getIntent().getStringExtra("Customerfile");
        oldornew=getIntent().getStringExtra("oldornew");
        // Read from shared preferences with an empty-string default; it is sent only in the 87002
        // payload.
        agentCode = SPUtils.getString("agentCode", "");
        activity=getIntent().getIntExtra("activity",0 );
        // Only type "0" makes the term row and its divider visible. Nothing here hides them, so
        // other types keep whatever visibility the layout sets.
        if (type.equals("0")){
            rl_time_limit.setVisibility(View.VISIBLE);
            viewa.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.rl_company, R.id.ll_forehead, R.id.ll_danger, R.id.rl_time_limit, R.id.btn_submit})
    public void onClick(View view) {
        // Shared by the cases that start EditorActivity or return a result; the dialog case never
        // uses it.
        Intent intent=null;
        switch (view.getId()) {
            case R.id.rl_company:
                intent = new Intent(this, EditorActivity.class);
                intent.putExtra("title", "编辑公司");
                intent.putExtra("hint", "请输入公司");
                // Prefills the editor with the current value so re-editing starts from it. Request
                // code 1 routes the reply to companyName in onActivityResult.
                if (!TextUtils.isEmpty(companyName)) {
                    intent.putExtra("content", companyName);
                }
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_forehead:
                intent = new Intent(this, EditorActivity.class);
                intent.putExtra("title", "编辑保额(元)");
                intent.putExtra("hint", "请输入保额");
                if (!TextUtils.isEmpty(forehead)) {
                    intent.putExtra("content", forehead);
                }
                // Code 2 routes the reply to forehead.
                startActivityForResult(intent, 2);
                break;
            case R.id.ll_danger:
                // The dialog gets the type name currently shown, or an empty list when none has
                // been chosen yet.
                List<String> list = new ArrayList<>();
                String stringExtra = tv_danger.getText().toString();
                if (!TextUtils.isEmpty(stringExtra)) {
                    list.add(stringExtra);
                }
                MultiSelectDialog dialog = new MultiSelectDialog(this, list);
                dialog.setTitleName("请选择险种");
                dialog.setSingleSelect(true);
                try {
                    // The local list below shadows the data field inside this block. If parsing
                    // throws, only a stack trace is printed and the dialog still opens without
                    // setBody having been called.
                    ServiceTypeBean bean = (ServiceTypeBean) new ServiceTypeBean().toBean(data);
                    List<ServiceTypeBean.DataBean> data = bean.getData();
                    dialog.setBody(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.setCustomDialogListener(new MyDialogClickListener() {
                    @Override
                    public void clickRight(Dialog dialog, Object object) {
                        // Every entry marked selected is copied into the fields, so if more than
                        // one were selected the last one in list order would win.
                        List<ServiceTypeBean.DataBean> list = (List<ServiceTypeBean.DataBean>) object;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getSelected()) {
                                serviceName = list.get(i).getServiceContentName();
                                ssCode=list.get(i).getSsCode();
                                MyLogger.e("==========",serviceName);
                                tv_danger.setText(serviceName);
                                tv_danger.setTextColor(getResources().getColor(R.color.ct_1));
                                dataBean.setProductAbbr(serviceName);
                            }
                        }
                    }

                    @Override
                    public void clickLeft(Dialog dialog, Object object) {

                    }
                });
                dialog.show();
                break;
            case R.id.rl_time_limit:
                intent = new Intent(this, EditorActivity.class);
                intent.putExtra("title", "编辑缴费年限(年)");
                intent.putExtra("hint", "请输入缴费年限");
                if (!TextUtils.isEmpty(timeLimit)) {
                    intent.putExtra("content", timeLimit);
                }
                // Code 4 routes the reply to timeLimit.
                startActivityForResult(intent, 4);
                break;
            case R.id.btn_submit:
                if (type.equals("0")){
                    //0 为存在缴费年限,1为不存在缴费年限
                    if (TextUtils.isEmpty(companyName) ||
                            TextUtils.isEmpty(forehead) ||
                            TextUtils.isEmpty(ssCode) ||
                            TextUtils.isEmpty(timeLimit)) {
                        MyToast.show("请先输入资料信息");
                        return;
                    }
                    // ssCode is not among the extras returned here; the caller receives only the
                    // type's display name.
                    if (customerfile.equals("0")){
                        intent = new Intent(this, NewCustomerActivity.class);
                        intent.putExtra("companyName",companyName);
                        intent.putExtra("forehead",forehead);
                        intent.putExtra("serviceName",serviceName);
                        intent.putExtra("timeLimit",timeLimit);
                        setResult(4, intent);
                        finish();
                    }else  if (customerfile.equals("1")){
                        // Both branches build the same single-element array, for example
                        // [{"CUSTOMERID":…,"COMPANY":…,"INSURANCETYPE":…,"COVERAGE":…,"TIMELIMIT":…,"AGENTCODE":…}],
                        // and differ only in the presenter method called.
                        if (oldornew.equals("1")){
                            JSONArray jsonArray=new JSONArray();
                            JSONObject object=new JSONObject();
                            try {
                                object.put("CUSTOMERID",customerId);
                                object.put("COMPANY",companyName);
                                object.put("INSURANCETYPE",serviceName);
                                object.put("COVERAGE",forehead);
                                object.put("TIMELIMIT",timeLimit);
                                object.put("AGENTCODE",agentCode);
                                jsonArray.put(object);
                                LogUtil.e("datalistdatalist",jsonArray.toString());
                                addpresenter.addOldOtherSecurity(jsonArray.toString(),87002);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else {
                            JSONArray jsonArray=new JSONArray();
                            JSONObject object=new JSONObject();
                            try {
                                object.put("CUSTOMERID",customerId);
                                object.put("COMPANY",companyName);
                                object.put("INSURANCETYPE",serviceName);
                                object.put("COVERAGE",forehead);
                                object.put("TIMELIMIT",timeLimit);
                                object.put("AGENTCODE",agentCode);
                                jsonArray.put(object);
                                LogUtil.e("datalistdatalist",jsonArray.toString());
                                addpresenter.addNewOtherSecurity(jsonArray.toString(),87002);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                }else {
                    // The term is not required here, so timeLimit is still passed and stays "" if
                    // it was never edited.
                    if (TextUtils.isEmpty(companyName) ||
                            TextUtils.isEmpty(forehead) ||
                            TextUtils.isEmpty(ssCode)) {
                        MyToast.show("请先输入资料信息");
                        return;
                    }

                    presenter.addPolicyInfo(newHcCustomer, customerId, companyName,
                            forehead, ssCode, serviceName,timeLimit, 87001);
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onNetOk(int requestCode) {
        super.onNetOk(requestCode);

    }
    @Override
    public void onRequestDataSuccess(int requestCode, String json) throws Exception {
        super.onRequestDataSuccess(requestCode, json);
        MyLogger.e("=====",json);
        switch (requestCode) {
            case 87001:
                // If the reply is null or not successful, nothing happens: the screen stays open
                // and shows no message.
                BooleanBean bean = (BooleanBean) new BooleanBean().toBean(json);
                if (bean != null && bean.success) {
                    String code = bean.getData().code;
                    dataBean.setCode(code);

                    // The class given to each Intent only labels it. setResult delivers its extras
                    // with result code 2 to whichever activity started this one.
                    if (activity==2003){
                        Intent intent=new Intent(this, SearchAndAddCustomerActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putParcelable("dataBean", dataBean);
                        intent.putExtras(bundle);
                        setResult(2,intent);

                    }else if (activity==2002){
                        Intent intent=new Intent(this, CustomerDetailActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putParcelable("dataBean", dataBean);
                        intent.putExtras(bundle);
                        setResult(2,intent);
                    }

                    // Runs for any activity value. When the value is neither 2003 nor 2002, no
                    // result was set, so the caller receives the default RESULT_CANCELED.
                    finish();
                }
                break;
            case 87002:
                // On success, the server message is shown, result 11 is set and the screen closes.
                // On failure, only the message is shown and the screen stays open, so the user can
                // submit again.
                addOtherSecurityBean = (AddOtherSecurityBean) new AddOtherSecurityBean().toBean(json);
                if (addOtherSecurityBean != null&&addOtherSecurityBean.isSuccess()) {
                    MyToast.show(addOtherSecurityBean.getMessage());
                    // This Intent carries no extras, so the caller learns only the result code 11.
                    Intent intent = new Intent(this, CustomeraFileFragment.class);
                    setResult(11, intent);
                    finish();
                }else {
                    MyToast.show(addOtherSecurityBean.getMessage());
                }
                break;
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor returns no data, which keeps the previous values.
        if (data == null) return;
        // Each branch updates the field, the label, the label color and dataBean together so they
        // stay in step. A reply without a "content" extra sets the field to null, which
        // TextUtils.isEmpty treats as missing on submit.
        if (requestCode == 1) {
            companyName = data.getStringExtra("content");
            tv_company_name.setText(companyName);
            tv_company_name.setTextColor(getResources().getColor(R.color.ct_1));
            dataBean.setCompanyName(companyName);
        }
        if (requestCode == 2) {
            forehead = data.getStringExtra("content");
            tv_forehead.setText(forehead);
            tv_forehead.setTextColor(getResources().getColor(R.color.ct_1));
            dataBean.setAmount(forehead);
        }
        if (requestCode == 4) {
            timeLimit = data.getStringExtra("content");
            tv_time_limit.setText(timeLimit);
            tv_time_limit.setTextColor(getResources().getColor(R.color.ct_1));
            dataBean.setPolicyYear(timeLimit);
        }
    }

}
