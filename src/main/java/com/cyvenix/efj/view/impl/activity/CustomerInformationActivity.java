/*
 * Collects extra information about one customer: an income band from a picker, interests from a
 * separate screen, one free-text "other" entry, and a list of extra rows shown in a RecyclerView.
 * Picker choices and returned results are stored in the str* fields and shown in their text views,
 * and values coming back from child screens are routed in onActivityResult by request code. The
 * list rows live in othersBeanList, which the adapter displays directly, so each change to the
 * list is followed by an adapter notify call. otherCount remembers which row was tapped so the
 * edited text can be written back when FamilyEditorActivity returns.
 */
package com.cyvenix.efj.view.impl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.BooleanBean;
import com.cyvenix.efj.modle.policy.CusOtherInfoBean;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.view.adapter.policy.OtherAdapter;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.cyvenix.efj.view.impl.activity.policy.FamilyEditorActivity;
import com.cyvenix.efj.view.impl.activity.policy.InterestActivity;
import com.cyvenix.efj.view.impl.fragment.CustomeraFileFragment;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.cyvenix.efj.view.widget.pickerview.builder.OptionsPickerBuilder;
import com.cyvenix.efj.view.widget.pickerview.listener.OnOptionsSelectListener;
import com.cyvenix.efj.view.widget.pickerview.view.OptionsPickerView;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class CustomerInformationActivity extends BaseTitleActivity {

    private String TAG = "CustomerInformationActivity";
    RelativeLayout relative_income;
    TextView tv_income;//收入

    RelativeLayout relative_interest;
    TextView tv_interest;//兴趣

    RelativeLayout relative_other;
    TextView tv_other;

    Button ll_other_info;
    RecyclerView otherRecycler;

    private OtherAdapter otherAdapter;
    /**
     * This list is the same instance the adapter holds, so adding or removing here changes what is
     * shown once the adapter is notified.
     */
    private List<CusOtherInfoBean.DataBean.OthersBean> othersBeanList;
    /**
     * Row index shared between the click handlers and onActivityResult; it must stay valid until
     * request 201 returns.
     */
    int otherCount;

    private Intent intent;
    private OptionsPickerView pvOptions;
    /**
     * Income bands offered by the picker; the chosen index maps straight into this list.
     */
    private ArrayList<String> options1Items = new ArrayList<>();

    private String strOther;
    private String strIncome;
    private String strInterest;
    private LoadingDialog mLoadingDialog;
    private String customerId;
    private PolicyPresenter policyPresenter;
    int delPosition;

    @Override
    protected String getTitleName() {
        return "客户其它信息";
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_customer_information;
    }

    @Override
    protected void initTitleRight(TextView titleRight) {
        super.initTitleRight(titleRight);
        titleRight.setText("保存");
        titleRight.setVisibility(View.VISIBLE);
        // The save action only checks whether income, interest and the "other" text are all still
        // empty, and shows a prompt if so.
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (TextUtils.isEmpty(strIncome) && TextUtils.isEmpty(strInterest) && TextUtils.isEmpty(strOther)) {
                    MyToast.show( "请添加客户信息");
                }
            }
        });
    }

    @Override
    protected void initBodyView(View bodyView) {
        policyPresenter = new PolicyPresenter(this);
        customerId = getIntent().getStringExtra("customerId");
        options1Items.add("10万以下");
        options1Items.add("10-20万");
        options1Items.add("20-50万");
        options1Items.add("50-100万");
        options1Items.add("100万以上");
        initOtherAdapter();
    }

    @Override
    public void onRequestDataSuccess(int requestCode, String json) throws Exception {
        super.onRequestDataSuccess(requestCode, json);
        MyLogger.e(TAG, json);
        // Code 87006 identifies the save response; on success result code 10 is returned to the
        // caller and the screen closes, otherwise the server message is shown and the screen stays
        // open.
        if (requestCode == 87006) {
            BooleanBean booleanBean = (BooleanBean) new BooleanBean().toBean(json);
            if (booleanBean != null && booleanBean.success) {
                MyToast.show( booleanBean.message);
                setResult(10, new Intent(this, CustomeraFileFragment.class));
                finish();
            } else {
                MyToast.show( booleanBean.message);
            }
        }
    }

    private void initOtherAdapter() {
        othersBeanList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        otherRecycler.setLayoutManager(layoutManager);
        otherAdapter = new OtherAdapter(othersBeanList);
        otherRecycler.setAdapter(otherAdapter);
        // Tapping a row opens the editor with request 201 so the result can be matched to the row
        // saved in otherCount.
        otherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                otherCount = position;
                Intent intent = new Intent(CustomerInformationActivity.this, FamilyEditorActivity.class);
                intent.putExtra("title", "编辑其他");
                intent.putExtra("hint", "请输入其他");
                intent.putExtra("activity", 1001);
                startActivityForResult(intent, 201);
            }
        });
        // Confirming removal drops rows without an otherKey straight from the list; rows that have
        // a key only get a loading dialog here. Returning true consumes the long press so no
        // normal click follows.
        otherAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                new MyAlertDialog(CustomerInformationActivity.this)
                        .setRightText("确认")
                        .setContentText("确定删除此条信息？")
                        .setCanceledOnTouchOut(true)
                        .setCustomDialogListener(new MyDialogClickListener() {
                            @Override
                            public void clickLeft(Dialog dialog, Object result) {

                            }

                            @Override
                            public void clickRight(Dialog dialog, Object result) {
                                otherCount = position;
                                delPosition = position;
                                if (TextUtils.isEmpty(othersBeanList.get(position).getOtherKey())) {
                                    othersBeanList.remove(position);
                                    otherAdapter.notifyDataSetChanged();
                                } else {
                                    mLoadingDialog = new LoadingDialog(CustomerInformationActivity.this);
                                    mLoadingDialog.show();
                                }
                            }
                        });
                return true;
            }
        });
    }

    /**
     * Click handler for the four tappable areas; each case either opens a picker, starts a child
     * screen with its own request code, or adds a list row.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_income:
                // A new picker is built on each tap; the listener stores the chosen band in
                // strIncome and switches the text to the filled-in colour.
                pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String content = options1Items.get(options1);
                        strIncome = content;
                        tv_income.setText(content);
                        tv_income.setTextColor(getResources().getColor(R.color.ct_1));
                    }
                })
                        .setTitleText("收入")
                        .setCancelColor(getResources().getColor(R.color.c1))
                        .setSubmitColor(getResources().getColor(R.color.c1))
                        .build();
                pvOptions.setPicker(options1Items);
                pvOptions.show();
                break;
            case R.id.relative_interest:
                intent = new Intent(this, InterestActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.relative_other:
                intent = new Intent(this, FamilyEditorActivity.class);
                intent.putExtra("title", "编辑其他");
                intent.putExtra("hint", "请输入其他");
                intent.putExtra("activity", 1001);
                startActivityForResult(intent, 200);
                break;
            // size is read before the add, so it equals the new row's index: with 3 rows, the new
            // row lands at index 3 and notifyItemInserted(3) animates just that row.
            case R.id.ll_other_info:
                int size = othersBeanList.size();
                CusOtherInfoBean.DataBean.OthersBean othersBean = new CusOtherInfoBean.DataBean.OthersBean();
                // New rows start with a placeholder value that the user replaces by tapping the
                // row.
                othersBean.setOtherValue("请输入");
                othersBeanList.add(othersBean);
                otherAdapter.notifyItemInserted(size);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen closed without a result Intent leaves data null, and nothing is changed.
        if (data != null) {
            if (requestCode == 100) {
                String interest = data.getStringExtra("strInterest");
                strInterest = interest;
                tv_interest.setText(interest);
                tv_interest.setTextColor(getResources().getColor(R.color.ct_1));
            }
            if (requestCode == 200) {
                String content = data.getStringExtra("content");
                strOther = content;
                tv_other.setText(content);
                tv_other.setTextColor(getResources().getColor(R.color.ct_1));
            }
            // The edited text goes to the row that was tapped, using the index saved in
            // otherCount.
            if (requestCode == 201) {
                String content = data.getStringExtra("content");
                othersBeanList.get(otherCount).setOtherValue(content);
                otherAdapter.notifyDataSetChanged();
                othersBeanList.get(otherCount).getOtherKey();
            }
        }
    }
}
