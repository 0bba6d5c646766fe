/*
 * Builds a prospective customer's profile from tap-driven pickers and edit screens, checks whether
 * the person already exists, and saves the profile together with any extra policy records. onClick
 * sends each row tap either to a dialog or to another screen with a request code, and
 * onActivityResult writes the returned text into a backing field and its TextView. Presenter
 * results come back in onRequestDataSuccess keyed by 87001 to 87004. 87001 sets falg and
 * customerId and rebuilds the policy lists, 87002 confirms deletion of a server-side policy row,
 * 87003 confirms the profile save and then posts the collected policies, and 87004 reports that
 * post. listOther is the shared in-memory list of policies entered on this screen, and it feeds
 * both the adapters and the final upload.
 */
package com.cyvenix.efj.view.impl.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.AddNewCustomerBean;
import com.cyvenix.efj.modle.AddOtherSecurityBean;
import com.cyvenix.efj.modle.DeleteCustomerOtherBean;
import com.cyvenix.efj.modle.IsOldCustomerBean;
import com.cyvenix.efj.presenter.AddNewCustomPresenter;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.SelectDialog;
import com.cyvenix.efj.utils.SelectProfessionPopupwindow;
import com.cyvenix.efj.utils.TimeUtil;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.adapter.NewCustomerPolicyYearAdapter;
import com.cyvenix.efj.view.adapter.TianAnCustomerPolicyYearAdapter;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.cyvenix.efj.view.impl.activity.search.AddPolicyActivity;
import com.cyvenix.efj.view.widget.AddressDialog;
import com.cyvenix.efj.view.widget.ChooseSexDialog;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.cyvenix.efj.view.widget.pickerview.builder.TimePickerBuilder;
import com.cyvenix.efj.view.widget.pickerview.listener.OnTimeSelectListener;
import com.cyvenix.efj.view.widget.pickerview.view.TimePickerView;
import com.lorrito.loadingdialog.LoadingDialog;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The overrides of BaseTitleActivity hooks supply the body layout, the title text and the network
 * callbacks through which presenter results arrive. The view fields below are read in initBodyView
 * and onClick, so they must be bound before either runs.
 */
