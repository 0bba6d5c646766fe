/*
 * Shows one customer's file as collapsible sections and lets the user view, edit and save it:
 * basic details, other insurance, policies, finance, family, extra customer information and, in
 * one mode, car insurance. initView reads the fragment arguments and starts a batch of presenter
 * requests. Each request is tagged with a request code, and each reply comes back through
 * onRequestDataSuccess, where a switch on that code fills the matching adapter or views. onClick
 * opens pickers, dialogs or editor screens. Their results return through onActivityResult, which
 * updates the views or clears a list and asks for it again. The code field is shared with onResume
 * and decides whether the customer detail is fetched again.
 */
package com.cyvenix.efj.view.impl.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.BooleanBean;
import com.cyvenix.efj.modle.CarInsuranceBean;
import com.cyvenix.efj.modle.DeleteCustomerOtherBean;
import com.cyvenix.efj.modle.DeleteNewCustomerBean;
import com.cyvenix.efj.modle.OldCustomerFinanceBean;
import com.cyvenix.efj.modle.QueryCustomerBean;
import com.cyvenix.efj.modle.QueryCustomerOtherBxBean;
import com.cyvenix.efj.modle.QueryIsOldBean;
import com.cyvenix.efj.modle.UpdateCustomerBean;
import com.cyvenix.efj.modle.policy.CusOtherInfoBean;
import com.cyvenix.efj.modle.policy.FamilyBean;
import com.cyvenix.efj.modle.policy.PolicyBean;
import com.cyvenix.efj.modle.policy.PolicyListBean;
import com.cyvenix.efj.presenter.AddNewCustomPresenter;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.utils.ActionSheetDialog;
import com.cyvenix.efj.utils.LogUtil;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.SelectDialog;
import com.cyvenix.efj.utils.SelectProfessionPopupwindow;
import com.cyvenix.efj.utils.TimeUtil;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.adapter.CustomerInformationAdapter;
import com.cyvenix.efj.view.adapter.FinancialInformationAdapter;
import com.cyvenix.efj.view.adapter.QuasicustomerpolicyAdapter;
import com.cyvenix.efj.view.adapter.policy.FamilyAdapter;
import com.cyvenix.efj.view.adapter.policy.OtherAdapter;
import com.cyvenix.efj.view.adapter.policy.PolicyListAdapter;
import com.cyvenix.efj.view.base.fragment.BaseFragment;
import com.cyvenix.efj.view.impl.activity.CustomerEditActivity;
import com.cyvenix.efj.view.impl.activity.FinanceActivity;
import com.cyvenix.efj.view.impl.activity.InsureActivity;
import com.cyvenix.efj.view.impl.activity.MergeNewUsersActivity;
import com.cyvenix.efj.view.impl.activity.login.LoginActivity;
import com.cyvenix.efj.view.impl.activity.policy.FamilyActivity;
import com.cyvenix.efj.view.impl.activity.policy.FamilyEditorActivity;
import com.cyvenix.efj.view.impl.activity.policy.InterestActivity;
import com.cyvenix.efj.view.impl.activity.policy.PolicyDetailActivity;
import com.cyvenix.efj.view.impl.activity.search.AddPolicyActivity;
import com.cyvenix.efj.view.widget.AddressDialog;
import com.cyvenix.efj.view.widget.ChooseSexDialog;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.cyvenix.efj.view.widget.pickerview.builder.OptionsPickerBuilder;
import com.cyvenix.efj.view.widget.pickerview.builder.TimePickerBuilder;
import com.cyvenix.efj.view.widget.pickerview.listener.OnOptionsSelectListener;
import com.cyvenix.efj.view.widget.pickerview.listener.OnTimeSelectListener;
import com.cyvenix.efj.view.widget.pickerview.view.OptionsPickerView;
import com.cyvenix.efj.view.widget.pickerview.view.TimePickerView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorrito.loadingdialog.LoadingDialog;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomeraFileFragment extends BaseFragment {

    private String TAG = "CustomeraFileFragment";
    /**
     * Shown before some requests and dismissed by onNetOk for each request code it handles, and by
     * the 87001 reply handler. A path that shows it therefore depends on a reply tagged with one
     * of those codes to hide it again.
     */
    private LoadingDialog mLoadingDialog;
    private OptionsPickerView pvOptions;
    private SelectDialog selectDialog;
    private PolicyPresenter policyPresenter;
    private AddNewCustomPresenter presenter;
    private Intent intent;
    private TimePickerView timePickerView;
    /**
     * Set just before an editor screen is launched, usually to the same number as the request
     * code, or to 15 when a finance row is tapped. onResume reads it to decide whether to reload
     * the customer detail. It starts at 0, so the first resume loads the detail. Nothing in this
     * class resets it, so it keeps the last value written.
     */
    private int code;
    /**
     * Index of the family row whose delete was last confirmed. The 87004 reply handler removes
     * this index from familyList when the server reports success, so a second confirmation before
     * the first reply arrives changes which row is removed.
     */
    int count;
    /**
     * Index of the other-insurance row whose delete was confirmed. The 87010 reply handler removes
     * this index from otherBx on success, whichever delete endpoint was called.
     */
    int num;
    /**
     * Index used by the 87008 reply handler to remove a row from othersBeanList once the server
     * confirms the delete of its otherKey.
     */
    int delPosition;
    /**
     * Row of othersBeanList currently being edited or deleted. The 201 result writes the edited
     * text into this row, and the 87007 reply stores the returned key on this same row, so both
     * depend on it still pointing at the row that was tapped.
     */
    int otherCount;
    /**
     * Index of the finance row whose delete was confirmed. The 87014 reply handler removes
     * financeList at this index.
     */
    private int pos;
    int flag = 0;

    private TranslateAnimation mShowAction;

    /**
     * Mode passed in the arguments. "1" is a read-only old customer with a merge button. "3" adds
     * the car-insurance section and a button that queries for an old customer. Any other value
     * gives the editable layout without either. It also selects the presenter methods used for
     * queries and saves, and the "from" extra sent to InsureActivity.
     */
    private String oldornew;
    private String policyCode;
    private String customerId;
    /**
     * Two longs passed to getoldPolicyDetail as time[0] and time[1]. When the argument is missing,
     * initView replaces it with {0, 0} before the call, so the array always has two entries there.
     */
    private long[] time;
    private String riskLevel;
    /**
     * Read from the preference key "oldfy". "1" requests getPolicyCustomerLists and "2" requests
     * getPolicyLists. Any other value sends neither, so the policy list and its empty-list
     * placeholder stay untouched.
     */
    private String newfy;
    private String agentCode;
    /**
     * Customer name, set from the 87001 reply and from tv_name after a successful 87013 save. It
     * is passed to MergeNewUsersActivity, to the query-old request and to PolicyDetailActivity
     * when a matching old customer is found.
     */
    private String fullName;
    private String oldfy;
    private FamilyBean familyBean;
    private List<FamilyBean.DataBean> familyList;
    private List<CusOtherInfoBean.DataBean.OthersBean> othersBeanList;
    private List<CusOtherInfoBean.DataBean> cusOtherBeanList;
    private DeleteCustomerOtherBean deleteCustomerOtherBean;
    private QueryCustomerOtherBxBean queryCustomerOtherBxBean;
    private List<QueryCustomerOtherBxBean.DataBean> otherBx;
    private DeleteNewCustomerBean deleteNewCustomerBean;
    private List<OldCustomerFinanceBean.DataBean> oldFinanceBean;
    private List<OldCustomerFinanceBean.DataBean> financeList;
    private OldCustomerFinanceBean oldCustomerFinanceBean;
    private List<PolicyListBean.DataBean> productBeanList;

    /**
     * Income ranges shown by the income picker. The picker reports only an index, so options1
     * equal to 2 becomes "20-50万" through options1Items.get(2). initView appends the five entries.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * strIncome, strInterest, strOther and strclass hold the four extra-information values. They
     * are filled from the 87005 reply or from the pickers and editors. btn_bcsubmit sends all four
     * together and refuses only when every one of them is empty.
     */
    private String strIncome;
    private String strInterest;
    private String strOther;
    private String strclass;

    private String extra = "";

    RelativeLayout rl_work;
    RelativeLayout rl_zymc;
    RelativeLayout rl_zydm;
    RelativeLayout rl_height;
    RelativeLayout rl_weight;
    RelativeLayout rl_marry;
    RelativeLayout rl_birthday;
    RelativeLayout rl_phone;
    RelativeLayout rl_address;
    RelativeLayout rl_address_detail;
    RelativeLayout rl_zjhm;
    RelativeLayout rl_zjyxq;
    RelativeLayout rl_zjlx;
    RelativeLayout rl_sex;
    RelativeLayout relative_classification;
    TextView tv_classification;
    RelativeLayout relative_khqtincome;
    RelativeLayout relative_khqtinterest;
    RelativeLayout relative_khqtother;
    /**
     * Marriage code sent with the save request. The 87001 handler sets it to "1" through "8"
     * alongside the label, and the marriage picker sets "3", "4", "7" or "8". It stays null if the
     * server returned no marriage value and nothing was picked.
     */
    private String marry;
    private String medicalPara;
    RecyclerView oldrecyclerView;
    RecyclerView qtrecyclerview;
    RecyclerView cwrecyclerView;
    RecyclerView familyrecyclerView;
    RecyclerView khqtrecyclerView;
    private PolicyListAdapter policyListAdapter;
    private QuasicustomerpolicyAdapter quasicustomerpolicyAdapter;
    private FamilyAdapter familyAdapter;
    private CustomerInformationAdapter customerInformationAdapter;
    private FinancialInformationAdapter recycleAdapter;
    private OtherAdapter otherAdapter;

    TextView tvzanwu;
    TextView tv_cw;
    TextView tv_khh;
    TextView tv_name;
    TextView tv_sex;
    TextView tv_address_detail;
    TextView tv_birthday;
    TextView tv_phone;
    TextView tv_zjlx;
    TextView tv_zjhm;
    TextView tv_zjyxq;
    TextView tv_height;
    TextView tv_weight;
    TextView tv_marry;
    TextView tv_work;
    TextView tv_zymc;
    TextView tv_zydm;
    TextView tv_address;
    TextView tv_khqtincome;
    TextView tv_khqtinterest;
    TextView tv_khqtother;
    TextView tv_istj;
    TextView tv_isjys;
    TextView tv_fxdj;
    TextView tv_policy_number;
    TextView tv_insurance_type;
    TextView tv_insurance_premium;
    TextView tv_assurance_start;
    TextView tv_assurance_end;
    TextView tv_car_license_number;
    TextView tv_brand_model;
    RelativeLayout rl_khh;
    RelativeLayout rl_jys;
    RelativeLayout rl_name;
    RelativeLayout rl_tjbg;

    ImageView arrow1;
    ImageView arrow2;
    ImageView arrow3;
    ImageView arrow4;
    ImageView arrow5;
    ImageView arrow6;
    ImageView arrow7;
    ImageView arrow8;
    ImageView arrow9;

    RelativeLayout btn_submit9;
    LinearLayout ll1;
    LinearLayout ll2;
    LinearLayout ll3;
    LinearLayout ll4;
    LinearLayout ll5;
    LinearLayout ll6;
    LinearLayout ll7;
    LinearLayout ll8;
    LinearLayout ll9;
    View margintop9;
    Button btn_submit_hb;
    Button btn_submit_bc;
    Button btn_cwsubmit;
    Button btn_zzjyssubmit;
    View btn_line;
    private ChooseSexDialog certificateDialog;


    /**
     * Each isButtonN flag is true while its section is collapsed. A click on btn_submitN shows llN
     * with the btn_out arrow and clears the flag. The next click hides llN with the btn_an arrow
     * and sets the flag again.
     */
    private boolean isButton1 = true;
    private boolean isButton2 = true;
    private boolean isButton3 = true;
    private boolean isButton4 = true;
    private boolean isButton5 = true;
    private boolean isButton6 = true;
    private boolean isButton7 = true;
    private boolean isButton8 = true;
    private boolean isButton9 = true;

    /**
     * Latest car-insurance reply, parsed by the 87015 handler. The 87016 failure toast falls back
     * to its message when the 87016 bean itself is null.
     */
    private CarInsuranceBean mCarInsuranceBean;

    @Override
    protected int getLayoutId() {
        return R.layout.customerafilefragment;
    }

    @Override
    protected void initView(View view) {

        policyPresenter = new PolicyPresenter(this);
        presenter = new AddNewCustomPresenter(this);
        customerId = getArguments().getString("customerId");
        oldornew = getArguments().getString("oldornew");
        policyCode = getArguments().getString("policyCode");
        time = getArguments().getLongArray("time");
        agentCode = SPUtils.getString("agentCode", "");
        newfy = SPUtils.getString("oldfy", "");

        // Created here because onResume calls show() on it in its default branch, which also runs
        // on the first resume.
        mLoadingDialog = new LoadingDialog(getActivity());

        options1Items.add("10万以下");
        options1Items.add("10-20万");
        options1Items.add("20-50万");
        options1Items.add("50-100万");
        options1Items.add("100万以上");
        // Old-customer mode. The basic-info rows stop being clickable and the save button is
        // hidden in favour of the merge button. The car section stays hidden. Other insurance and
        // finance are queried through the old-customer endpoints.
        if (oldornew.equals("1")) { //老客户页面样式
            rl_name.setClickable(false);
            rl_khh.setClickable(false);
            rl_sex.setClickable(false);
            rl_birthday.setClickable(false);
            rl_phone.setClickable(false);
            rl_address.setClickable(false);
            rl_address_detail.setClickable(false);
            rl_zjlx.setClickable(false);
            rl_zjhm.setClickable(false);
            rl_zjyxq.setClickable(false);
            rl_height.setClickable(false);
            rl_weight.setClickable(false);
            rl_marry.setClickable(false);
            rl_work.setClickable(false);
            rl_zymc.setClickable(false);
            rl_zydm.setClickable(false);
            btn_submit_bc.setVisibility(View.GONE);
            btn_submit_hb.setVisibility(View.VISIBLE);
            btn_submit_hb.setText("合并新客户");
            btn_line.setVisibility(View.VISIBLE);
            margintop9.setVisibility(View.GONE);
            btn_submit9.setVisibility(View.GONE);
            ll9.setVisibility(View.GONE);
            // The trailing numbers are request codes. Each reply is routed back to the matching
            // case in onRequestDataSuccess: 87009 appends to the other-insurance list and 87011
            // fills the finance list.
            policyPresenter.queryOldCustomerOtherbx(customerId, agentCode, 87009);
            policyPresenter.queryOldCustomerFinance(customerId, 87011);
        } else if (oldornew.equals("3")) { //新客户页面样式
            btn_submit_bc.setVisibility(View.VISIBLE);
            btn_cwsubmit.setVisibility(View.VISIBLE);
            btn_submit_hb.setVisibility(View.VISIBLE);
            btn_submit_hb.setText("查询老客户");
            btn_line.setVisibility(View.VISIBLE);
            margintop9.setVisibility(View.VISIBLE);
            btn_submit9.setVisibility(View.VISIBLE);
            ll9.setVisibility(View.GONE);
            policyPresenter.queryNewCustomerOtherbx(customerId, agentCode, 87009);
            policyPresenter.queryNewCustomerFinance(customerId, 87011);
            policyPresenter.queryCarAssurance(customerId, 87015);
        } else {//其他
            btn_submit_bc.setVisibility(View.VISIBLE);
            btn_cwsubmit.setVisibility(View.VISIBLE);
            btn_submit_hb.setVisibility(View.GONE);
            btn_line.setVisibility(View.GONE);
            margintop9.setVisibility(View.GONE);
            btn_submit9.setVisibility(View.GONE);
            ll9.setVisibility(View.GONE);
            policyPresenter.queryNewCustomerOtherbx(customerId, agentCode, 87009);
            policyPresenter.queryNewCustomerFinance(customerId, 87011);
        }
        if (newfy.equals("1")) { //意向客户页面样式
            policyPresenter.getPolicyCustomerLists(customerId, agentCode, 87003);
        } else if (newfy.equals("2")) { //其它
            policyPresenter.getPolicyLists(customerId, 87003);
        }
        // With no "time" argument, the request below is sent with 0 for both values rather than
        // reading from a null array.
        if (time == null) {
            time = new long[]{0, 0};
        }
        // The 87012 reply does not fill any list. It clears three preference keys and, in
        // old-customer mode, writes the insured person's name, birthday and gender into them.
        policyPresenter.getoldPolicyDetail(policyCode, time[0], time[1], 87012);
        policyPresenter.getFamilyById(customerId, 87002);
        policyPresenter.getCusOtherInfo(customerId, 87005);

        initFamilyAdapter();
        initPolicyAdapter();
        initNewOtherPolicyAdapter();
        initKhqtAdapter();
        initFinanceAdapter();
    }

    /**
     * 财务信息
     */
    private void initFinanceAdapter() {
        // Backs the finance list. Replies only append through addData, so every refresh path
        // clears this list before requesting it again.
        financeList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        cwrecyclerView.setLayoutManager(linearLayoutManager);
        recycleAdapter = new FinancialInformationAdapter(financeList);
        cwrecyclerView.setAdapter(recycleAdapter);
        // Click and long-click handlers are attached only outside old-customer mode, so
        // old-customer finance rows can be looked at but not edited or deleted.
        if (!oldornew.equals("1")) {
            //点击财务信息
            recycleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Code 15 is in onResume's skip list, so returning from FinanceActivity does
                    // not reload the customer detail. Request code 14 sends the result to the same
                    // branch as adding a record, which clears and re-queries the finance list.
                    code = 15;
                    Intent intent = new Intent(getActivity(), FinanceActivity.class);
                    intent.putExtra("bankname", financeList.get(position).getBankName());
                    intent.putExtra("banknum", financeList.get(position).getBandAccount());
                    intent.putExtra("zhm", financeList.get(position).getFirstName());
                    intent.putExtra("updatecustomerId", customerId);
                    intent.putExtra("idstr", "" + financeList.get(position).getId());
                    intent.putExtra("type", "2");
                    startActivityForResult(intent, 14);
                }
            });
            //财务信息条目长按删除
            recycleAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                    MyAlertDialog myAlertDialog = new MyAlertDialog(getActivity());
                    myAlertDialog.setRightText("确认").setContentText("确定删除此条信息？").setCanceledOnTouchOut(true).setCustomDialogListener(new MyDialogClickListener() {
                        @Override
                        public void clickRight(Dialog dialog, Object o) {
                            // The position is captured only when the user confirms. The 87014
                            // handler then removes financeList at pos and shows the add button
                            // again.
                            pos = position;
                            int id = financeList.get(position).getId();
                            policyPresenter.deleteNewCustomerFinance(String.valueOf(id), 87014);
                            mLoadingDialog.show();
                        }

                        @Override
                        public void clickLeft(Dialog dialog, Object o) {

                        }
                    });
                    return true;
                }
            });
        }
    }

    /**
     * 客户其他信息
     */
    private void initKhqtAdapter() {
        // Rows come from the 87005 reply or from the placeholder added by btn_khqtsubmit. A row
        // with an empty otherKey has not been stored on the server yet.
        othersBeanList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        khqtrecyclerView.setLayoutManager(manager);
        otherAdapter = new OtherAdapter(othersBeanList);
        khqtrecyclerView.setAdapter(otherAdapter);

        otherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // otherCount marks the row being edited. Request 201 brings the text back to
                // onActivityResult, which writes it into this row and posts it with the row's key.
                // Code 201 keeps onResume from reloading the detail.
                otherCount = position;
                code = 201;
                Intent intent = new Intent(getActivity(), FamilyEditorActivity.class);
                intent.putExtra("title", "编辑其他");
                intent.putExtra("hint", "请输入其他");
                intent.putExtra("activity", 1001);
                startActivityForResult(intent, 201);
            }
        });
        otherAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                MyAlertDialog myAlertDialog = new MyAlertDialog(getActivity());
                myAlertDialog.setRightText("确认")
                        .setContentText("确定删除此条信息？")
                        .setCanceledOnTouchOut(true)
                        .setCustomDialogListener(new MyDialogClickListener() {
                            @Override
                            public void clickRight(Dialog dialog, Object o) {
                                otherCount = position;
                                delPosition = position;
                                String otherKey = othersBeanList.get(position).getOtherKey();
                                // A row that has no key yet only exists locally, so it is removed
                                // at once with no request. A saved row is removed only after the
                                // 87008 reply reports success, using delPosition.
                                if (TextUtils.isEmpty(otherKey)) {
                                    othersBeanList.remove(position);
                                    otherAdapter.notifyDataSetChanged();
                                } else {
                                    policyPresenter.deleteOtherInfo(otherKey, 87008);
                                    mLoadingDialog.show();
                                }
                            }

                            @Override
                            public void clickLeft(Dialog dialog, Object o) {

                            }
                        });
                return true;
            }
        });
    }

    //老年险
    private void initPolicyAdapter() {
        productBeanList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        oldrecyclerView.setLayoutManager(linearLayoutManager);
        policyListAdapter = new PolicyListAdapter(productBeanList);
        oldrecyclerView.setAdapter(policyListAdapter);
        //点击老年险，跳转到保单详情
        policyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击跳转
                if (productBeanList.get(position).getHaveRight().equals("Y")) {
                    Intent intent = new Intent(getActivity(), PolicyDetailActivity.class);
                    intent.putExtra("policyCode", productBeanList.get(position).getPolicyCode());
                    intent.putExtra("fullName", productBeanList.get(position).getCustomerName());
                    intent.putExtra("customerId", productBeanList.get(position).getCustomerId());
                    intent.putExtra("type", "1");
                    intent.putExtra("oldornew", oldornew);
                    intent.putExtra("time", new long[]{0, 0});
                    startActivity(intent);
                } else {
                    MyToast.show("非本人保单，不能查看");
                }
            }
        });
    }

    //其他保险
    private void initNewOtherPolicyAdapter() {
        otherBx = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        qtrecyclerview.setLayoutManager(linearLayoutManager);
        qtrecyclerview.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        quasicustomerpolicyAdapter = new QuasicustomerpolicyAdapter(otherBx);
        qtrecyclerview.setAdapter(quasicustomerpolicyAdapter);
        //删除
        quasicustomerpolicyAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                MyAlertDialog myAlertDialog = new MyAlertDialog(getActivity());
                myAlertDialog.setRightText("确认").setContentText("确定删除此条信息？").setCanceledOnTouchOut(true).setCustomDialogListener(new MyDialogClickListener() {
                    @Override
                    public void clickRight(Dialog dialog, Object o) {
                        // num is stored before the request. Old-customer and other modes call
                        // different delete endpoints, but both tag the reply 87010, so one handler
                        // removes otherBx at num.
                        num = position;

                        if (oldornew.equals("1")) {
                            presenter.deleteOldCustomerOther(String.valueOf(otherBx.get(position).getId()), 87010);
                        } else {
                            presenter.deleteNewCustomerOther(String.valueOf(otherBx.get(position).getId()), 87010);
                        }
                    }

                    @Override
                    public void clickLeft(Dialog dialog, Object o) {

                    }
                });
                return false;
            }
        });
    }

    //家人信息
    private void initFamilyAdapter() {
        // Backs the family list. The 87002 reply appends, so onActivityResult 9 and 13 clear it
        // before asking again.
        familyList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        familyrecyclerView.setLayoutManager(linearLayoutManager);
        familyrecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        familyAdapter = new FamilyAdapter(familyList);
        familyrecyclerView.setAdapter(familyAdapter);
        //删除家人
        familyAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                MyAlertDialog myAlertDialog = new MyAlertDialog(getActivity());
                myAlertDialog.setRightText("确认").setContentText("确定删除此条信息？").setCanceledOnTouchOut(true).setCustomDialogListener(new MyDialogClickListener() {
                    @Override
                    public void clickRight(Dialog dialog, Object o) {
                        // The family row is deleted by its familyCode. The list row itself is
                        // removed only when the 87004 reply reports success, using count.
                        count = position;
                        policyPresenter.deleteFamilyInfo(familyList.get(position).getFamilyCode(), 87004);
                    }

                    @Override
                    public void clickLeft(Dialog dialog, Object o) {
                    }
                });

                return true;
            }
        });
        //点击家人
        familyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens FamilyActivity with type "2" for an existing member, while
                // btn_familysubmit uses type "1" to add one. Both use request code 9, and that
                // result clears and reloads the family list.
                Intent intent = new Intent(getActivity(), FamilyActivity.class);
                intent.putExtra("familyCode", familyList.get(position).getFamilyCode());
                intent.putExtra("customerId", customerId);
                intent.putExtra("type", "2");
                startActivityForResult(intent, 9);
            }
        });
    }

    /**
     * Region codes for the customer's address, starting as empty strings. They are filled from the
     * 87001 reply in modes "2" and "3", or from the address dialog. They are sent with the save
     * request and passed to the dialog's setData so the current region is preselected.
     */
    private String mProvinceCode = "";
    private String mCityCode = "";
    private String mCountyCode = "";
    /**
     * mBasicGender, mBirthDayStr, mCertiType and mCertiCode keep the server values separately from
     * the text on screen. The query-old request refuses to run while any of them is null, and a
     * successful 87013 save copies the edited view text back into them.
     */
    private String mBasicGender;
    private String mBirthDayStr;
    private String mCertiCode;
    private String mCertiType;


    @Override
    public void onRequestDataSuccess(int requestCode, String response) throws Exception {
        super.onRequestDataSuccess(requestCode, response);

        switch (requestCode) {
            case 87001:
                mLoadingDialog.dismiss();
                QueryCustomerBean queryCustomerBean = (QueryCustomerBean) new QueryCustomerBean().toBean(response);

                if (queryCustomerBean.getData() != null && queryCustomerBean.isSuccess()) {

                    // Replies 87001 arrive from onResume's default branch and from the merge
                    // result, and each one rewrites every field below from the server data.
                    LogUtil.e("==/" + TAG + "/名字--------->", queryCustomerBean.getData().getCustomerMessage().getFullName()
                            + queryCustomerBean.getData().getCustomerMessage().getBirthDayStr()
                            + queryCustomerBean.getData().getCustomerMessage().getGender());
                    SPUtils.saveString("tFullName", queryCustomerBean.getData().getCustomerMessage().getFullName());
                    SPUtils.saveString("tbirthdaystr", queryCustomerBean.getData().getCustomerMessage().getBirthDayStr());
                    // Saves name, birthday and a gender label under keys prefixed with "t". Any
                    // gender other than "M" is stored as "女".
                    SPUtils.saveString("tgender", queryCustomerBean.getData().getCustomerMessage().getGender().equals("M") ? "男" : "女");
                    fullName = queryCustomerBean.getData().getCustomerMessage().getFullName();
                    String customerId = queryCustomerBean.getData().getCustomerMessage().getCustomerId();
                    mBasicGender = queryCustomerBean.getData().getCustomerMessage().getGender();
                    mBirthDayStr = queryCustomerBean.getData().getCustomerMessage().getBirthDayStr();
                    String address = queryCustomerBean.getData().getCustomerMessage().getAddress();
                    String province = queryCustomerBean.getData().getCustomerMessage().getProvince();
                    String city = queryCustomerBean.getData().getCustomerMessage().getCity();
                    String ward = queryCustomerBean.getData().getCustomerMessage().getWard();
                    // In old-customer mode the province, city and ward strings are joined as they
                    // are and shown directly. In modes "2" and "3" they are treated as codes and
                    // turned into names from the address asset. Any other mode leaves tv_address
                    // unchanged.
                    if (oldornew.equals("1")) {//老客户
                        String allAddress = "";
                        if (province != null) {
                            allAddress += province.trim();
                        }
                        if (city != null) {
                            allAddress += city.trim();
                        }
                        if (ward != null) {
                            allAddress += ward.trim();
                        }

                        tv_address.setText(allAddress);
                    } else if (oldornew.equals("2")
                            || oldornew.equals("3")) {
                        // 新添加居民地址
                        if (province != null) {
                            mProvinceCode = province.trim();
                        }
                        if (city != null) {
                            mCityCode = city.trim();
                        }
                        if (ward != null) {
                            mCountyCode = ward.trim();
                        }
                        // Each code is looked up in its own array by key: "pc" to "pn" for
                        // provinces, "cc" to "cn" for cities and "coc" to "con" for counties. If
                        // mCityCode equals the "cc" of some entry, that entry's "cn" becomes cStr.
                        // The loops do not stop at a match, so with duplicate codes the last entry
                        // wins. An empty code skips its lookup.
                        String json = getAddressJsonStr(getActivity());
                        if (!TextUtils.isEmpty(json)) {
                            try {
                                JSONObject jsonO = new JSONObject(json);
                                JSONArray provinceArray = jsonO.getJSONArray("province");
                                JSONArray cityArray = jsonO.getJSONArray("city");
                                JSONArray countyArray = jsonO.getJSONArray("county");
                                String pStr = "";
                                String cStr = "";
                                String wStr = "";
                                if (!TextUtils.isEmpty(mProvinceCode) && provinceArray != null) {
                                    for (int j = 0; j < provinceArray.length(); j++) {
                                        JSONObject provinceObj = (JSONObject) provinceArray.get(j);
                                        if (mProvinceCode.equals(provinceObj.get("pc").toString().trim())) {
                                            pStr = provinceObj.get("pn").toString().trim();
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(mCityCode) && cityArray != null) {
                                    for (int j = 0; j < cityArray.length(); j++) {
                                        JSONObject cityObj = (JSONObject) cityArray.get(j);
                                        if (mCityCode.equals(cityObj.get("cc").toString().trim())) {
                                            cStr = cityObj.get("cn").toString().trim();
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(mCountyCode) && countyArray != null) {
                                    for (int j = 0; j < countyArray.length(); j++) {
                                        JSONObject countyObj = (JSONObject) countyArray.get(j);
                                        if (mCountyCode.equals(countyObj.get("coc").toString().trim())) {
                                            wStr = countyObj.get("con").toString().trim();
                                        }
                                    }
                                }
                                // pStr, cStr and wStr start as "" and are never set to null, so
                                // the result is just their concatenation. When no code matches,
                                // tv_address is set to "". A JSON error leaves tv_address as it
                                // was.
                                String allAddress = "";
                                if (pStr != null) {
                                    allAddress += pStr.trim();
                                }
                                if (cStr != null) {
                                    allAddress += cStr.trim();
                                }
                                if (wStr != null) {
                                    allAddress += wStr.trim();
                                }
                                tv_address.setText(allAddress);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    String phone = queryCustomerBean.getData().getCustomerMessage().getPhone();
                    mCertiType = queryCustomerBean.getData().getCustomerMessage().getCertiType();
                    mCertiCode = queryCustomerBean.getData().getCustomerMessage().getCertiCode();
                    String cretiValid = queryCustomerBean.getData().getCustomerMessage().getCretiValid();
                    String height = queryCustomerBean.getData().getCustomerMessage().getHeight();
                    String weight = queryCustomerBean.getData().getCustomerMessage().getWeight();
                    String marriage = queryCustomerBean.getData().getCustomerMessage().getMarriage();
                    String jobCompany = queryCustomerBean.getData().getCustomerMessage().getJobCompany();
                    String jobName = queryCustomerBean.getData().getCustomerMessage().getJobName();
                    String jobCode = queryCustomerBean.getData().getCustomerMessage().getJobCode();

                    riskLevel = queryCustomerBean.getData().getRiskLevel();

                    // Each 87001 reply replaces the rl_jys click handler. With a recommendation
                    // the handler does nothing. Without one it shows a dialog asking the user to
                    // make one first.
                    boolean haveRecommendation = queryCustomerBean.getData().isHaveRecommendation();
                    boolean isMedicalExamination = queryCustomerBean.getData().isIsMedicalExamination();

                    if (haveRecommendation) {//是
                        tv_isjys.setText("是");
                        rl_jys.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });

                    } else {//不是
                        tv_isjys.setText("否");

                        rl_jys.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                                builder.setMessage("您还没有建议书，请制作建议书").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });

                                builder.show();
                            }
                        });

                    }
                    // If the customer has been examined, the risk level is shown as the value
                    // followed by "级", but only when riskLevel is non-empty; otherwise the
                    // previous text stays. If not, the row shows "--级" and tapping the report row
                    // prompts for an examination.
                    if (isMedicalExamination) {//已体检
                        tv_istj.setText("是");

                        if (!TextUtils.isEmpty(riskLevel)) {
                            tv_fxdj.setText(riskLevel + "级");
                        }
                        rl_tjbg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });

                    } else {//未体检
                        tv_istj.setText("否");
                        tv_fxdj.setText("--级");
                        rl_tjbg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                                builder.setMessage("您还没有体检过，请先体检").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });

                                builder.show();
                            }
                        });
                    }

                    // Each value is written only when it is non-empty, so a field the server
                    // returns empty keeps whatever text the view already had.
                    if (!TextUtils.isEmpty(fullName)) {
                        tv_name.setText(fullName);//名字
                    }
                    if (!TextUtils.isEmpty(customerId)) {
                        tv_khh.setText(customerId);//用户id
                    }
                    if (!TextUtils.isEmpty(mBasicGender)) {
                        if (mBasicGender.equals("M")) {//Man
                            tv_sex.setText("男");
                        } else if (mBasicGender.equals("F")) {//WOMAN
                            tv_sex.setText("女");
                        }
                    }

                    if (!TextUtils.isEmpty(mBirthDayStr)) {
                        tv_birthday.setText(mBirthDayStr);
                    }
                    if (!TextUtils.isEmpty(phone)) {
                        tv_phone.setText(phone);
                    }
                    if (!TextUtils.isEmpty(address)) {
                        tv_address_detail.setText(address.trim());
                    }
                    // Maps the certificate type code to its label. An unrecognised code leaves the
                    // previous text. The 87013 handler maps the same eight labels back, so a value
                    // survives the round trip, for example "3" to "护照" and back to "3".
                    if (mCertiType == null) {
                        tv_zjlx.setText("");
                    } else if (mCertiType.equals("1")) {
                        tv_zjlx.setText("身份证");
                    } else if (mCertiType.equals("6")) {
                        tv_zjlx.setText("港澳居民来往内地通行证");
                    } else if (mCertiType.equals("12")) {
                        tv_zjlx.setText("台湾居民来往大陆通行证");
                    } else if (mCertiType.equals("3")) {
                        tv_zjlx.setText("护照");
                    } else if (mCertiType.equals("10")) {
                        tv_zjlx.setText("临时身份证");
                    } else if (mCertiType.equals("7")) {
                        tv_zjlx.setText("户口簿");
                    } else if (mCertiType.equals("4")) {
                        tv_zjlx.setText("出生证明");
                    } else if (mCertiType.equals("13")) {
                        tv_zjlx.setText("外国人永久居留身份证");
                    }
                    if (!TextUtils.isEmpty(mCertiCode)) {
                        tv_zjhm.setText(mCertiCode);
                    }
                    if (!TextUtils.isEmpty(cretiValid)) {
                        tv_zjyxq.setText(cretiValid);
                    }
                    if (!TextUtils.isEmpty(height)) {
                        tv_height.setText(height);
                    }
                    if (!TextUtils.isEmpty(weight)) {
                        tv_weight.setText(weight);
                    }
                    // Maps marriage codes "1" to "8" to labels and sets marry to the same code, so
                    // an unchanged save sends back what the server returned. A null marriage
                    // clears the text but leaves marry as it was.
                    if (marriage == null) {
                        tv_marry.setText("");
                    } else if (marriage.equals("1")) {
                        tv_marry.setText("结婚");
                        marry = "1";
                    } else if (marriage.equals("2")) {
                        tv_marry.setText("单身");
                        marry = "2";
                    } else if (marriage.equals("3")) {
                        tv_marry.setText("离婚");
                        marry = "3";
                    } else if (marriage.equals("4")) {
                        tv_marry.setText("丧偶");
                        marry = "4";
                    } else if (marriage.equals("5")) {
                        tv_marry.setText("分居");
                        marry = "5";
                    } else if (marriage.equals("6")) {
                        tv_marry.setText("其它");
                        marry = "6";
                    } else if (marriage.equals("7")) {
                        tv_marry.setText("未婚");
                        marry = "7";
                    } else if (marriage.equals("8")) {
                        tv_marry.setText("已婚");
                        marry = "8";
                    }
                    if (!TextUtils.isEmpty(jobCompany)) {
                        // The company name passes through TimeUtil.addSpace before display, the
                        // same as in the company branch of onActivityResult. The save request
                        // sends tv_work's text exactly as displayed.
                        String addSpace = TimeUtil.addSpace(jobCompany);
                        tv_work.setText(addSpace);
                    }
                    if (!TextUtils.isEmpty(jobName)) {
                        tv_zymc.setText(jobName.trim());
                    }
                    if (!TextUtils.isEmpty(jobCode)) {
                        tv_zydm.setText(jobCode);
                    }

                } else {
                    MyToast.show(queryCustomerBean.getMessage());
                }
                break;
            case 87009: //查询其他保险

                // Appends the other-insurance rows and leaves the adapter alone when the list is
                // null or empty. The 11 and 13 results clear otherBx before querying again,
                // because this handler never clears.
                queryCustomerOtherBxBean = (QueryCustomerOtherBxBean) new QueryCustomerOtherBxBean().toBean(response);
                if (queryCustomerOtherBxBean.getData() != null && queryCustomerOtherBxBean.isSuccess()) {
                    List<QueryCustomerOtherBxBean.DataBean> data = queryCustomerOtherBxBean.getData();
                    if (data != null && data.size() != 0) {
                        quasicustomerpolicyAdapter.addData(data);
                    }
                } else {
                    MyToast.show(queryCustomerOtherBxBean.getMessage());
                }
                break;

            case 87003:
                PolicyListBean policyListBean = (PolicyListBean) new PolicyListBean().toBean(response);
                // This case tests getCode for null instead of getData. A null or empty list shows
                // the tvzanwu placeholder; otherwise rows are appended to productBeanList through
                // the adapter.
                if (policyListBean.getCode() != null && policyListBean.isSuccess()) {
                    List<PolicyListBean.DataBean> data = policyListBean.getData();
                    if (data == null || data.size() == 0) {
                        tvzanwu.setVisibility(View.VISIBLE);
                    } else {
                        policyListAdapter.addData(data);
                    }
                } else {
                    MyToast.show(policyListBean.getMessage());
                }
                break;
            case 87002://查询家人

                // Appends the family rows. Callers that reload clear familyList first so rows are
                // not doubled.
                familyBean = (FamilyBean) new FamilyBean().toBean(response);
                if (familyBean.getData() != null && familyBean.isSuccess()) {
                    List<FamilyBean.DataBean> data = familyBean.getData();
                    familyAdapter.addData(data);
                } else {
                    MyToast.show(familyBean.getMessage());
                }
                break;
            case 87014:  //删除财务信息
                deleteNewCustomerBean = (DeleteNewCustomerBean) new DeleteNewCustomerBean().toBean(response);
                // On success the row at pos is removed and the add button is shown again, even if
                // other finance rows remain.
                if (deleteNewCustomerBean.isSuccess()) {
                    MyToast.show(deleteNewCustomerBean.getMessage());
                    financeList.remove(pos);
                    recycleAdapter.notifyDataSetChanged();
                    btn_cwsubmit.setVisibility(View.VISIBLE);
                } else {
                    MyToast.show(deleteNewCustomerBean.getMessage());
                }
                break;

            case 87010:  //删除其他保险

                deleteCustomerOtherBean = (DeleteCustomerOtherBean) new DeleteCustomerOtherBean().toBean(response);
                // Removes otherBx at num, the index stored when the delete was confirmed.
                if (deleteCustomerOtherBean != null && deleteCustomerOtherBean.isSuccess()) {
                    MyToast.show(deleteCustomerOtherBean.getMessage());
                    otherBx.remove(num);
                    quasicustomerpolicyAdapter.notifyDataSetChanged();
                } else {
                    MyToast.show(deleteCustomerOtherBean.getMessage());
                }
                break;
            case 87011: //查询财务信息
                // A non-empty list is appended and the add button is hidden in every mode. When
                // the list is empty, old-customer mode shows the tv_cw placeholder, while the
                // other modes show the add button and keep tv_cw hidden.
                oldCustomerFinanceBean = (OldCustomerFinanceBean) new OldCustomerFinanceBean().toBean(response);
                if (oldCustomerFinanceBean.getData() != null && oldCustomerFinanceBean.isSuccess()) {
                    oldFinanceBean = oldCustomerFinanceBean.getData();
                    if (oldornew.equals("1")) {
                        if (!oldFinanceBean.isEmpty()) {
                            recycleAdapter.addData(oldFinanceBean);
                            btn_cwsubmit.setVisibility(View.GONE);
                            tv_cw.setVisibility(View.GONE);
                        } else {
                            tv_cw.setVisibility(View.VISIBLE);
                        }

                    } else {
                        if (!oldFinanceBean.isEmpty()) {
                            recycleAdapter.addData(oldFinanceBean);
                            btn_cwsubmit.setVisibility(View.GONE);
                            tv_cw.setVisibility(View.GONE);
                        } else {
                            btn_cwsubmit.setVisibility(View.VISIBLE);
                            tv_cw.setVisibility(View.GONE);
                        }
                    }
                } else {
                    MyToast.show(oldCustomerFinanceBean.getMessage());
                }
                break;
            case 87013: //用户更新提交
                UpdateCustomerBean updateCustomerBean = (UpdateCustomerBean) new UpdateCustomerBean().toBean(response);
                // After a successful save, the text in the edited views is copied back into
                // fullName and the cached codes. This way a later query-old request uses the saved
                // values. Gender changes only for "男" or "女", birthday only when non-empty, and
                // the certificate type only for one of the eight known labels.
                if (updateCustomerBean.isSuccess()) {
                    fullName = tv_name.getText().toString();
                    String sex = tv_sex.getText().toString();
                    if (sex != null) {
                        if (sex.equals("男")) {
                            mBasicGender = "M";
                        } else if (sex.equals("女")) {
                            mBasicGender = "F";
                        }
                    }

                    String birthday = tv_birthday.getText().toString();
                    if (birthday != null && !birthday.isEmpty()) {
                        mBirthDayStr = birthday;
                    }

                    String certiType = tv_zjlx.getText().toString();
                    if (certiType.equals("身份证")) {
                        mCertiType = "1";
                    } else if (certiType.equals("港澳居民来往内地通行证")) {
                        mCertiType = "6";
                    } else if (certiType.equals("台湾居民来往大陆通行证")) {
                        mCertiType = "12";
                    } else if (certiType.equals("护照")) {
                        mCertiType = "3";
                    } else if (certiType.equals("临时身份证")) {
                        mCertiType = "10";
                    } else if (certiType.equals("户口簿")) {
                        mCertiType = "7";
                    } else if (certiType.equals("出生证明")) {
                        mCertiType = "4";
                    } else if (certiType.equals("外国人永久居留身份证")) {
                        mCertiType = "13";
                    }
                    mCertiCode = tv_zjhm.getText().toString();
                    MyToast.show(updateCustomerBean.getMessage());
                } else {
                    MyToast.show(updateCustomerBean.getMessage());
                }
                break;
            case 87012:
                PolicyBean policyBean = (PolicyBean) new PolicyBean().toBean(response);
                // The three keys are blanked on every reply. In old-customer mode each entry then
                // overwrites them in turn, so with two entries the second one's name, birthday and
                // gender remain. A failed reply leaves the keys blank.
                SPUtils.saveString("FullName", "");
                SPUtils.saveString("birthdaystr", "");
                SPUtils.saveString("gender", "");

                if (policyBean.getData() != null && policyBean.isSuccess()) {
                    List<PolicyBean.DataBean> data = policyBean.getData();
                    for (int i = 0; i < data.size(); i++) {
                        LogUtil.e("名字--------->", data.get(i).getInsuredCustomerName()
                                + data.get(i).getInsuredCustomerBirthday()
                                + data.get(i).getInsuredCustomerGender());
                        if (oldornew.equals("1")) {
                            //老客户
                            SPUtils.saveString("FullName", data.get(i).getInsuredCustomerName());
                            SPUtils.saveString("birthdaystr", data.get(i).getInsuredCustomerBirthday());
                            SPUtils.saveString("gender", data.get(i).getInsuredCustomerGender());

                        }
                    }
                }
                break;
            case 87005: //获取客户其他信息
                // Each non-empty field makes its row visible, stores the value in the matching str
                // field for btn_bcsubmit and switches the text colour. Empty fields leave their
                // rows as the layout set them. The others list, when present, is appended to
                // othersBeanList.
                CusOtherInfoBean cusOtherInfoBean = (CusOtherInfoBean) new CusOtherInfoBean().toBean(response);
                if (cusOtherInfoBean.getData() != null && cusOtherInfoBean.isSuccess()) {
                    if (!TextUtils.isEmpty(cusOtherInfoBean.getData().getRevenue())) {
                        relative_khqtincome.setVisibility(View.VISIBLE);
                        strIncome = cusOtherInfoBean.getData().getRevenue();
                        tv_khqtincome.setText(strIncome);
                        tv_khqtincome.setTextColor(getResources().getColor(R.color.ct_1));
                    }
                    if (!TextUtils.isEmpty(cusOtherInfoBean.getData().getHobby())) {
                        relative_khqtinterest.setVisibility(View.VISIBLE);
                        strInterest = cusOtherInfoBean.getData().getHobby();
                        tv_khqtinterest.setText(strInterest);
                        tv_khqtinterest.setTextColor(getResources().getColor(R.color.ct_1));
                    }
                    if (!TextUtils.isEmpty(cusOtherInfoBean.getData().getCategory())) {
                        relative_classification.setVisibility(View.VISIBLE);
                        strclass = cusOtherInfoBean.getData().getCategory();
                        tv_classification.setText(strclass);
                        tv_classification.setTextColor(getResources().getColor(R.color.ct_1));
                    }
                    if (!TextUtils.isEmpty(cusOtherInfoBean.getData().getOther())) {
                        relative_khqtother.setVisibility(View.VISIBLE);
                        strOther = cusOtherInfoBean.getData().getOther();
                        tv_khqtother.setText(strOther);
                        tv_khqtother.setTextColor(getResources().getColor(R.color.ct_1));
                    }
                    List<CusOtherInfoBean.DataBean.OthersBean> others = cusOtherInfoBean.getData().getOthers();
                    if (others != null) {
                        otherAdapter.addData(others);
                    }
                } else {
                    MyToast.show(cusOtherInfoBean.getMessage());
                }
                break;
            case 87006: //添加其他客户其他信息（收入，爱好，分类，其他）

                BooleanBean booleanBean = (BooleanBean) new BooleanBean().toBean(response);
                // The reply to addCustomExtra only produces a toast. The str fields and views
                // already hold what was sent.
                if (booleanBean != null && booleanBean.success) {
                    MyToast.show(booleanBean.message);
                } else {
                    MyToast.show(booleanBean.message);
                }
                break;
            case 87004: //删除家人
                BooleanBean deletefamily = (BooleanBean) new BooleanBean().toBean(response);
                // On success the family row at count is removed. On failure the server message is
                // shown and the row stays.
                if (deletefamily != null && deletefamily.success) {
                    familyList.remove(count);
                    familyAdapter.notifyDataSetChanged();
                } else {
                    MyToast.show(deletefamily.message);
                }
                break;
            case 87008: //删除其他信息
                deleteNewCustomerBean = (DeleteNewCustomerBean) new DeleteNewCustomerBean().toBean(response);
                // The 87008 reply removes othersBeanList at delPosition, the row whose otherKey
                // was sent for deletion.
                if (deleteNewCustomerBean != null && deleteNewCustomerBean.isSuccess()) {
                    MyToast.show(deleteNewCustomerBean.getMessage());
                    othersBeanList.remove(delPosition);
                    otherAdapter.notifyDataSetChanged();
                } else {
                    MyToast.show(deleteNewCustomerBean.getMessage());
                }
                break;
            case 87007://其他信息
                BooleanBean addOtherInfo = (BooleanBean) new BooleanBean().toBean(response);
                // The returned code becomes the otherKey of the row at otherCount. A placeholder
                // row therefore becomes a saved row: a later delete goes to the server, and the
                // next edit of that row sends this key.
                if (addOtherInfo != null && addOtherInfo.success) {
                    MyToast.show(addOtherInfo.message);
                    if (addOtherInfo.getData() != null) {
                        othersBeanList.get(otherCount).setOtherKey(addOtherInfo.getData().code);
                    }
                } else {
                    MyToast.show(addOtherInfo.message);
                }
                break;
            case 87015:
                mCarInsuranceBean = (CarInsuranceBean) new CarInsuranceBean().toBean(response);
                // Each car-insurance view is filled only if it exists, and an empty or null value
                // is shown as "--" instead of being left blank.
                if (mCarInsuranceBean.isSuccess() && mCarInsuranceBean.getData() != null) {
                    if (tv_policy_number != null) {
                        String policyCode = mCarInsuranceBean.getData().getPolicyCode();
                        if (policyCode != null && !policyCode.isEmpty()) {
                            tv_policy_number.setText(policyCode);
                        } else {
                            tv_policy_number.setText("--");
                        }
                    }
                    if (tv_insurance_type != null) {
                        String productName = mCarInsuranceBean.getData().getProductName();
                        if (productName != null && !productName.isEmpty()) {
                            tv_insurance_type.setText(productName);
                        } else {
                            tv_insurance_type.setText("--");
                        }

                    }
                    if (tv_insurance_premium != null) {
                        String prem = mCarInsuranceBean.getData().getPrem();
                        if (prem != null && !prem.isEmpty()) {
                            tv_insurance_premium.setText(prem);
                        } else {
                            tv_insurance_premium.setText("--");

                        }

                    }
                    if (tv_assurance_start != null) {
                        String startDate = mCarInsuranceBean.getData().getStartDate();
                        if (startDate != null && !startDate.isEmpty()) {
                            tv_assurance_start.setText(startDate);
                        } else {
                            tv_assurance_start.setText("--");
                        }
                    }
                    if (tv_assurance_end != null) {
                        String endDate = mCarInsuranceBean.getData().getEndDate();
                        if (endDate != null && !endDate.isEmpty()) {
                            tv_assurance_end.setText(endDate);
                        } else {
                            tv_assurance_end.setText("--");
                        }
                    }
                    if (tv_car_license_number != null) {
                        String licenseNO = mCarInsuranceBean.getData().getLicenseNO();
                        if (licenseNO != null && !licenseNO.isEmpty()) {
                            tv_car_license_number.setText(licenseNO);
                        } else {
                            tv_car_license_number.setText("--");
                        }

                    }
                    if (tv_brand_model != null) {
                        String frameNO = mCarInsuranceBean.getData().getFrameNO();
                        if (frameNO != null && !frameNO.isEmpty()) {
                            tv_brand_model.setText(frameNO);
                        } else {
                            tv_brand_model.setText("--");
                        }

                    }
                } else {
                    MyToast.show(mCarInsuranceBean.getMessage());
                }
                break;
            case 87016:
                QueryIsOldBean mQueryIsOldBean = (QueryIsOldBean) new QueryIsOldBean().toBean(response);
                if (mQueryIsOldBean != null && mQueryIsOldBean.isSuccess() && mQueryIsOldBean.getData() != null) {
                    // "N" opens PolicyDetailActivity for the found customer as an old customer
                    // (oldornew "1", type "0") and sets MyApplication.isFromCarQueryOld. "Y" or
                    // any other value shows the no-old-customer toast. A null value does nothing.
                    String oldCustomer = mQueryIsOldBean.getData().getNewHcCustomer();
                    String customerId = mQueryIsOldBean.getData().getCustomerId();
                    if (oldCustomer != null) {
                        if ("N".equals(oldCustomer)) {
                            String policyCode = mQueryIsOldBean.getData().getPolicyCode();
                            Intent intent = new Intent(getActivity(), PolicyDetailActivity.class);
                            intent.putExtra("policyCode", policyCode);
                            intent.putExtra("customerId", String.valueOf(customerId));
                            intent.putExtra("fullName", fullName);
                            intent.putExtra("type", "0");
                            intent.putExtra("time", new long[]{0, 0});
                            intent.putExtra("oldornew", "1");
                            intent.putExtra("oldfy", "1");
                            startActivity(intent);
                            MyApplication.isFromCarQueryOld = true;
                        } else if ("Y".equals(oldCustomer)) {
                            MyToast.show("无老客户信息");
                        } else {
                            MyToast.show("无老客户信息");
                        }
                    }
                } else {
                    MyToast.show(mQueryIsOldBean != null ? mQueryIsOldBean.getMessage() : mCarInsuranceBean.getMessage());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetOk(int requestCode) {
        super.onNetOk(requestCode);
        switch (requestCode) {
            case 87001:
                mLoadingDialog.dismiss();
                break;
            case 87002://查询家人
                mLoadingDialog.dismiss();
                break;
            case 87003:
                mLoadingDialog.dismiss();
                break;
            case 87004: //删除家人
                mLoadingDialog.dismiss();
                break;
            case 87005: //获取客户其他信息
                mLoadingDialog.dismiss();
                break;
            case 87006: //添加其他客户其他信息（收入，爱好，分类，其他）
                mLoadingDialog.dismiss();
                break;
            case 87007://其他信息
                mLoadingDialog.dismiss();
                break;
            case 87008: //删除其他信息
                mLoadingDialog.dismiss();
                break;
            case 87009: //查询其他保险
                mLoadingDialog.dismiss();
                break;
            case 87010:  //删除其他保险
                mLoadingDialog.dismiss();
                break;
            case 87011: //查询财务信息
                mLoadingDialog.dismiss();
                break;
            case 87012:
                mLoadingDialog.dismiss();
                break;
            case 87013: //用户更新提交
                mLoadingDialog.dismiss();
                break;
            case 87014:  //删除财务信息
                mLoadingDialog.dismiss();
                break;
            case 87015:
                mLoadingDialog.dismiss();
                break;
            case 87016:
                mLoadingDialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable ex) throws Exception {
        super.onRequestDataFaild(requestCode, ex);
        if (requestCode == 87008) {
            MyToast.show(UIUtils.getString(R.string.network_error_text));
        }
    }

    /**
     * Dispatches clicks by view id. Several branches set code before launching an editor, so that
     * onResume can tell a return from that editor apart from a fresh visit.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bcsubmit: // 保存客户其他信息
                // The extra information is saved only when at least one of the four values is set.
                // Empty ones are still passed along with the rest.
                if (TextUtils.isEmpty(strIncome) && TextUtils.isEmpty(strInterest) && TextUtils.isEmpty(strOther)
                        && TextUtils.isEmpty(strclass)) {
                    MyToast.show("请添加客户信息");
                    return;
                }
                policyPresenter.addCustomExtra(customerId, strIncome, strInterest, strOther, strclass, 87006);
                break;
            case R.id.btn_submit_tb:// 投保申请投保信息录入
                // Without the "login" preference set to true, a dialog offers to open
                // LoginActivity and the insure screen is not opened.
                if (!SPUtils.getBoolean("login", false)) {
                    MyAlertDialog myAlertDialog = new MyAlertDialog(getActivity());
                    myAlertDialog.setRightText("去登录").setLeftText("暂不登录")
                            .setContentText("请您先登录").setCanceledOnTouchOut(true).setCustomDialogListener(new MyDialogClickListener() {
                        @Override
                        public void clickRight(Dialog dialog, Object o) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }

                        @Override
                        public void clickLeft(Dialog dialog, Object o) {

                        }
                    });
                    return;
                }
                String saleChannel = SPUtils.getString("saleChannel", "");
                // A sale channel of "N" or "Y", in either case, blocks this feature. An empty or
                // any other value lets it continue.
                if (!TextUtils.isEmpty(saleChannel)
                        && ("N".equals(saleChannel.toUpperCase()) || "Y".equals(saleChannel.toUpperCase()))) {
                    MyToast.show("该功能仅代理人使用");
                    return;
                }

                intent = new Intent(getActivity(), InsureActivity.class);
                String urlInsure = SPUtils.getString("ta_insureUrl", "");
                intent.putExtra("url", urlInsure);
                intent.putExtra("pageType", 0);
                // Translates the mode into the "from" extra: "1" becomes oldCustomer, "2"
                // normalCustomer, "3" resCustomer, and null or anything else an empty string.
                if (oldornew == null) {
                    intent.putExtra("from", "");
                } else if ("1".equals(oldornew)) {
                    intent.putExtra("from", "oldCustomer");
                } else if ("2".equals(oldornew)) {
                    intent.putExtra("from", "normalCustomer");
                } else if ("3".equals(oldornew)) {
                    intent.putExtra("from", "resCustomer");
                } else {
                    intent.putExtra("from", "");
                }
                intent.putExtra("customerId", customerId);

                intent.putExtra("agentCode", agentCode != null ? agentCode : "");
                getActivity().startActivity(intent);
                break;
            case R.id.btn_submit_bc: // 点击保存按钮
                String fullnameStr = tv_name.getText().toString();
                String gender = tv_sex.getText().toString();
                // The gender label is turned back into a code. "女" gives "F", "男" gives "M", and
                // empty or any other text also falls back to "M".
                String genderStr = "M";
                if (gender.equals("男")) {
                    genderStr = "M";
                } else if (gender.equals("女")) {
                    genderStr = "F";
                }
                // Mode "2" saves through getUpdateCustomer and mode "3" through updateResCustomer,
                // both tagged 87013. In old-customer mode, or any other mode, nothing is sent.
                // mCertiType and marry are sent as cached, while the other values are read from
                // the views.
                if ("2".equals(oldornew)) {

                    policyPresenter.getUpdateCustomer(customerId, genderStr, tv_birthday.getText().toString(), fullnameStr,
                            tv_address_detail.getText().toString(), tv_phone.getText().toString(), mCertiType, tv_zjhm.getText().toString(),
                            tv_zjyxq.getText().toString(), tv_height.getText().toString(), tv_weight.getText().toString(), marry,
                            tv_work.getText().toString(), tv_zymc.getText().toString(),
                            tv_zydm.getText().toString(), mProvinceCode, mCityCode, mCountyCode, 87013);
                } else if ("3".equals(oldornew)) {

                    policyPresenter.updateResCustomer(customerId, genderStr, tv_birthday.getText().toString(), fullnameStr, tv_address_detail.getText().toString(), tv_phone.getText().toString(), mCertiType, tv_zjhm.getText().toString(), tv_zjyxq.getText().toString(), tv_height.getText().toString(), tv_weight.getText().toString(), marry, tv_work.getText().toString(), tv_zymc.getText().toString(),
                            tv_zydm.getText().toString(), mProvinceCode, mCityCode, mCountyCode, 87013);
                }
                break;
            case R.id.rl_weight: //体重
                // The same pattern serves the text fields. code and the request code share one
                // number that appears in onResume's skip list. onActivityResult writes the
                // returned "content" into the matching view, and the value reaches the server only
                // when save is pressed.
                code = 7;
                intent = new Intent(getActivity(), CustomerEditActivity.class);
                intent.putExtra("title", "编辑体重");
                intent.putExtra("hint", "请输入体重（kg）");
                if (!TextUtils.isEmpty(tv_weight.getText().toString())) {
                    intent.putExtra("content", tv_weight.getText().toString());
                }
                startActivityForResult(intent, 7);
                break;
            case R.id.rl_zymc://职业名称
                // The profession picker returns both a "name" and a "jobCode", which
                // onActivityResult 12 writes into tv_zymc and tv_zydm.
                code = 12;
                intent = new Intent(getActivity(), SelectProfessionPopupwindow.class);
                intent.putExtra("activity", "1");
                startActivityForResult(intent, 12);
                break;
            case R.id.rl_work:  //单位
                code = 8;
                intent = new Intent(getActivity(), CustomerEditActivity.class);
                intent.putExtra("title", "编辑公司");
                intent.putExtra("hint", "请输入公司");
                if (!TextUtils.isEmpty(tv_work.getText().toString())) {
                    intent.putExtra("content", tv_work.getText().toString());
                }
                startActivityForResult(intent, 8);
                break;
            case R.id.rl_height:  //身高
                code = 6;
                intent = new Intent(getActivity(), CustomerEditActivity.class);
                intent.putExtra("title", "编辑身高");
                intent.putExtra("hint", "请输入身高（cm）");
                if (!TextUtils.isEmpty(tv_height.getText().toString())) {
                    intent.putExtra("content", tv_height.getText().toString());
                }
                startActivityForResult(intent, 6);
                break;
            case R.id.rl_sex: //性别
                // Only the label changes here. It becomes "M" or "F" when save is pressed, and
                // mBasicGender follows only after a successful 87013 reply.
                ChooseSexDialog chooseSexDialog = new ChooseSexDialog(getActivity());
                chooseSexDialog.setTopView("男");
                chooseSexDialog.setMiddleView("女");
                chooseSexDialog.setCanceledOnTouchOutside(true);
                chooseSexDialog.setOnItemClickListener(new ChooseSexDialog.ItemClickListener() {
                    @Override
                    public void clickTop(String name) {
                        tv_sex.setText(name);
                        tv_sex.setTextColor(getResources().getColor(R.color.ct_1));
                    }

                    @Override
                    public void clickMiddle(String name) {
                        tv_sex.setText(name);
                        tv_sex.setTextColor(getResources().getColor(R.color.ct_1));
                    }

                    @Override
                    public void clickBottom() {

                    }
                });
                break;
            case R.id.rl_birthday: //时间
                // TimeUtil.compareNowTime decides whether the picked date is later than now. If it
                // returns true, a toast is shown and tv_birthday keeps its old text.
                timePickerView = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String time = getTime(date);
                        boolean b = TimeUtil.compareNowTime(time);
                        if (b) {
                            MyToast.show("出生日期不得晚于当前时间");
                        } else {

                            tv_birthday.setText(time);
                            tv_birthday.setTextColor(getResources().getColor(R.color.ct_1));
                        }
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelColor(getResources().getColor(R.color.c1))
                        .setSubmitColor(getResources().getColor(R.color.c1))
                        .build();
                timePickerView.setDate(Calendar.getInstance());
                timePickerView.show();

                break;
            case R.id.rl_phone: //客户电话
                code = 2;
                intent = new Intent(getActivity(), CustomerEditActivity.class);
                intent.putExtra("title", "编辑电话");
                intent.putExtra("hint", "请输入电话");
                if (!TextUtils.isEmpty(tv_phone.getText().toString())) {
                    intent.putExtra("content", tv_phone.getText().toString());
                }
                startActivityForResult(intent, 2);
                break;
            case R.id.rl_name: //客户姓名
                code = 1;
                intent = new Intent(getActivity(), CustomerEditActivity.class);
                intent.putExtra("title", "编辑姓名");
                intent.putExtra("hint", "请输入姓名");
                if (!TextUtils.isEmpty(tv_name.getText().toString())) {
                    intent.putExtra("content", tv_name.getText().toString());
                }
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_marry:
                // Only four of the eight marriage states can be picked. They map to codes "3",
                // "4", "7" and "8", so the code sent on save matches the label shown.
                List listmarry = new ArrayList<>();
                listmarry.add("离婚");
                listmarry.add("丧偶");
                listmarry.add("未婚");
                listmarry.add("已婚");
                if (listmarry != null && listmarry.size() > 0) {
                    selectDialog = new SelectDialog(getActivity(), listmarry);
                    selectDialog.setmTitleName("请选择婚姻状况");
                    selectDialog.setOnClickMyTextView(new SelectDialog.OnClickMyTextView() {
                        @Override
                        public void myTextViewClick(int position) {
                            String marryr = (String) listmarry.get(position);
                            tv_marry.setText(marryr);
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
                    selectDialog.show();// 弹出对话框
                }
                break;
            case R.id.rl_zjyxq://证件有效期
                // The validity date is shown as yyyy-MM-dd from getTime, with no check against the
                // current date.
                timePickerView = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String time = getTime(date);
                        tv_zjyxq.setText(time);//证件有效期
                        tv_zjyxq.setTextColor(getResources().getColor(R.color.ct_1));

                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelColor(getResources().getColor(R.color.c1))
                        .setSubmitColor(getResources().getColor(R.color.c1))
                        .build();
                timePickerView.setDate(Calendar.getInstance());
                timePickerView.show();
                break;
            case R.id.rl_zjlx: //证件类型
                // Only the label changes here. mCertiType is derived from this label in the 87013
                // handler after a successful save.
                List list = new ArrayList<>();
                list.add("身份证");
                list.add("港澳居民来往内地通行证");
                list.add("台湾居民来往大陆通行证");
                list.add("护照");
                list.add("临时身份证");
                list.add("户口簿");
                list.add("出生证明");
                list.add("外国人永久居留身份证");
                if (list != null && list.size() > 0) {
                    selectDialog = new SelectDialog(getActivity(), list);
                    selectDialog.setmTitleName("请选择证件类型");
                    selectDialog.setOnClickMyTextView(new SelectDialog.OnClickMyTextView() {
                        @Override
                        public void myTextViewClick(int position) {
                            String zjlx = (String) list.get(position);
                            tv_zjlx.setText(zjlx);
                            tv_zjlx.setTextColor(getResources().getColor(R.color.ct_1));
                            selectDialog.dismiss();
                        }
                    });
                    selectDialog.show();// 弹出对话框
                }
                break;
            case R.id.rl_zjhm://证件号码
                code = 4;
                intent = new Intent(getActivity(), CustomerEditActivity.class);
                intent.putExtra("title", "编辑证件号码");
                intent.putExtra("hint", "请输入证件号码");
                if (!TextUtils.isEmpty(tv_zjhm.getText().toString())) {
                    intent.putExtra("content", tv_zjhm.getText().toString());
                }
                startActivityForResult(intent, 4);
                break;
            case R.id.rl_address_detail: //客户增加家庭地址
                code = 3;
                intent = new Intent(getActivity(), CustomerEditActivity.class);
                intent.putExtra("title", "编辑地址");
                intent.putExtra("hint", "请输入地址");
                if (!TextUtils.isEmpty(tv_address_detail.getText().toString())) {
                    intent.putExtra("content", tv_address_detail.getText().toString());
                }
                startActivityForResult(intent, 3);
                break;
            case R.id.rl_address: // 地址
                // The address asset is read again on every tap. An empty result, from a read
                // failure or an empty file, means no dialog appears.
                String jsonstr = getAddressJsonStr(getActivity());
                if (!TextUtils.isEmpty(jsonstr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonstr);
                        JSONArray provinceArray = jsonObject.getJSONArray("province");
                        JSONArray cityArray = jsonObject.getJSONArray("city");
                        JSONArray countyArray = jsonObject.getJSONArray("county");
                        AddressDialog.IAddressOKListener listener = new AddressDialog.IAddressOKListener() {
                            @Override
                            public void addressOK(String provinceCode, String cityCode, String countyCode,
                                                  String provinceStr, String cityStr, String countyStr) {
                                // The province code is copied when it is non-null. The city and
                                // county codes are copied when the matching city and county names
                                // are non-null. The displayed text joins whichever names are
                                // non-null, for example province and city alone when the county
                                // name is null.
                                if (provinceCode != null) {
                                    mProvinceCode = provinceCode;
                                }
                                if (cityStr != null) {
                                    mCityCode = cityCode;
                                }
                                if (countyStr != null) {
                                    mCountyCode = countyCode;
                                }
                                String allAddress = "";
                                if (provinceStr != null) {
                                    allAddress += provinceStr;
                                }
                                if (cityStr != null) {
                                    allAddress += cityStr;
                                }
                                if (countyStr != null) {
                                    allAddress += countyStr;
                                }

                                tv_address.setText(allAddress.trim());
                                tv_address.setTextColor(getResources().getColor(R.color.ct_1));
                            }
                        };

                        ((AddressDialog) new AddressDialog(getActivity(), provinceArray, cityArray, countyArray)
                                .setCancelablePopup(true)
                                .setCanceledOnTouchOutPopup(true))
                                .setAddressOKListener(listener)
                                .setData(mProvinceCode, mCityCode, mCountyCode)
                                .show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.btn_zzjyssubmit:// 自主建议书
                // 2000 is not in onResume's skip list, so the next resume reloads the customer
                // detail.
                code = 2000;
                break;
            case R.id.btn_qtsubmit:// 其他保险
                // Request 11 comes back to a branch that clears otherBx and re-queries through the
                // old- or new-customer endpoint for the current mode.
                code = 11;
                intent = new Intent(getActivity(), AddPolicyActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("customerId", customerId);
                intent.putExtra("Customerfile", "1");
                intent.putExtra("oldornew", oldornew);
                startActivityForResult(intent, 11);
                break;
            case R.id.btn_familysubmit: //家人信息提交
                code = 9;
                intent = new Intent(getActivity(), FamilyActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("customerId", customerId);
                startActivityForResult(intent, 9);
                break;
            case R.id.btn_submit_hb: //合并新客户
                // Old-customer mode opens the merge screen, whose result (13) reloads the whole
                // file. Mode "3" instead checks the cached values and asks the server whether an
                // old customer matches. Other modes do nothing.
                if ("1".equals(oldornew)) { // 老客户
                    code = 13;
                    intent = new Intent(getActivity(), MergeNewUsersActivity.class);
                    intent.putExtra("customerId", customerId);
                    intent.putExtra("fullName", fullName);
                    startActivityForResult(intent, 13);
                } else if ("3".equals(oldornew)) {// 新客户模式查询老客户
                    // Only null is rejected here. Empty strings pass these checks and are sent as
                    // they are.
                    if (fullName == null) {
                        MyToast.show("姓名不能为null");
                        return;
                    }
                    if (mBasicGender == null) {
                        MyToast.show("性别不能为null");
                        return;
                    }
                    if (mBirthDayStr == null) {
                        MyToast.show("生日不能为null");
                        return;
                    }
                    if (mCertiType == null) {
                        MyToast.show("证件类型不能为null");
                        return;
                    }
                    if (mCertiCode == null) {
                        MyToast.show("证件号码不能为null");
                        return;
                    }
                    policyPresenter.queryIsOldCustomer(agentCode, fullName, mBasicGender, mBirthDayStr, mCertiType, mCertiCode, 87016);
                }
                break;
            case R.id.btn_cwsubmit: //财务客户添加
                code = 14;
                intent = new Intent(getActivity(), FinanceActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("customerId", customerId);
                startActivityForResult(intent, 14);
                break;
            case R.id.btn_khqtsubmit: //其他客户添加
                // The old size is the index of the new row, so with 3 rows the placeholder is
                // inserted at index 3. It has no otherKey until a 201 edit and its 87007 reply
                // store one.
                int count = othersBeanList.size();
                CusOtherInfoBean.DataBean.OthersBean dataBean = new CusOtherInfoBean.DataBean.OthersBean();
                dataBean.setOtherValue("请输入");
                othersBeanList.add(dataBean);
                otherAdapter.notifyItemInserted(count);
                break;
            case R.id.btn_submit1: //基础信息
                // The nine section toggles all work the same way, with isButtonN tracking whether
                // llN is currently collapsed.
                if (isButton1) {
                    ll1.setVisibility(View.VISIBLE);
                    arrow1.setBackgroundResource(R.mipmap.btn_out);
                    isButton1 = false;
                } else {
                    ll1.setVisibility(View.GONE);
                    arrow1.setBackgroundResource(R.mipmap.btn_an);
                    isButton1 = true;
                }
                break;
            case R.id.btn_submit2: //其他保险
                if (isButton2) {
                    ll2.setVisibility(View.VISIBLE);
                    arrow2.setBackgroundResource(R.mipmap.btn_out);
                    isButton2 = false;
                } else {
                    ll2.setVisibility(View.GONE);
                    arrow2.setBackgroundResource(R.mipmap.btn_an);

                    isButton2 = true;
                }

                break;
            case R.id.btn_submit3://老年险
                if (isButton3) {
                    ll3.setVisibility(View.VISIBLE);
                    arrow3.setBackgroundResource(R.mipmap.btn_out);
                    isButton3 = false;
                } else {
                    ll3.setVisibility(View.GONE);
                    arrow3.setBackgroundResource(R.mipmap.btn_an);

                    isButton3 = true;
                }

                break;
            case R.id.btn_submit4://财务信息
                if (isButton4) {
                    ll4.setVisibility(View.VISIBLE);
                    arrow4.setBackgroundResource(R.mipmap.btn_out);
                    isButton4 = false;
                } else {
                    ll4.setVisibility(View.GONE);
                    arrow4.setBackgroundResource(R.mipmap.btn_an);

                    isButton4 = true;
                }

                break;
            case R.id.btn_submit5: //客户其他信息
                if (isButton5) {
                    ll5.setVisibility(View.VISIBLE);
                    arrow5.setBackgroundResource(R.mipmap.btn_out);
                    isButton5 = false;
                } else {
                    ll5.setVisibility(View.GONE);
                    arrow5.setBackgroundResource(R.mipmap.btn_an);

                    isButton5 = true;
                }

                break;
            case R.id.btn_submit6:
                if (isButton6) {
                    ll6.setVisibility(View.VISIBLE);
                    arrow6.setBackgroundResource(R.mipmap.btn_out);
                    isButton6 = false;
                } else {
                    ll6.setVisibility(View.GONE);
                    arrow6.setBackgroundResource(R.mipmap.btn_an);
                    isButton6 = true;
                }

                break;
            case R.id.btn_submit7:
                if (isButton7) {
                    ll7.setVisibility(View.VISIBLE);
                    arrow7.setBackgroundResource(R.mipmap.btn_out);
                    isButton7 = false;
                } else {
                    ll7.setVisibility(View.GONE);
                    arrow7.setBackgroundResource(R.mipmap.btn_an);

                    isButton7 = true;
                }

                break;
            case R.id.btn_submit8:
                if (isButton8) {
                    ll8.setVisibility(View.VISIBLE);
                    arrow8.setBackgroundResource(R.mipmap.btn_out);
                    isButton8 = false;
                } else {
                    ll8.setVisibility(View.GONE);
                    arrow8.setBackgroundResource(R.mipmap.btn_an);

                    isButton8 = true;
                }

                break;
            case R.id.btn_submit9: //车险
                if (isButton9) {
                    ll9.setVisibility(View.VISIBLE);
                    arrow9.setBackgroundResource(R.mipmap.btn_out);
                    isButton9 = false;
                } else {
                    ll9.setVisibility(View.GONE);
                    arrow9.setBackgroundResource(R.mipmap.btn_an);
                    isButton9 = true;
                }

                break;
            case R.id.relative_khqtincome: // 客户其他信息 收入
                // A new picker is built on each tap from options1Items. The chosen range is stored
                // in strIncome and shown, but it is sent only by btn_bcsubmit.
                pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String tx = options1Items.get(options1);
                        strIncome = tx;
                        tv_khqtincome.setText(strIncome);
                        tv_khqtincome.setTextColor(getResources().getColor(R.color.ct_1));
                    }
                })
                        .setTitleText("收入")
                        .setCancelColor(getResources().getColor(R.color.c1))
                        .setSubmitColor(getResources().getColor(R.color.c1))
                        .build();
                pvOptions.setPicker(options1Items);
                pvOptions.show();
                break;
            case R.id.relative_khqtinterest: // 客户其他信息 爱好
                // InterestActivity returns "strInterest", which onActivityResult 100 stores for
                // the next btn_bcsubmit.
                code = 100;
                intent = new Intent(getActivity(), InterestActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.relative_classification: // 客户其他信息 分类
                // The chosen letter becomes strclass, which btn_bcsubmit sends as the category.
                List fllistmarry = new ArrayList<>();
                fllistmarry.add("A");
                fllistmarry.add("B");
                fllistmarry.add("C");
                fllistmarry.add("D");
                if (fllistmarry != null && fllistmarry.size() > 0) {
                    selectDialog = new SelectDialog(getActivity(), fllistmarry);
                    selectDialog.setmTitleName("请选择客户分类");
                    selectDialog.setOnClickMyTextView(new SelectDialog.OnClickMyTextView() {
                        @Override
                        public void myTextViewClick(int position) {
                            String sfmarry = (String) fllistmarry.get(position);
                            strclass = sfmarry;
                            tv_classification.setText(strclass);
                            tv_classification.setTextColor(getResources().getColor(R.color.ct_1));
                            selectDialog.dismiss();
                        }
                    });
                    selectDialog.show();// 弹出对话框
                }
                break;
            case R.id.relative_khqtother: // 客户其他信息 其他
                // Request 200 fills strOther and tv_khqtother. Code 200 keeps onResume from
                // reloading the detail when the editor closes.
                code = 200;
                intent = new Intent(getActivity(), FamilyEditorActivity.class);
                intent.putExtra("title", "编辑其他");
                intent.putExtra("hint", "请输入其他");
                intent.putExtra("activity", 1001);
                startActivityForResult(intent, 200);
                break;
            default:
                break;
        }
    }

    //读取取居民地址的文件
    private String getAddressJsonStr(Activity context) {
        // Returns the whole address asset as UTF-8 text, or "" when opening or reading fails, so
        // callers test for an empty result.
        String Result = "";
        try {
            StringBuffer sb = new StringBuffer();
            InputStream is = context.getAssets().open("address2021.json");
            // 获取文件的字节数
            int lenght = is.available();
            // 创建byte数组
            byte[] buffer = new byte[lenght];
            int hasRead = -1;
            // 将文件中的数据读到字节数组中
            while ((hasRead = is.read(buffer, 0, lenght)) != -1) {
                sb.append(new String(buffer, 0, hasRead, "utf-8"));
            }
            // 关闭流
            is.close();
            Result = sb.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return Result;
    }

    private void showTB() {
        new AlertDialog.Builder(getActivity())
                .setIcon(R.mipmap.icon_launcher_red)
                .setTitle("温馨提示")
                .setMessage("是否跳转到微信")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", false);
                        boolean appInstalled = api.isWXAppInstalled();
                        if (appInstalled) {
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cmp);
                            getActivity().startActivity(intent);
                        } else Toast.makeText(getActivity(), "微信未安装", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled by request code. Each branch either writes returned text into a view
        // or clears a list and asks the server for it again.
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data Intent is ignored, so an editor closed without returning data
        // leaves the views unchanged.
        if (data != null) {
            if (requestCode == 1) { // 编辑姓名

                String nameStr = data.getStringExtra("content").trim();
                tv_name.setText(nameStr);
                tv_name.setTextColor(getResources().getColor(R.color.ct_1));


            }
            if (requestCode == 2) { // 编辑电话
                String contentStr = data.getStringExtra("content").trim();
                tv_phone.setText(contentStr);
                tv_phone.setTextColor(getResources().getColor(R.color.ct_1));


            }
            if (requestCode == 3) { // 编辑地址
                String contentStr = data.getStringExtra("content").trim();
                if (!TextUtils.isEmpty(contentStr)) {
                    tv_address_detail.setText(contentStr);
                }
                tv_address_detail.setTextColor(getResources().getColor(R.color.ct_1));

            }
            if (requestCode == 4) { // 编辑证件号码
                String contentStr = data.getStringExtra("content").trim();
                tv_zjhm.setText(contentStr);
                tv_zjhm.setTextColor(getResources().getColor(R.color.ct_1));

            }
            if (requestCode == 6) {
                String contentStr = data.getStringExtra("content").trim();
                tv_height.setText(contentStr);
                tv_height.setTextColor(getResources().getColor(R.color.ct_1));

            }
            if (requestCode == 7) { // 编辑体重
                String contentStr = data.getStringExtra("content").trim();
                tv_weight.setText(contentStr);
                tv_weight.setTextColor(getResources().getColor(R.color.ct_1));

            }
            if (requestCode == 8) { // 编辑公司
                String contentStr = data.getStringExtra("content").trim();
                if (!TextUtils.isEmpty(contentStr)) {
                    String addSpace = TimeUtil.addSpace(contentStr);
                    tv_work.setText(addSpace);
                }
                tv_work.setTextColor(getResources().getColor(R.color.ct_1));

            }

            // The family screen's result clears the list and re-requests it. Without the clear,
            // the 87002 handler would append a second copy of every row.
            if (requestCode == 9) { //添加family
                familyList.clear();
                familyAdapter.notifyDataSetChanged();
                policyPresenter.getFamilyById(customerId, 87002);
            }
            if (requestCode == 11) { //其它保险投保
                otherBx.clear();
                quasicustomerpolicyAdapter.notifyDataSetChanged();
                if (oldornew.equals("1") ) {
                    policyPresenter.queryOldCustomerOtherbx(customerId,agentCode,87009);
                } else {
                    policyPresenter.queryNewCustomerOtherbx(customerId,agentCode,87009);
                }
            }
            if (requestCode == 12) { // 编辑职业
                String name = data.getStringExtra("name");
                String jobCode = data.getStringExtra("jobCode");
                if (!TextUtils.isEmpty(name)) {
                    tv_zymc.setText(name.trim());
                }
                tv_zydm.setText(jobCode);
            }
            // After a merge, the family, other-insurance and other-information lists are emptied
            // and the detail is fetched again with the current mode. The other-insurance query
            // always uses the old-customer endpoint here.
            if (requestCode == 13) { //合并新客户信息
                familyList.clear();
                otherBx.clear();
                othersBeanList.clear();
                familyAdapter.notifyDataSetChanged();
                quasicustomerpolicyAdapter.notifyDataSetChanged();
                otherAdapter.notifyDataSetChanged();
                policyPresenter.queryOldCustomerOtherbx(customerId,agentCode,87009);
                policyPresenter.getCustomerDetail(customerId, oldornew, 87001);
                policyPresenter.getFamilyById(customerId, 87002);
                policyPresenter.getCusOtherInfo(customerId, 87005);
                mLoadingDialog.show();
            }
            // Finance always re-queries through queryNewCustomerFinance, the endpoint that
            // initView uses outside old-customer mode.
            if (requestCode == 14) { //财务客户添加
                financeList.clear();
                recycleAdapter.notifyDataSetChanged();
                policyPresenter.queryNewCustomerFinance(customerId, 87011);
            }
            if (requestCode == 100) {   //客户其他信息 爱好
                strInterest = data.getStringExtra("strInterest");
                tv_khqtinterest.setText(strInterest);
                tv_khqtinterest.setTextColor(getResources().getColor(R.color.ct_1));
            }
            if (requestCode == 200) { //客户其他信息 其他
                strOther = data.getStringExtra("content");
                tv_khqtother.setText(strOther);
                tv_khqtother.setTextColor(getResources().getColor(R.color.ct_1));
            }
            // Writes the returned text into the row chosen when it was tapped and sends it with
            // that row's otherKey. A placeholder row has no key yet, and the 87007 reply then
            // supplies one.
            if(requestCode == 201) { // 客户其他信息
                String content = data.getStringExtra("content");
                othersBeanList.get(otherCount).setOtherValue(content);
                otherAdapter.notifyDataSetChanged();
                String otherKey = othersBeanList.get(otherCount).getOtherKey();
                policyPresenter.addOtherInfo(customerId, otherKey, content,87007);
            }
        }
    }

    private String getTime(Date date) {
        // Formats the picked date as year-month-day, so 5 March 1990 becomes "1990-03-05".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void showCategoryDialog1(List<String> list, ActionSheetDialog.OnSheetItemClickListener listener) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getActivity()).builder().setTitle("请选择").setCancelable(true)
                .setCanceledOnTouchOutside(true);
        for (int i = 0; i < list.size(); i++) {
            actionSheetDialog.addSheetItem(list.get(i), ActionSheetDialog.SheetItemColor.Blue, listener);
        }
        actionSheetDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();

        // returning from one of the edit pages must not reload the customer detail
        switch (code) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 100:
            case 200:
            case 201:
                break;
            default:
                // Mode "3" uses getResCustomerDetail. Every other mode uses getCustomerDetail with
                // the mode passed along.
                mLoadingDialog.show();
                if (oldornew.equals("3")) {
                    policyPresenter.getResCustomerDetail(customerId, 87001);
                } else {
                    policyPresenter.getCustomerDetail(customerId, oldornew, 87001);
                }
                break;
        }
    }
}
