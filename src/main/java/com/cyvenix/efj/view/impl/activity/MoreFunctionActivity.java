/*
 * Displays a grid of extra feature icons and routes each tap to the matching screen, web page or
 * result for the caller. Every input comes from the launching Intent's extras: the icon list, a
 * clock-in URL and ten HomePageBean.DataBean link objects. initView copies these into fields,
 * sizes and fills the grid, then installs a click handler. That handler branches on the tapped
 * icon's name and reads those fields later, so initView must run before any tap. Most entries
 * first check the "login" flag in SPUtils and build a URL from a bean's jump URL and append flag
 * before opening a page.
 */
package com.cyvenix.efj.view.impl.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.HomePageBean;
import com.cyvenix.efj.modle.icon.WdyxIcon;
import com.cyvenix.efj.utils.Dp2PxUtils;
import com.cyvenix.efj.utils.FormatUtils;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.view.adapter.MyGridViewYxAdapter;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.cyvenix.efj.view.impl.activity.clockIn.ClockInMainActivity;
import com.cyvenix.efj.view.impl.activity.commission.CommissionGXActivity;
import com.cyvenix.efj.view.impl.activity.commission.CommissionYBActivity;
import com.cyvenix.efj.view.impl.activity.login.LoginActivity;
import com.cyvenix.efj.view.impl.activity.onlineExclusive.OnlineExclusiveActivity;
import com.cyvenix.efj.view.impl.activity.secPurchaseCustomer.SecPurchaseCustomerActivity;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.List;

/**
 * 更多界面，显示其它功能入口
 */
public class MoreFunctionActivity extends BaseTitleActivity {

    /**
     * Grid of feature icons. Its item positions match the indices of wdyxIcons, which the click
     * handler relies on to find the tapped icon.
     */
    GridView gv_wdyx;
    NestedScrollView scrollView;
    /**
     * Icon list from the "wdyxIcons" extra. It feeds the adapter, and the click handler reads the
     * tapped icon's name from it.
     */
    private List<WdyxIcon> wdyxIcons;
    /**
     * Intent that launched this screen; its extras supply every field below.
     */
    private Intent intent_in;
    /**
     * Reused by the click handler for whichever screen it starts last; it holds no state between
     * taps.
     */
    private Intent intent;
    /**
     * Each of these link beans comes from its own extra and backs one grid entry. A null bean
     * means that entry shows a "coming soon" toast instead of opening a page.
     */
    private HomePageBean.DataBean.KpiBoard kpiBoard;
    private HomePageBean.DataBean.WorkLog workLog;
    private HomePageBean.DataBean.MyCustomer myCustomer;
    private HomePageBean.DataBean.Zys zys;
    private HomePageBean.DataBean.BankTrain bankTrain;
    private HomePageBean.DataBean.PolicyArrange policyArrange;
    private HomePageBean.DataBean.Month month;
    private HomePageBean.DataBean.ProductShow productShow;
    private HomePageBean.DataBean.PopularConsultation popularConsultation;
    private HomePageBean.DataBean.TrainPlatform trainPlatform;
    /**
     * Loading indicator. The request-failure callback below dismisses it.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Clock-in URL from the "touchUrl" extra. It is passed unchanged to ClockInMainActivity and is
     * null if the extra was absent.
     */
    private String touchUrl;

    @Override
    protected void initBodyView(View view) {
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_more_function;
    }

    @Override
    protected String getTitleName() {
        return "更多";
    }