public class NewCustomerActivity extends BaseTitleActivity {
    RelativeLayout rl_name;
    RelativeLayout rl_sex;
    RelativeLayout rl_birthday;
    RelativeLayout rl_zjlx;
    RelativeLayout rl_zjhm;
    RelativeLayout rl_zjyxq;
    RelativeLayout rl_phone;
    RelativeLayout rl_zymc;
    RelativeLayout rl_zydm;
    RelativeLayout rl_address;
    RelativeLayout rl_address_detail;
    RelativeLayout rl_height;
    RelativeLayout rl_weight;
    RelativeLayout rl_work;
    RelativeLayout rl_marry;
    RelativeLayout rela_review;
    TextView tv_name;
    TextView tv_sex;
    TextView tv_birthday;
    TextView tv_zjlx;
    TextView tv_zjhm;
    TextView tv_zjyxq;
    TextView tv_phone;
    TextView tv_zymc;
    TextView tv_zydm;
    TextView tv_address;
    TextView tv_address_detail;
    TextView tv_height;
    TextView tv_weight;
    TextView tv_work;
    TextView tv_marry;
    RecyclerView recyclerView, tarecyclerView;
    Button btn_submit;
    LinearLayout add_policy_info;
    private Intent intent;
    /**
     * customerId starts as "0", which both the profile save and the 87003 upload treat as "no
     * existing customer". Only a falg 3 answer to the 87001 check replaces it. companyName,
     * serviceName, forehead and timeLimit hold the last policy returned from AddPolicyActivity,
     * and later steps use them as a "some policy was entered" test.
     */
    private String agentCode, customerId = "0", insurancetype, companyName, serviceName, forehead, timeLimit, company;
    /**
     * These are the values actually sent to the server, and the empty string means "not set".
     * Validation checks these fields rather than the TextViews, because the TextViews start with
     * placeholder text.
     */
    private String gender = "", birthday = "", zjlx = "", marry = "", fullName = "", mzjhm = "", mphone = "", maddress = "", mProvinceCode = "", mCityCode = "", mCountyCode = "", mzjyxq = "", mheight = "", mweight = "", mgzdw = "", mzymc = "";
    private TimePickerView timePickerView;
    private SelectDialog selectDialog;
    /**
     * falg keeps the flag from the most recent 87001 answer and stays 0 before any check; the
     * request-5 result branches on it. count remembers the row position chosen for deletion, so
     * that the 87002 answer can remove the same row from message2.
     */
    private int i = 0, coverage, timelimit, count, falg;
    private IsOldCustomerBean isOldCustomerBean;
    private AddNewCustomerBean addNewCustomerBean;
    private AddNewCustomPresenter presenter;
    private LoadingDialog mLoadingDialog;
    private NewCustomerPolicyYearAdapter newpolicyAdapter;
    private TianAnCustomerPolicyYearAdapter tianAnCustomerPolicyYearAdapter;
    /**
     * message1 holds this company's own policies from a falg 3 answer and backs the tarecyclerView
     * adapter.
     */
    private List<IsOldCustomerBean.DataBean.TianAnInsuranceBean> message1;
    /**
     * message is the raw other-insurance list from a falg 3 answer. message2 is the merged list of
     * server rows and local rows shown in recyclerView in that mode. newotherInsurance is the list
     * shown after a falg 1 answer.
     */
    private List<IsOldCustomerBean.DataBean.OtherInsuranceBean> message, message2, newotherInsurance;
    private DeleteCustomerOtherBean deleteCustomerOtherBean;
    private AddOtherSecurityBean addOtherSecurityBean;
    /**
     * These are the policies entered locally on this screen and not yet stored on the server. They
     * are appended after AddPolicyActivity returns, cleared by a falg 1 answer or by onDestroy,
     * and uploaded once the profile save succeeds.
     */
    private List<IsOldCustomerBean.DataBean.OtherInsuranceBean> listOther = new ArrayList<>();
    private IsOldCustomerBean.DataBean.OtherInsuranceBean messageBean;
    /**
     * Holds the id that the 87003 answer returns for a newly created customer. It is used as
     * CUSTOMERID in the upload whenever customerId is still "0".
     */
    private String newcustomerId;

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_new_customer;
    }

    /**
     * Runs after the body layout is inflated. It prefills fields from the launching intent, then
     * creates the presenter, the loading dialog and the list layouts.
     */
    @Override
    protected void initBodyView(View view) {
        String from = getIntent().getStringExtra("from");
        if (!TextUtils.isEmpty(from)) {
            // A launch with from set to "jxxs" prefills name, birthday and idNo, and switches the
            // text to ct_1, the colour used for every filled-in value. Gender is not prefilled, so
            // it still has to be picked before any submit.
            if ("jxxs".equals(from)) {
                fullName = getIntent().getStringExtra("name");
                tv_name.setText(fullName);
                tv_name.setTextColor(getResources().getColor(R.color.ct_1));
                birthday = getIntent().getStringExtra("birth");
                tv_birthday.setText(birthday);
                tv_birthday.setTextColor(getResources().getColor(R.color.ct_1));
                mzjhm = getIntent().getStringExtra("idNo");
                tv_zjhm.setText(mzjhm);
                tv_zjhm.setTextColor(getResources().getColor(R.color.ct_1));
            }
        }
        // The presenter is bound to this activity; its answers arrive in onRequestDataSuccess,
        // onRequestDataFaild and onNetOk.
        presenter = new AddNewCustomPresenter(this);
        mLoadingDialog = new LoadingDialog(this);
        // agentCode is read from shared preferences, with an empty default, and is written as
        // AGENTCODE into every uploaded policy object.
        agentCode = SPUtils.getString("agentCode", "");
        initAdapter();
    }

    /**
     * Only the layout managers are set here; adapters are attached later, when policy data exists.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
//        新建老客户添加过的保单信息
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        tarecyclerView.setLayoutManager(manager1);

    }

    /**
     * Dispatches each row tap. Request codes pair each edit screen with its branch in
     * onActivityResult: 1 name, 2 phone, 3 address detail, 4 number in mzjhm, 5 policy, 6 height,
     * 7 weight, 8 mgzdw, and 12 profession.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_name:
                intent = new Intent(NewCustomerActivity.this, CustomerEditActivity.class);
                intent.putExtra("title", "编辑姓名");
                intent.putExtra("hint", "请输入姓名");
                // Passing the current value as content lets the edit screen open prefilled. An
                // empty value sends no content extra.
                if (!TextUtils.isEmpty(fullName)) {
                    intent.putExtra("content", fullName);
                }
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_phone:
                intent = new Intent(NewCustomerActivity.this, CustomerEditActivity.class);
                intent.putExtra("title", "编辑电话");
                intent.putExtra("hint", "请输入电话");
                if (!TextUtils.isEmpty(mphone)) {
                    intent.putExtra("content", mphone);
                }
                startActivityForResult(intent, 2);
                break;
            case R.id.rl_address_detail:
                intent = new Intent(NewCustomerActivity.this, CustomerEditActivity.class);
                intent.putExtra("title", "编辑地址");
                intent.putExtra("hint", "请输入地址");
                if (!TextUtils.isEmpty(maddress)) {
                    intent.putExtra("content", maddress);
                }
                startActivityForResult(intent, 3);
                break;
            case R.id.rl_address://离线选择器
                // The picker is built from the bundled JSON arrays province, city and county. If
                // the asset can't be read the string is empty and the tap does nothing, and a JSON
                // error is only printed.
                String addressJsonStr = getAddressJsonStr(NewCustomerActivity.this);
                if (!TextUtils.isEmpty(addressJsonStr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(addressJsonStr);
                        JSONArray provinceArray = jsonObject.getJSONArray("province");
                        JSONArray cityArray = jsonObject.getJSONArray("city");
                        JSONArray countyArray = jsonObject.getJSONArray("county");
                        AddressDialog.IAddressOKListener mIAddressOKListener = new AddressDialog.IAddressOKListener() {
                            @Override
                            public void addressOK(String ProvinceCode, String CityCode, String CountyCode, String ProvinceName, String CityName, String CountyName) {
                                // Codes are overwritten only when non-null, so an earlier pick
                                // survives a partial result. Names are concatenated with no
                                // separator, so the three parts A, B and C display as "ABC". The
                                // names are shown only, and the codes are what the save request
                                // sends.
                                if (ProvinceCode != null) {
                                    mProvinceCode = ProvinceCode;
                                }
                                if (CityCode != null) {
                                    mCityCode = CityCode;
                                }
                                if (CountyCode != null) {
                                    mCountyCode = CountyCode;
                                }
                                String address = "";
                                if (ProvinceName != null) {
                                    address += (ProvinceName);
                                }
                                if (CityName != null) {
                                    address += (CityName);
                                }
                                if (CountyName != null) {
                                    address += (CountyName);
                                }

                                tv_address.setText(address.trim());
                                tv_address.setTextColor(getResources().getColor(R.color.ct_1));
                            }
                        };
                        // The cast is needed because the popup setters return a base type. setData
                        // passes the current codes so that the dialog reopens at the previous
                        // selection.
                        AddressDialog dialog = (AddressDialog) new AddressDialog(NewCustomerActivity.this, provinceArray, cityArray, countyArray)
                                .setCancelablePopup(true)
                                .setCanceledOnTouchOutPopup(true);
                        dialog.setAddressOKListener(mIAddressOKListener)
                                .setData(mProvinceCode, mCityCode, mCountyCode)
                                .show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.rl_sex:
                // The top option sets gender to "M" and the middle option to "F". The bottom
                // callback is empty and leaves gender unchanged.
                ChooseSexDialog dialog = new ChooseSexDialog(this);
                dialog.setTopView("男");
                dialog.setMiddleView("女");
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnItemClickListener(new ChooseSexDialog.ItemClickListener() {
                    @Override
                    public void clickTop(String result) {
                        tv_sex.setText(result);
                        tv_sex.setTextColor(getResources().getColor(R.color.ct_1));
                        gender = "M";
                    }

                    @Override
                    public void clickMiddle(String result) {
                        tv_sex.setText(result);
                        tv_sex.setTextColor(getResources().getColor(R.color.ct_1));
                        gender = "F";
                    }

                    @Override
                    public void clickBottom() {

                    }


                });
                break;
            case R.id.rl_birthday:
                // The type flags enable only year, month and day. The chosen date is formatted
                // first and then compared with now; a future date shows a toast and leaves the
                // TextView unchanged.
                timePickerView = new TimePickerBuilder(NewCustomerActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        birthday = getTime(date);
                        if (TimeUtil.compareNowTime(birthday)) {
                            MyToast.show("出生日期不得晚于当前时间");
                        } else {
                            tv_birthday.setText(birthday);
                            tv_birthday.setTextColor(getResources().getColor(R.color.ct_1));
                        }

                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelColor(getResources().getColor(R.color.c1))
                        .setSubmitColor(getResources().getColor(R.color.c1))
                        .build();
                // The picker opens at the current date.
                timePickerView.setDate(Calendar.getInstance());
                timePickerView.show();
                break;
            case R.id.rl_zjlx:
                List<String> card = new ArrayList<>();
                card.add("身份证");
                card.add("港澳居民来往内地通行证");
                card.add("台湾居民来往大陆通行证");
                card.add("护照");
                card.add("临时身份证");
                card.add("户口簿");
                card.add("出生证明");
                card.add("外国人永久居留身份证");
                // Each label maps to the code string stored in zjlx, which is sent to both
                // isOldCustomer and saveCustomerProfile. Picking 护照, for example, sets zjlx to
                // "3".
                if (card.size() > 0) {
                    selectDialog = new SelectDialog(this, card);
                    selectDialog.setmTitleName("请选择证件类型");
                    selectDialog.setOnClickMyTextView(new SelectDialog.OnClickMyTextView() {
                        @Override
                        public void myTextViewClick(int position) {
                            String result = card.get(position);
                            tv_zjlx.setText(result);
                            tv_zjlx.setTextColor(getResources().getColor(R.color.ct_1));
                            // The comparison uses the label that was just set. A label matching no
                            // branch leaves zjlx at its previous value.
                            if (tv_zjlx.getText().toString().equals("身份证")) {
                                zjlx = "1";
                            } else if (tv_zjlx.getText().toString().equals("港澳居民来往内地通行证")) {
                                zjlx = "6";
                            } else if (tv_zjlx.getText().toString().equals("台湾居民来往大陆通行证")) {
                                zjlx = "12";
                            } else if (tv_zjlx.getText().toString().equals("护照")) {
                                zjlx = "3";
                            } else if (tv_zjlx.getText().toString().equals("临时身份证")) {
                                zjlx = "10";
                            } else if (tv_zjlx.getText().toString().equals("户口簿")) {
                                zjlx = "7";
                            } else if (tv_zjlx.getText().toString().equals("出生证明")) {
                                zjlx = "4";
                            } else if (tv_zjlx.getText().toString().equals("外国人永久居留身份证")) {
                                zjlx = "13";
                            }
                            selectDialog.dismiss();
                        }

                    });
                    selectDialog.show();

                }
                break;
            case R.id.rl_zjhm:
                intent = new Intent(NewCustomerActivity.this, CustomerEditActivity.class);
                intent.putExtra("title", "编辑证件号码");
                intent.putExtra("hint", "请输入证件号码");
                if (!TextUtils.isEmpty(mzjhm)) {
                    intent.putExtra("content", mzjhm);
                }
                startActivityForResult(intent, 4);

                break;
            case R.id.rl_zjyxq://证件有效期
                // Unlike the birthday picker, this one applies no range check, so any date is
                // accepted.
                timePickerView = new TimePickerBuilder(NewCustomerActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mzjyxq = getTime(date);
                        tv_zjyxq.setText(mzjyxq);
                        tv_zjyxq.setTextColor(getResources().getColor(R.color.ct_1));

                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelColor(getResources().getColor(R.color.c1))
                        .setSubmitColor(getResources().getColor(R.color.c1))
                        .build();
                timePickerView.setDate(Calendar.getInstance());
                timePickerView.show();
                break;
            case R.id.rl_height:
                intent = new Intent(NewCustomerActivity.this, CustomerEditActivity.class);
                intent.putExtra("title", "编辑身高");
                intent.putExtra("hint", "请输入身高（cm）");
                if (!TextUtils.isEmpty(mheight)) {
                    intent.putExtra("content", mheight);
                }
                startActivityForResult(intent, 6);
                break;
            case R.id.rl_weight:
                intent = new Intent(NewCustomerActivity.this, CustomerEditActivity.class);
                intent.putExtra("title", "编辑体重");
                intent.putExtra("hint", "请输入体重（kg）");
                if (!TextUtils.isEmpty(mweight)) {
                    intent.putExtra("content", mweight);
                }
                startActivityForResult(intent, 7);

                break;
            case R.id.rl_work://单位名称
                intent = new Intent(NewCustomerActivity.this, CustomerEditActivity.class);
                intent.putExtra("title", "编辑公司");
                intent.putExtra("hint", "请输入公司");
                if (!TextUtils.isEmpty(mgzdw)) {
                    intent.putExtra("content", mgzdw);
                }
                startActivityForResult(intent, 8);

                break;
            case R.id.rl_zymc://职业名称代码
                // The profession picker is opened with the extra activity set to "1". It returns
                // name and jobCode, which are handled under request code 12.
                intent = new Intent(NewCustomerActivity.this, SelectProfessionPopupwindow.class);
                intent.putExtra("activity", "1");
                startActivityForResult(intent, 12);
                break;
            case R.id.rl_marry:
                // Same pattern as the zjlx list: the label picks the code stored in marry, so 未婚
                // gives "7".
                List<String> marryList = new ArrayList<>();
                marryList.add("离婚");
                marryList.add("丧偶");
                marryList.add("未婚");
                marryList.add("已婚");
                if (marryList.size() > 0) {
                    selectDialog = new SelectDialog(this, marryList);
                    selectDialog.setmTitleName("请选择婚姻状况");
                    selectDialog.setOnClickMyTextView(new SelectDialog.OnClickMyTextView() {
                        @Override
                        public void myTextViewClick(int position) {
                            String result = marryList.get(position);
                            tv_marry.setText(result);
                            tv_marry.setTextColor(getResources().getColor(R.color.ct_1));
                            if (tv_marry.getText().toString().equals("离婚")) {
                                marry = "3";
                            } else if (tv_marry.getText().toString().equals("丧偶")) {
                                marry = "4";
                            } else if (tv_marry.getText().toString().equals("未婚")) {
                                marry = "7";
                            } else if (tv_marry.getText().toString().equals("已婚")) {
                                marry = "8";
                            }
                            selectDialog.dismiss();
                        }

                    });
                    selectDialog.show();

                }
                break;
            case R.id.rela_review:// 提交资料
                // Saving needs only name, gender and birthday. An existing customerId (set by a
                // falg 3 check) is sent so the profile is updated; otherwise an empty id is sent.
                // The job code comes from tv_zydm's text because no field stores it. The loading
                // dialog is dismissed on the 87003 answer, on failure or in onNetOk.
                if (!TextUtils.isEmpty(fullName) && !TextUtils.isEmpty(gender)
                        && !TextUtils.isEmpty(birthday)
                ) {
                    if (!TextUtils.isEmpty(customerId) && !"0".equals(customerId)) {
                        presenter.saveCustomerProfile(String.valueOf(customerId), fullName, birthday, gender, maddress, mProvinceCode, mCityCode, mCountyCode, mphone, zjlx, mzjhm, mzjyxq, mheight, mweight, marry, mgzdw, mzymc, tv_zydm.getText().toString(), 87003);
                    } else {
                        presenter.saveCustomerProfile("", fullName, birthday, gender, maddress, mProvinceCode, mCityCode, mCountyCode, mphone, zjlx, mzjhm, mzjyxq, mheight, mweight, marry, mgzdw, mzymc, tv_zydm.getText().toString(), 87003);
                    }
                    mLoadingDialog.show();
                } else {
                    MyToast.show("请先输入资料信息，前三项必填");
                }

                break;
            // The existence check needs two more values than saving, zjlx and mzjhm, because they
            // are part of the lookup key sent with 87001.
            case R.id.btn_submit:
                if (!TextUtils.isEmpty(fullName) && !TextUtils.isEmpty(gender)
                        && !TextUtils.isEmpty(birthday) && !TextUtils.isEmpty(zjlx)
                        && !TextUtils.isEmpty(mzjhm)
                ) {
                    presenter.isOldCustomer(fullName, birthday, gender, zjlx, mzjhm, 87001);
                    mLoadingDialog.show();
                } else {
                    MyToast.show("请先输入资料信息，前五项必填");
                }
                break;
            // This needs the same three values as saving. AddPolicyActivity is opened with type
            // and Customerfile both set to "0", and its result comes back under request code 5.
            case R.id.add_policy_info:
                if (!TextUtils.isEmpty(fullName) && !TextUtils.isEmpty(gender)
                        && !TextUtils.isEmpty(birthday)
                ) {
                    intent = new Intent(NewCustomerActivity.this, AddPolicyActivity.class);
                    intent.putExtra("type", "0");
                    intent.putExtra("Customerfile", "0");
                    startActivityForResult(intent, 5);
                } else {
                    MyToast.show("请先输入资料信息，前三项必填");
                }
                break;
        }
    }
    /**
     * Empties the local policy list that the adapters and upload read.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        listOther.clear();
    }


    /**
     * Formats a date as a four-digit year, month and day joined by hyphens. This is the string
     * form used for birthday, for mzjyxq and for the future-date check. A new formatter is created
     * on each call.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * A null intent, such as returning without a result, is ignored. resultCode is not checked, so
     * any returned intent is applied. Each branch calls trim on its extra, so the edit screen must
     * always return content.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null) {
            if (requestCode == 1) {
                fullName = intent.getStringExtra("content").trim();
                tv_name.setText(fullName);
                tv_name.setTextColor(getResources().getColor(R.color.ct_1));
            }
            if (requestCode == 2) {
                mphone = intent.getStringExtra("content").trim();
                tv_phone.setText(mphone);
                tv_phone.setTextColor(getResources().getColor(R.color.ct_1));
            }
            if (requestCode == 3) {
                maddress = intent.getStringExtra("content").trim();
                // An empty address leaves the old text on screen but still empties maddress, which
                // is the value that gets sent.
                if (!TextUtils.isEmpty(maddress)) {
                    tv_address_detail.setText(maddress);
                }
                tv_address_detail.setTextColor(getResources().getColor(R.color.ct_1));
            }
            if (requestCode == 4) {
                mzjhm = intent.getStringExtra("content").trim();
                tv_zjhm.setText(mzjhm);
                tv_zjhm.setTextColor(getResources().getColor(R.color.ct_1));
            }
            if (requestCode == 6) {
                mheight = intent.getStringExtra("content").trim();
                tv_height.setText(mheight);
                tv_height.setTextColor(getResources().getColor(R.color.ct_1));
            }
            if (requestCode == 7) {
                mweight = intent.getStringExtra("content").trim();
                tv_weight.setText(mweight);
                tv_weight.setTextColor(getResources().getColor(R.color.ct_1));
            }
            if (requestCode == 8) {
                mgzdw = intent.getStringExtra("content").trim();
                if (!TextUtils.isEmpty(mgzdw)) {
                    // addSpace changes only the displayed work name; mgzdw keeps the raw text. For
                    // profession, by contrast, mzymc stores the spaced version that is sent.
                    String space = TimeUtil.addSpace(mgzdw);
                    tv_work.setText(space);
                }
                tv_work.setTextColor(getResources().getColor(R.color.ct_1));
            }
            if (requestCode == 12) {
                String name = intent.getStringExtra("name");
                String jobCode = intent.getStringExtra("jobCode");
                if (!TextUtils.isEmpty(name)) {
                    mzymc = TimeUtil.addSpace(name);
                    tv_zymc.setText(mzymc);
                }

                // The job code is shown in tv_zydm, which is also where the save request reads it
                // from.
                tv_zydm.setText(jobCode);
                tv_zymc.setTextColor(getResources().getColor(R.color.ct_1));
                tv_zydm.setTextColor(getResources().getColor(R.color.ct_1));
            }
            if (requestCode == 5) {
                // The four policy values are stored in fields. These fields are read again by the
                // 87001 merge and by the 87003 upload condition.
                companyName = intent.getStringExtra("companyName").trim();
                forehead = intent.getStringExtra("forehead").trim();
                serviceName = intent.getStringExtra("serviceName").trim();
                timeLimit = intent.getStringExtra("timeLimit").trim();
                // Without an existence check, or after a falg 1 answer, the policy is appended to
                // listOther and the adapter is rebuilt over listOther. Long-pressing a row offers
                // deletion by position.
                if (falg == 1) {
                    messageBean = new IsOldCustomerBean.DataBean.OtherInsuranceBean();
                    messageBean.setCompany(companyName);
                    messageBean.setInsurancetype(serviceName);
                    messageBean.setCoverage(forehead);
                    messageBean.setTimelimit(timeLimit);
                    listOther.add(messageBean);
                    newpolicyAdapter = new NewCustomerPolicyYearAdapter(listOther);
                    recyclerView.setAdapter(newpolicyAdapter);
                    newpolicyAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                            new MyAlertDialog(NewCustomerActivity.this)
                                    .setRightText("确认")
                                    .setContentText("确定删除此条信息？")
                                    .setCanceledOnTouchOut(true)
                                    .setCustomDialogListener(new MyDialogClickListener() {
                                        @Override
                                        public void clickRight(Dialog dialog, Object object) {
                                            // The adapter is backed directly by listOther, so the
                                            // adapter position is also the index into listOther.
                                            count = position;
                                            listOther.remove(position);
                                            newpolicyAdapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void clickLeft(Dialog dialog, Object object) {

                                        }
                                    });
                            // Reports the long click as not consumed.
                            return false;
                        }
                    });
                } else if (falg == 3) {
                    // For an existing customer the check is re-run instead. The 87001 handler then
                    // merges the just-returned policy with the server rows in message2.
                    presenter.isOldCustomer(fullName, birthday, gender, zjlx, mzjhm, 87001);
                    mLoadingDialog.show();
                } else {
                    // This branch also covers falg 0, before any check has been made, and matches
                    // the falg 1 handling.
                    messageBean = new IsOldCustomerBean.DataBean.OtherInsuranceBean();
                    messageBean.setCompany(companyName);
                    messageBean.setInsurancetype(serviceName);
                    messageBean.setCoverage(forehead);
                    messageBean.setTimelimit(timeLimit);
                    listOther.add(messageBean);
                    newpolicyAdapter = new NewCustomerPolicyYearAdapter(listOther);
                    recyclerView.setAdapter(newpolicyAdapter);
                    newpolicyAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                            new MyAlertDialog(NewCustomerActivity.this)
                                    .setRightText("确认")
                                    .setContentText("确定删除此条信息？")
                                    .setCanceledOnTouchOut(true)
                                    .setCustomDialogListener(new MyDialogClickListener() {
                                        @Override
                                        public void clickRight(Dialog dialog, Object object) {
                                            count = position;
                                            listOther.remove(position);
                                            newpolicyAdapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void clickLeft(Dialog dialog, Object object) {

                                        }
                                    });
                            return false;
                        }
                    });
                }
            }

        }
    }

    /**
     * Routes each presenter answer by its request code.
     */
    @Override
    public void onRequestDataSuccess(int requestCode, String result) throws Exception {
        super.onRequestDataSuccess(requestCode, result);
        switch (requestCode) {
            case 87001:
                mLoadingDialog.dismiss();
                // toBean parses the response JSON into the bean. A missing data object or a failed
                // status falls through to the message toast.
                isOldCustomerBean = (IsOldCustomerBean) new IsOldCustomerBean().toBean(result);
                if (isOldCustomerBean.getData() != null && isOldCustomerBean.isSuccess()) {
                    IsOldCustomerBean.DataBean isOldCustomerBeanData = isOldCustomerBean.getData();
                    falg = isOldCustomerBeanData.getFalg();
                    // falg 1 means the person is not an existing customer of the company. Earlier
                    // lists are cleared, customerId is reset to "0", and the server's
                    // other-insurance list is shown. Locally entered policies are dropped here.
                    if (falg == 1) {
                        // message1 is only set together with tianAnCustomerPolicyYearAdapter in
                        // the falg 3 branch, so the adapter exists whenever this runs.
                        if (message1 != null) {
                            message1.clear();
                            tianAnCustomerPolicyYearAdapter.notifyDataSetChanged();
                        }
                        // listOther only gains items together with a new newpolicyAdapter, so the
                        // notify has an adapter to call.
                        if (listOther.size() != 0) {
                            listOther.clear();
                            newpolicyAdapter.notifyDataSetChanged();
                        }
                        customerId = "0";
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("该客户不是本公司的存量客户")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                        builder.show();

                        newotherInsurance = isOldCustomerBeanData.getOtherInsurance();
                        newpolicyAdapter = new NewCustomerPolicyYearAdapter(newotherInsurance);
                        recyclerView.setAdapter(newpolicyAdapter);
                    } else if (falg == 2) {
                        // falg 2 means the person is already this agent's customer. Confirming the
                        // dialog finishes the activity.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("该客户已经是您的老客户，不需要再添加为准客户")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                });
                        builder.show();
                    } else if (falg == 3) {
                        // falg 3 means an existing customer whose id is taken from the server.
                        // message2 is rebuilt from scratch on every answer: first copies of the
                        // server rows, then copies of the local rows.
                        message2 = new ArrayList<>();
                        customerId = isOldCustomerBeanData.getCustomerId();
                        message1 = isOldCustomerBeanData.getTianAnInsurance();
                        message = isOldCustomerBeanData.getOtherInsurance();
                        // The last policy from AddPolicyActivity is added to listOther only when
                        // all four of its values are non-empty.
                        if (!TextUtils.isEmpty(companyName) && !TextUtils.isEmpty(serviceName) && !TextUtils.isEmpty(forehead) && !TextUtils.isEmpty(timeLimit)) {
                            IsOldCustomerBean.DataBean.OtherInsuranceBean addedBean = new IsOldCustomerBean.DataBean.OtherInsuranceBean();
                            addedBean.setCompany(companyName);
                            addedBean.setInsurancetype(serviceName);
                            addedBean.setCoverage(forehead);
                            addedBean.setTimelimit(timeLimit);
                            // The random createdtime acts as a local key that links a message2 row
                            // back to its listOther entry when that row is deleted.
                            addedBean.setCreatedtime(new Random().nextInt(999999999));
                            listOther.add(addedBean);
                        }
                        // Server rows keep their id, which is what the delete handler uses to tell
                        // them apart from local rows.
                        if (message != null && message.size() > 0) {
                            for (int i = 0; i < message.size(); i++) {
                                IsOldCustomerBean.DataBean.OtherInsuranceBean serverBean = new IsOldCustomerBean.DataBean.OtherInsuranceBean();
                                serverBean.setCompany(message.get(i).getCompany());
                                serverBean.setInsurancetype(message.get(i).getInsurancetype());
                                serverBean.setCoverage(message.get(i).getCoverage());
                                serverBean.setTimelimit(message.get(i).getTimelimit());
                                serverBean.setId(message.get(i).getId());
                                message2.add(serverBean);
                            }
                        }
                        // Local rows get no id, only their createdtime. For example, two server
                        // rows plus one local row give a message2 of size 3, with the local row at
                        // index 2.
                        if (listOther != null && listOther.size() > 0) {
                            for (int i = 0; i < listOther.size(); i++) {
                                IsOldCustomerBean.DataBean.OtherInsuranceBean customBean = new IsOldCustomerBean.DataBean.OtherInsuranceBean();
                                customBean.setCompany(listOther.get(i).getCompany());
                                customBean.setInsurancetype(listOther.get(i).getInsurancetype());
                                customBean.setCoverage(listOther.get(i).getCoverage());
                                customBean.setTimelimit(listOther.get(i).getTimelimit());
                                customBean.setCreatedtime(listOther.get(i).getCreatedtime());
                                message2.add(customBean);
                            }
                        }
                        // Server-side other insurance and local rows share recyclerView, while the
                        // company's own policies go to tarecyclerView.
                        newpolicyAdapter = new NewCustomerPolicyYearAdapter(message2);
                        recyclerView.setAdapter(newpolicyAdapter);
                        tianAnCustomerPolicyYearAdapter = new TianAnCustomerPolicyYearAdapter(message1);
                        tarecyclerView.setAdapter(tianAnCustomerPolicyYearAdapter);

                        newpolicyAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                            @Override
                            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                                new MyAlertDialog(NewCustomerActivity.this)
                                        .setRightText("确认")
                                        .setContentText("确定删除此条信息？")
                                        .setCanceledOnTouchOut(true)
                                        .setCustomDialogListener(new MyDialogClickListener() {
                                            @Override
                                            public void clickRight(Dialog dialog, Object object) {
                                                count = position;
                                                // Rows whose company is 本公司 cannot be deleted.
                                                if (message2.get(position).getCompany().equals("本公司")) {
                                                    MyToast.show("此保险不可删除");
                                                } else {
                                                    // An id of 0 marks a local row. It is removed from
                                                    // message2 and from listOther, matched by
                                                    // createdtime, with no server call.
                                                    if (message2.get(position).getId() == 0) {
                                                        long createdtime = message2.get(position).getCreatedtime();
                                                        for (int i = 0; i < listOther.size(); i++) {
                                                            if (listOther.get(i).getCreatedtime() == createdtime) {
                                                                message2.remove(position);
                                                                listOther.remove(i);
                                                            }
                                                        }
                                                        newpolicyAdapter.notifyDataSetChanged();
                                                    } else {
                                                        // A server row is removed from message2 only when
                                                        // the 87002 answer succeeds, using the position
                                                        // saved in count.
                                                        presenter.deleteOldCustomerOther(String.valueOf(message2.get(position).getId()), 87002);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void clickLeft(Dialog dialog, Object object) {

                                            }
                                        });
                                return false;
                            }
                        });
                    }
                } else {
                    // On a failed status or missing data, the server's message is shown and falg
                    // keeps its previous value.
                    MyToast.show(isOldCustomerBean.getMessage());
                }
                break;
            // Removes the row chosen earlier, at message2 index count, once the server confirms
            // the deletion. No loading dialog is shown for this request.
            case 87002:
                deleteCustomerOtherBean = (DeleteCustomerOtherBean) new DeleteCustomerOtherBean().toBean(result);
                if (deleteCustomerOtherBean != null && deleteCustomerOtherBean.isSuccess()) {
                    MyToast.show(deleteCustomerOtherBean.getMessage());
                    message2.remove(count);
                    newpolicyAdapter.notifyDataSetChanged();
                } else {
                    MyToast.show(deleteCustomerOtherBean.getMessage());
                }
                break;
            // Handles the profile-save answer. The loading dialog is dismissed before parsing.
            case 87003:
                addNewCustomerBean = (AddNewCustomerBean) new AddNewCustomerBean().toBean(result);
                mLoadingDialog.dismiss();
                if (addNewCustomerBean != null && addNewCustomerBean.isSuccess()) {
                    // When isAddFlag is true, listOther is serialised and posted tagged 87004. The
                    // toast, setResult(2) and finish then run at once, without waiting for that
                    // post's answer.
                    if (addNewCustomerBean.getData().isAddFlag()) {
                        newcustomerId = addNewCustomerBean.getData().getCustomerId();
                        JSONArray otherSecurityJsonArray = new JSONArray();
                        JSONObject serverObject = null;
                        // An existing customer keeps customerId and goes through
                        // addOldOtherSecurity; a new one uses newcustomerId and
                        // addNewOtherSecurity. With customerId "0" and two local policies, for
                        // example, two objects are sent, each carrying newcustomerId.
                        if (!TextUtils.isEmpty(customerId) && !"0".equals(customerId)) {
                            // The upload is sent only if a policy was returned from
                            // AddPolicyActivity at some point, because that is when these four
                            // fields are set.
                            if (!TextUtils.isEmpty(companyName) && !TextUtils.isEmpty(serviceName) && !TextUtils.isEmpty(forehead) && !TextUtils.isEmpty(timeLimit)) {
                                if (listOther != null && listOther.size() > 0) {
                                    for (int i = 0; i < listOther.size(); i++) {
                                        serverObject = new JSONObject();
                                        serverObject.put("CUSTOMERID", String.valueOf(customerId));
                                        serverObject.put("COMPANY", listOther.get(i).getCompany());
                                        serverObject.put("INSURANCETYPE", listOther.get(i).getInsurancetype());
                                        serverObject.put("COVERAGE", listOther.get(i).getCoverage());
                                        serverObject.put("TIMELIMIT", listOther.get(i).getTimelimit());
                                        serverObject.put("AGENTCODE", agentCode);
                                        otherSecurityJsonArray.put(serverObject);
                                    }
                                }
                                // Each object carries CUSTOMERID, COMPANY, INSURANCETYPE,
                                // COVERAGE, TIMELIMIT and AGENTCODE.
                                presenter.addOldOtherSecurity(otherSecurityJsonArray.toString(), 87004);
                            }
                        } else {
                            // Same upload as above, keyed by the id just created for the new
                            // customer.
                            if (!TextUtils.isEmpty(companyName) && !TextUtils.isEmpty(serviceName) && !TextUtils.isEmpty(forehead) && !TextUtils.isEmpty(timeLimit)) {
                                if (listOther != null && listOther.size() > 0) {
                                    for (int i = 0; i < listOther.size(); i++) {
                                        serverObject = new JSONObject();
                                        serverObject.put("CUSTOMERID", String.valueOf(newcustomerId));
                                        serverObject.put("COMPANY", listOther.get(i).getCompany());
                                        serverObject.put("INSURANCETYPE", listOther.get(i).getInsurancetype());
                                        serverObject.put("COVERAGE", listOther.get(i).getCoverage());
                                        serverObject.put("TIMELIMIT", listOther.get(i).getTimelimit());
                                        serverObject.put("AGENTCODE", agentCode);
                                        otherSecurityJsonArray.put(serverObject);
                                    }
                                }
                                presenter.addNewOtherSecurity(otherSecurityJsonArray.toString(), 87004);
                            }

                        }
                        // setResult(2) tells the launching screen that a customer was saved.
                        MyToast.show(addNewCustomerBean.getMessage());
                        NewCustomerActivity.this.setResult(2);
                        finish();
                    } else {
                        // When the server declines to add, its message is shown and the screen
                        // stays open for edits.
                        MyToast.show(addNewCustomerBean.getData().getMessage());
                    }
                }
                break;
            case 87004:
                // Both outcomes only show the server's message; by this point the activity has
                // already called finish.
                addOtherSecurityBean = (AddOtherSecurityBean) new AddOtherSecurityBean().toBean(result);
                if (addOtherSecurityBean != null && addOtherSecurityBean.isSuccess()) {
                    MyToast.show(addOtherSecurityBean.getMessage());
                } else {
                    MyToast.show(addOtherSecurityBean.getMessage());
                }
                break;
        }
    }

    /**
     * Any request failure dismisses the loading dialog and shows the generic network error,
     * whatever the request code.
     */
    @Override
    public void onRequestDataFaild(int requestCode, Throwable throwable) throws Exception {
        super.onRequestDataFaild(requestCode, throwable);
        mLoadingDialog.dismiss();
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }

    /**
     * Dismisses the loading dialog once the network call returns, whatever its outcome.
     */
    @Override
    public void onNetOk(int requestCode) {
        super.onNetOk(requestCode);
        mLoadingDialog.dismiss();
    }

    /**
     * Title shown in the base activity's title bar.
     */
    @Override
    protected String getTitleName() {
        return "新建准客户档案";
    }

    // 离线json数据
    private String getAddressJsonStr(Activity activity) {//获取离线省市区数据
        // Stays empty if anything fails, and the address branch of onClick treats empty as "do
        // nothing".
        String jsonStr = "";
        try {
            //打开assets获取项目资源
            AssetManager assetManager = activity.getAssets();
            //获取到输入流
            InputStream is = assetManager.open("address2021.json");
            //计算字节数
            int length = is.available();
            // The buffer is sized from available(). The loop reads chunks of up to that many bytes
            // and decodes each chunk as UTF-8 before appending it.
            byte[] buffer = new byte[length];
            //创建字符串Buffer容器
            StringBuffer stringBuffer = new StringBuffer();
            //当前读到的字节长度，-1则结束循环
            int currentLength = -1;
            // read returns -1 at end of stream, which ends the loop.
            while ((currentLength = is.read(buffer, 0, length)) != -1) {
                stringBuffer.append(new String(buffer, 0, currentLength, "utf-8"));
            }
            is.close();
            jsonStr = stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonStr;
    }
}