    @Override
    protected void initView() {
        mLoadingDialog = new LoadingDialog(this);
        intent_in = getIntent();
        // getExtras returns null when the launching Intent carries no extras, and the next lines
        // would then throw, so callers must always supply the bundle.
        Bundle ex = intent_in.getExtras();
        // Must be non-null: the adapter receives it, and the click handler indexes it by grid
        // position.
        wdyxIcons = ex.getParcelableArrayList("wdyxIcons");
        touchUrl = ex.getString("touchUrl");
        policyArrange = ex.getParcelable("policyArrange");
        bankTrain = ex.getParcelable("bankTrain");
        zys = ex.getParcelable("zys");
        myCustomer = ex.getParcelable("myCustomer");
        workLog = ex.getParcelable("workLog");
        kpiBoard = ex.getParcelable("kpiBoard");
        month = ex.getParcelable("month");
        productShow = ex.getParcelable("productShow");
        popularConsultation = ex.getParcelable("popularConsultation");
        // Any bean whose extra is missing stays null. Each click case checks for null before use.
        trainPlatform = ex.getParcelable("trainPlatform");
        MyGridViewYxAdapter RecommendAdapter = new MyGridViewYxAdapter(this, gv_wdyx, wdyxIcons);
        int rowNUmber = MyGridViewYxAdapter.ROW_NUMBER;
        // The cast assumes the grid's parent is a LinearLayout. Any other container would throw
        // ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                gv_wdyx.getLayoutParams();
        // Grid height is fixed at 95 dp per row. For example, if ROW_NUMBER were 3, the height
        // would be 285 dp converted to pixels. A fixed height lets the grid sit inside the scroll
        // view without being clipped to one row.
        params.height = (int) Dp2PxUtils.dp2px(rowNUmber * 95f);
        gv_wdyx.setLayoutParams(params);
        gv_wdyx.setAdapter(RecommendAdapter);

        gv_wdyx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int
                    position, long id) {
                // Only the online-insure case uses url. The other cases build their own local
                // URLs.
                String url = "";
                // Read on every tap, so a value saved after this screen opened is still picked up.
                String agentCodeInfo = SPUtils.getString("agentCode", "");
                String saleChannel = SPUtils.getString("saleChannel", "");
                // Switching on a String throws NullPointerException if the icon name is null. A
                // name that matches no case does nothing.
                switch (wdyxIcons.get(position).getIconName()) {
                    case "在线投保":
                        // When logged out, the login dialog is offered and the tap ends with no
                        // navigation.
                        if (!SPUtils.getBoolean("login", false)) {
                            showLoginDialog(MoreFunctionActivity.this);
                            return;
                        } else {
                            // The insure URL comes from preferences, not from the extras. When it
                            // is empty, the toast asks the user to refresh the home page.
                            url = SPUtils.getString("ta_insureUrl", "");
                            if (TextUtils.isEmpty(url)) {
                                MyToast.show("url为空，请检查网络并返回首页下拉刷新");
                                return;
                            }
                            intent = new Intent(MoreFunctionActivity.this,
                                    InsureActivity.class);
                            intent.putExtra("url", url);
                            // pageType 0 and from "home" tell InsureActivity how it was opened.
                            // agentCode is turned into "" if null so the extra is always a String.
                            intent.putExtra("pageType", 0);
                            intent.putExtra("from", "home");
                            intent.putExtra("agentCode", agentCodeInfo == null ? "" : agentCodeInfo);
                            startActivity(intent);
                        }
                        break;
                    case "二开客户":
                        if (!SPUtils.getBoolean("login", false)) {
                            showLoginDialog(MoreFunctionActivity.this);
                            return;
                        } else {
                            intent = new Intent(MoreFunctionActivity.this,
                                    SecPurchaseCustomerActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case "产品库":
                        // Starts no new screen. Instead it finishes this one and returns result
                        // code 108 with from=ProductLib, so whoever started this activity for a
                        // result can switch to its product library.
                        Intent it = new Intent();
                        it.putExtra("from", "ProductLib");
                        setResult(108, it);
                        finish();
                        break;
                    case "海报分享":
                        // Poster sharing opens without any login check.
                        intent = new Intent(MoreFunctionActivity.this, MomentListActivity.class);
                        startActivity(intent);
                        break;
                    case "互联网专属":
                        if (SPUtils.getBoolean("login", false)) {
                            intent = new Intent(MoreFunctionActivity.this, OnlineExclusiveActivity.class);
                            startActivity(intent);
                        } else {
                            showLoginDialog(MoreFunctionActivity.this);
                        }
                        break;
                    case "我的客户":
                        if (SPUtils.getBoolean("login", false)) {
                            intent = new Intent(MoreFunctionActivity.this, InsuranceStoreActivity.class);
                            // Shared pattern for web entries: a null bean or an empty combined URL
                            // from FormatUtils.appendJumpUrl shows a "coming soon" toast and
                            // returns. Otherwise InsuranceStoreActivity opens with the URL and a
                            // title matching the icon name.
                            String url_my_customer = myCustomer == null ? "" : FormatUtils.appendJumpUrl(myCustomer.getJumpUrl(), myCustomer.getAppendFlag());
                            if (TextUtils.isEmpty(url_my_customer)) {
                                MyToast.show("我的客户，敬请期待");
                                return;
                            }
                            intent.putExtra("url", url_my_customer);
                            intent.putExtra("title", "我的客户");
                            startActivity(intent);
                        } else {
                            showLoginDialog(MoreFunctionActivity.this);
                        }
                        break;
                    case "佣金查询":
                        if (SPUtils.getBoolean("login", false)) {
                            // Commission screens depend on sale channel: "3" opens the YB screen
                            // and "1" opens the GX screen. Any other value, including the ""
                            // default when nothing is stored, shows a "channel unavailable" toast.
                            if ("3".equals(SPUtils.getString("saleChannel",""))) {
                                intent = new Intent(MoreFunctionActivity.this, CommissionYBActivity.class);
                                startActivity(intent);
                            } else if ("1".equals(SPUtils.getString("saleChannel",""))) {
                                intent = new Intent(MoreFunctionActivity.this, CommissionGXActivity.class);
                                startActivity(intent);

                            }else {
                                MyToast.show("当前渠道暂不可用");
                            }

                        } else {
                            showLoginDialog(MoreFunctionActivity.this);
                        }
                        break;
                    case "培训平台":
                        if (SPUtils.getBoolean("login", false)) {
                            intent = new Intent(MoreFunctionActivity.this, InsuranceStoreActivity.class);
                            // Same URL-or-toast pattern, using the training-platform bean.
                            String url_my_customer = trainPlatform == null ? "" : FormatUtils.appendJumpUrl(trainPlatform.getJumpUrl(), trainPlatform.getAppendFlag());
                            if (TextUtils.isEmpty(url_my_customer)) {
                                MyToast.show("培训平台，敬请期待");
                                return;
                            }
                            intent.putExtra("url", url_my_customer);
                            intent.putExtra("title", "培训平台");
                            startActivity(intent);
                        } else {
                            showLoginDialog(MoreFunctionActivity.this);
                        }
                        break;
                    case "保单管理":
                        if (SPUtils.getBoolean("login", false)) {
                            intent = new Intent(MoreFunctionActivity.this, InsuranceStoreActivity.class);
                            // Same pattern, using the policy bean.
                            String url_my_customer = policyArrange == null ? "" : FormatUtils.appendJumpUrl(policyArrange.getJumpUrl(), policyArrange.getAppendFlag());
                            if (TextUtils.isEmpty(url_my_customer)) {
                                MyToast.show("保单管理，敬请期待");
                                return;
                            }
                            intent.putExtra("url", url_my_customer);
                            intent.putExtra("title", "保单管理");
                            startActivity(intent);
                        } else {
                            showLoginDialog(MoreFunctionActivity.this);
                        }
                        break;
                    // Unlike the neighbouring web entries, bank training has no login check and
                    // opens for any user with a URL.
                    case "银行培训": {
                            intent = new Intent(MoreFunctionActivity.this, InsuranceStoreActivity.class);
                            String url_my_customer = bankTrain == null ? "" : FormatUtils.appendJumpUrl(bankTrain.getJumpUrl(), bankTrain.getAppendFlag());
                            if (TextUtils.isEmpty(url_my_customer)) {
                                MyToast.show("银行培训，敬请期待");
                                return;
                            }
                            intent.putExtra("url", url_my_customer);
                            intent.putExtra("title", "银行培训");
                            startActivity(intent);
                        break;
                    }
                    case "建议书":
                        if (SPUtils.getBoolean("login", false)) {
                            intent = new Intent(MoreFunctionActivity.this, InsuranceStoreActivity.class);
                            // Same pattern, using the zys bean, under the proposal title.
                            String url_my_customer = zys == null ? "" : FormatUtils.appendJumpUrl(zys.getJumpUrl(), zys.getAppendFlag());
                            if (TextUtils.isEmpty(url_my_customer)) {
                                MyToast.show("建议书，敬请期待");
                                return;
                            }
                            intent.putExtra("url", url_my_customer);
                            intent.putExtra("title", "建议书");
                            startActivity(intent);
                        } else {
                            showLoginDialog(MoreFunctionActivity.this);
                        }
                        break;
                    case "续期查询":
                        if (SPUtils.getBoolean("login", false)) {
                            intent = new Intent(MoreFunctionActivity.this, InsuranceStoreActivity.class);
                            // Renewal lookup uses the month bean for its link.
                            String url_my_customer = month == null ? "" : FormatUtils.appendJumpUrl(month.getJumpUrl(), month.getAppendFlag());
                            if (TextUtils.isEmpty(url_my_customer)) {
                                MyToast.show("续期查询，敬请期待");
                                return;
                            }
                            intent.putExtra("url", url_my_customer);
                            intent.putExtra("title", "续期查询");
                            startActivity(intent);
                        } else {
                            showLoginDialog(MoreFunctionActivity.this);
                        }
                        break;
                    case "业绩查询":
                        // Performance lookup has no target and always shows the coming-soon toast.
                        MyToast.show("业绩查询，敬请期待");
                        break;
                    case "考勤打卡":
                        if (SPUtils.getBoolean("login", false)) {
                            intent = new Intent(MoreFunctionActivity.this, ClockInMainActivity.class);
                            // touchUrl is forwarded as is; a null value reaches
                            // ClockInMainActivity unchanged.
                            intent.putExtra("touchUrl",touchUrl);
                            startActivity(intent);
                        } else {
                            showLoginDialog(MoreFunctionActivity.this);
                        }
                        break;
                    // Popular news opens without a login check.
                    case "热门资讯": {
                        intent = new Intent(MoreFunctionActivity.this, InsuranceStoreActivity.class);
                        String url_rmzx = popularConsultation == null ? "" : FormatUtils.appendJumpUrl(popularConsultation.getJumpUrl(), popularConsultation.getAppendFlag());
                        if (TextUtils.isEmpty(url_rmzx)) {
                            MyToast.show("热门资讯，敬请期待");
                            return;
                        }
                        // Among the InsuranceStoreActivity launches here, only this one sets
                        // pageType, using 4.
                        intent.putExtra("pageType", 4);
                        intent.putExtra("url", url_rmzx);
                        intent.putExtra("title", "热门资讯");
                        startActivity(intent);
                        break;
                    }
                    case "产说会":
                        // Product presentation opens without a login check.
                        intent = new Intent(MoreFunctionActivity.this, InsuranceStoreActivity.class);
                        String url_zuhuitu = productShow == null ? "" : FormatUtils.appendJumpUrl(productShow.getJumpUrl(), productShow.getAppendFlag());
                        if (TextUtils.isEmpty(url_zuhuitu)) {
                            MyToast.show("产说会，敬请期待");
                            return;
                        }
                        intent.putExtra("url", url_zuhuitu);
                        intent.putExtra("title", "产说会");
                        startActivity(intent);
                        break;
                    case "工作日志": {
                        // Work log opens without a login check and uses the workLog bean.
                        intent = new Intent(MoreFunctionActivity.this, InsuranceStoreActivity.class);
                        String url_gzrz = workLog == null ? "" : FormatUtils.appendJumpUrl(workLog.getJumpUrl(), workLog.getAppendFlag());
                        if (TextUtils.isEmpty(url_gzrz)) {
                            MyToast.show("工作日志，敬请期待");
                            return;
                        }
                        intent.putExtra("url", url_gzrz);
                        intent.putExtra("title", "工作日志");
                        startActivity(intent);
                        break;
                    }
                    case "指标看板": {
                        // KPI board also needs no login. Its URL comes from kpiBoard.
                        intent = new Intent(MoreFunctionActivity.this, InsuranceStoreActivity.class);
                        String url_zbkb = kpiBoard == null ? "" : FormatUtils.appendJumpUrl(kpiBoard.getJumpUrl(), kpiBoard.getAppendFlag());
                        if (TextUtils.isEmpty(url_zbkb)) {
                            MyToast.show("指标看板，敬请期待");
                            return;
                        }
                        intent.putExtra("url", url_zbkb);
                        intent.putExtra("title", "指标看板");
                        startActivity(intent);
                        break;
                    }
                }
            }
        });


    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onRequestDataSuccess(int requestCode, String data) throws Exception {
        super.onRequestDataSuccess(requestCode, data);
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable throwable) throws Exception {
        // After the base handling, a failed request shows a network hint and dismisses the loading
        // indicator.
        super.onRequestDataFaild(requestCode, throwable);
        MyToast.show("请检查网络");
        mLoadingDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds the login prompt. The right button, "go to login", starts LoginActivity through the
     * given context. The left button, "not now", does nothing, and touching outside cancels the
     * dialog.
     */
    private void showLoginDialog(Context context) {
        MyAlertDialog myAlertDialog = new MyAlertDialog(context).setRightText("去登录").setLeftText("暂不登录").setContentText("请您先登录").setCanceledOnTouchOut(true);
        myAlertDialog.setCustomDialogListener(new MyDialogClickListener() {
            @Override
            public void clickRight(Dialog dialog, Object obj) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }

            @Override
            public void clickLeft(Dialog dialog, Object obj) {
            }
        });
    }
}
