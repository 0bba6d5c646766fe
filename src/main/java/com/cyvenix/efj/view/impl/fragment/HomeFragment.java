package com.cyvenix.efj.view.impl.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.HomePageBean;
import com.cyvenix.efj.modle.icon.IconBean;
import com.cyvenix.efj.modle.icon.MainIcon;
import com.cyvenix.efj.modle.icon.WdyxIcon;
import com.cyvenix.efj.presenter.LoginPresenter;
import com.cyvenix.efj.presenter.MePresenter;
import com.cyvenix.efj.presenter.MsgRemindPresenter;
import com.cyvenix.efj.utils.Dp2PxUtils;
import com.cyvenix.efj.utils.FormatUtils;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.PackageUtils;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.adapter.MomentAdapter;
import com.cyvenix.efj.view.adapter.MyGridViewAdapter;
import com.cyvenix.efj.view.adapter.RcmdProRvAdapter;
import com.cyvenix.efj.view.base.activity.BaseActivity;
import com.cyvenix.efj.view.base.fragment.BaseFragment;
import com.cyvenix.efj.view.impl.activity.InsuranceStoreActivity;
import com.cyvenix.efj.view.impl.activity.InsureActivity;
import com.cyvenix.efj.view.impl.activity.MainActivity;
import com.cyvenix.efj.view.impl.activity.MomentListActivity;
import com.cyvenix.efj.view.impl.activity.MoreFunctionActivity;
import com.cyvenix.efj.view.impl.activity.MsgDetailActivity;
import com.cyvenix.efj.view.impl.activity.MsgRemindActivity;
import com.cyvenix.efj.view.impl.activity.clockIn.ClockInMainActivity;
import com.cyvenix.efj.view.impl.activity.commission.CommissionGXActivity;
import com.cyvenix.efj.view.impl.activity.commission.CommissionYBActivity;
import com.cyvenix.efj.view.impl.activity.login.LoginActivity;
import com.cyvenix.efj.view.impl.activity.onlineExclusive.OnlineExclusiveActivity;
import com.cyvenix.efj.view.impl.activity.secPurchaseCustomer.SecPurchaseCustomerActivity;
import com.cyvenix.efj.view.impl.servicebroadcast.steps.StepService;
import com.cyvenix.efj.view.widget.HeadMarqueeView;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.cyvenix.efj.view.widget.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.view.RoundImageView;
import com.lorrito.loadingdialog.LoadingDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import butterknife.BindView;

/**
 * 首页fragment
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.mBanner)
    Banner mBanner;

    @BindView(R.id.gv_functions)
    GridView gv_functions;//gridview：功能

    @BindView(R.id.mLl_fun_menu)
    LinearLayout mLlFunMenu;//功能菜单

    @BindView(R.id.rl_logo)
    RelativeLayout rl_logo;

    @BindView(R.id.myScrollView)
    ObservableScrollView myScrollView;//轮播banner所在scrollview

    @BindView(R.id.ll_topBlock)
    LinearLayout ll_topBlock;//包裹头部搜索与消息的布局

    @BindView(R.id.view_null_title_white)
    View view_null_title_white;

    @BindView(R.id.rv_msg)
    RelativeLayout rv_msg;
    @BindView(R.id.iv_msg)
    ImageView iv_msg;//信息图标
    @BindView(R.id.tv_msg_count)
    TextView tv_msg_count;//未读数量
    @BindView(R.id.tv_msg_count1)
    TextView tv_msg_count1;//未读数量（超过99）

    @BindView(R.id.marqueeView)
    HeadMarqueeView marqueeView;//热点咨询跑马灯

    @BindView(R.id.rv_moment)
    RecyclerView rv_moment;//海报分享RecyclerView

    @BindView(R.id.tv_moment_more)
    TextView tv_moment_more;//海报分享更多

    @BindView(R.id.home_ll_pro_recommend)
    LinearLayout home_ll_pro_recommend;//热点资讯布局--总布局
    @BindView(R.id.rv_recommend)
    RecyclerView rv_recommend;//热点资讯RecyclerView
    @BindView(R.id.tv_gdzx2)
    TextView tv_gdzx2;//热点资讯更多

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    //热点资讯，无网状态图
    @BindView(R.id.iv_nonet_xxzx)
    ImageView iv_nonet_xxzx;

    //海报分享，无网状态图
    @BindView(R.id.iv_nonet_xxzx_moment)
    ImageView iv_nonet_moment;

    private RcmdProRvAdapter rcmdProRvAdapter;

    public boolean aboveBanner = true;

    private boolean hasUnreadMsg = false; // 是否有未读消息

    private int REQUESTCODE_MSG = 702;

    private Intent intent;

    private LoadingDialog mLoadingDialog;//加载菊花控件

    private IconBean iconBean;

    private IconBean.IconList iconList;

    private List<MainIcon> mainIcons;

    private List<WdyxIcon> wdyxIcons;

    private MyGridViewAdapter adapter_gv;

    private MePresenter mMePresenter;

    private LoginPresenter mLoginPresenter;

    private HomePageBean homePageBean;//数据模型

    private HomePageBean.DataBean dataBean;

    private List<HomePageBean.DataBean.LBT> lbtList;//轮播图片数据

    private List<HomePageBean.DataBean.XXZX> xxzxList;//推荐专区

    private List<HomePageBean.DataBean.XXTZ> noticeList;//信息跑马灯

    private List<String> messages;//跑马灯标题

    public static boolean mHomeNeedReload;//首页是否需要重新加载数据，false不需要，true需要

    private List<HomePageBean.DataBean.PYQZS> momentList;//朋友圈海报

    private MomentAdapter mMomentAdapter;

    private HomePageBean.DataBean.Touch touch;

    private String touchUrl;

    private HomePageBean.DataBean.PolicyArrange policyArrange;

    private HomePageBean.DataBean.BankTrain bankTrain;

    private HomePageBean.DataBean.Zys zys;

    private HomePageBean.DataBean.MyCustomer myCustomer;

    private HomePageBean.DataBean.WorkLog workLog;

    private HomePageBean.DataBean.KpiBoard kpiBoard;

    private HomePageBean.DataBean.Month month;

    private HomePageBean.DataBean.ProductShow productShow;

    private HomePageBean.DataBean.PopularConsultation popularConsultation;

    private HomePageBean.DataBean.TrainPlatform trainPlatform;

    /**
     * 更多推荐是否收藏
     */
    private String collectionFlag;

    public void updateData(HomePageBean.DataBean datas) {
        this.dataBean = datas;
        lbtList = datas.getBanner();
    }

    public boolean isAboveBanner() {
        return aboveBanner;
    }

    public void setFunctionMenuVisible(int flag) {
        mLlFunMenu.setVisibility(flag);
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("aboveBanner", aboveBanner);
        outState.putBoolean("aboveBanner2", MyApplication.isAbove);
        outState.putBoolean("hasUnreadMsg", hasUnreadMsg);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        MyApplication.isAbove = true;
        if (savedInstanceState != null) {
            aboveBanner = savedInstanceState.getBoolean("aboveBanner", true);
            MyApplication.isAbove = savedInstanceState.getBoolean("aboveBanner2", true);
            hasUnreadMsg = savedInstanceState.getBoolean("hasUnreadMsg", false);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

    }

    @Override
    public void onResume() {

        String saleChannel = SPUtils.getString("saleChannel", "");
        if (!TextUtils.isEmpty(saleChannel) && "Y".equals(saleChannel)) {
            setFunctionMenuVisible(View.GONE);
            iv_msg.setVisibility(View.GONE);
        } else {
            setFunctionMenuVisible(View.VISIBLE);
            iv_msg.setVisibility(View.VISIBLE);
        }

        if (mHomeNeedReload) {
            mHomeNeedReload = false;
            /**
             * 初始化顶部按钮状态--首页
             */
            ((MainActivity) getActivity()).initBottom();
            requestData();

        }
        super.onResume();
    }

    @Override
    public void goToLogin() {
        ((BaseActivity) getActivity()).goToLogin();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_home;
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void initView(View view) {
        mMePresenter = new MePresenter(this);
        mLoginPresenter = new LoginPresenter(this);
        mLoadingDialog = new LoadingDialog(getActivity());

        //下拉刷新
        mRefreshLayout.setHeaderMaxDragRate(3);
        mRefreshLayout.setDragRate(1);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //activity+service的方式
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    if (ContextCompat.checkSelfPermission(MyApplication.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        StepService.selfRefresh = true;
                        Intent intentStepService = new Intent(getActivity(), StepService.class);
                        //8.0以上仅在app处于前台时启动服务
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (PackageUtils.appRunningForeground(getActivity())) {
                                getActivity().startService(intentStepService);
                            }
                        } else {
                            getActivity().startService(intentStepService);
                        }
                    } else {
                        String[] mPermissionList = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        ActivityCompat.requestPermissions(getActivity(), mPermissionList, 33);
                    }
                }
                requestData();
            }
        });
        myScrollView.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                int heightBar = mBanner.getMeasuredHeight() - ll_topBlock.getMeasuredHeight();
                if (heightBar == 0) {
                    heightBar = 500;
                }
                if (scrollView.getScrollY() <= 50) {
                    aboveBanner = true;
                    MyApplication.isAbove = true;
                    view_null_title_white.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    ll_topBlock.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    rl_logo.setVisibility(View.INVISIBLE);
                    iv_msg.setImageResource(hasUnreadMsg ? R.drawable.msg_unread : R.drawable.msg);
                } else if (scrollView.getScrollY() > 50 && scrollView.getScrollY() <= heightBar) {
                    int alpha = (scrollView.getScrollY() - 50) * 255 / (heightBar - 50);
                    aboveBanner = true;
                    MyApplication.isAbove = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        try {
                            Class clazz = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                            Field field = clazz.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                            int darkModeFlag = field.getInt(clazz);
                            Method setExtraFlags = getActivity().getWindow().getClass().getMethod("setExtraFlags", int.class, int.class);
                            setExtraFlags.invoke(getActivity().getWindow(), 0, darkModeFlag);//清除黑色字体
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
                    } else if (Build.VERSION.SDK_INT >= 19) {
                        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    }
                    view_null_title_white.setBackgroundColor(Color.argb(alpha, alpha, alpha, alpha));
                    ll_topBlock.setBackgroundColor(Color.argb(alpha, alpha, alpha, alpha));
                    rl_logo.setVisibility(View.INVISIBLE);
                    iv_msg.setImageResource(hasUnreadMsg ? R.drawable.msg_unread : R.drawable.msg);

                } else if (scrollView.getScrollY() > heightBar) {
                    aboveBanner = false;
                    MyApplication.isAbove = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        try {
                            Class clazz = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                            Field field = clazz.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                            int darkModeFlag = field.getInt(clazz);
                            Method setExtraFlags = getActivity().getWindow().getClass().getMethod("setExtraFlags", int.class, int.class);
                            setExtraFlags.invoke(getActivity().getWindow(), darkModeFlag, darkModeFlag);//设置黑色字体
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorStatusBarGray));
                    } else if (Build.VERSION.SDK_INT >= 19) {
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    }
                    view_null_title_white.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    ll_topBlock.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    rl_logo.setVisibility(View.VISIBLE);
                    iv_msg.setImageResource(hasUnreadMsg ? R.drawable.msg_unreadb : R.drawable.msgb);
                }
            }
        });

        view_null_title_white.setBackgroundColor(Color.argb(0, 255, 255, 255));

        //消息
        rv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!SPUtils.getBoolean("login", false)) {
                    showLoginDialog(getActivity());
                    return;
                }


                String saleChannel = SPUtils.getString("saleChannel", "");
                if (!TextUtils.isEmpty(saleChannel) && "Y".equals(saleChannel.toUpperCase())) {
                    MyToast.show("该功能仅代理人使用");
                } else {
                    Intent intent = new Intent(getActivity(), MsgRemindActivity.class);
                    startActivityForResult(intent, REQUESTCODE_MSG);
                }
            }
        });

        //初始化跑马灯
        noticeList = new ArrayList<>();
        marqueeView.setOnItemClickListener(new HeadMarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                if (noticeList != null && noticeList.size() > 0) {
                    String type = noticeList.get(position).getType();
                    if (type != null && "6".equals(type)) {

                        Intent intentInsured = new Intent(getActivity(), InsuranceStoreActivity.class);
                        intentInsured.putExtra("pageType", 5);
                        String messageUrl = noticeList.get(position).getMessageUrl();

                        //点击跳转url地址为null
                        if (TextUtils.isEmpty(messageUrl)) {
                            MyLogger.i("热门资讯url地址", "第" + (position + 1) + "条，跳转链接为null");
                        } else {
                            intentInsured.putExtra("url", messageUrl);
                        }

                        intentInsured.putExtra("title", "热门资讯");
                        if (!TextUtils.isEmpty(messageUrl)) {
                            intentInsured.putExtra("shareUrl", messageUrl); // 分享链接
                        }

                        String messageTitle = noticeList.get(position).getMessageTitle();
                        if (!TextUtils.isEmpty(messageTitle)) {
                            intentInsured.putExtra("shareTitle", messageTitle);
                        }

                        String messageContent = noticeList.get(position).getMessageContent();
                        if (!TextUtils.isEmpty(messageContent)) {
                            intentInsured.putExtra("shareDes", messageContent);
                        }

                        String image = noticeList.get(position).getImage();
                        if (!TextUtils.isEmpty(image)) {
                            intentInsured.putExtra("sharePic", image);
                        }

                        String sendCode = noticeList.get(position).getSendCode();
                        if (!TextUtils.isEmpty(sendCode)) {
                            intentInsured.putExtra("newsId", sendCode);
                        }

                        intentInsured.putExtra("moduleName", "热门资讯");
                        intentInsured.putExtra("categoryName", "");

                        if (!TextUtils.isEmpty(sendCode)) {
                            intentInsured.putExtra("contentId", sendCode);
                        }
                        intentInsured.putExtra("staType", "0");
                        getActivity().startActivity(intentInsured);

                    } else {
                        String messageUrl = noticeList.get(position).getMessageUrl();
                        String sendCode = noticeList.get(position).getSendCode();
                        //消息详情页，根据消息表url是否为空区分跳转
                        Intent intent = new Intent(getActivity(), MsgDetailActivity.class);
                        if (TextUtils.isEmpty(messageUrl)) {
                            intent.putExtra("pageType", 0);
                        } else {
                            intent.putExtra("pageType", 1);
                        }
                        intent.putExtra("messageId", sendCode);
                        intent.putExtra("messageType", type);
                        getActivity().startActivity(intent);

                        /**
                         * 更新该条消息的阅读状态
                         */
                        List<Map<String, String>> list = new ArrayList<>();
                        Map<String, String> map = new HashMap<>();
                        map.put("type", type);
                        map.put("sendCode", sendCode);
                        list.add(map);

                        JSONArray jsonArray = new JSONArray(list);
                        String mMsgTypeJson = jsonArray.toString();
                        String agentCode = SPUtils.getString("agentCode", "");
                        MsgRemindPresenter mMsgRemindPresenter = new MsgRemindPresenter(HomeFragment.this);
                        mMsgRemindPresenter.setReadSelect(agentCode, mMsgTypeJson, 87006);
                    }
                }
            }
        });

        //朋友圈海报分享
        momentList = new ArrayList<>();
        mMomentAdapter = new MomentAdapter(getActivity(), momentList);//初始化海报分享适配器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_moment.setLayoutManager(linearLayoutManager);
        rv_moment.setAdapter(mMomentAdapter);

        //海报分享更多按钮
        tv_moment_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MomentListActivity.class);
                getActivity().startActivity(intent);
            }
        });

        //热门资讯
        xxzxList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager_recommend = new LinearLayoutManager(getActivity());
        linearLayoutManager_recommend.setOrientation(LinearLayoutManager.VERTICAL);
        rv_recommend.setLayoutManager(linearLayoutManager_recommend);
        rcmdProRvAdapter = new RcmdProRvAdapter(getActivity(), xxzxList);
        rv_recommend.setAdapter(rcmdProRvAdapter);
        //热点资讯更多
        tv_gdzx2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InsuranceStoreActivity.class);
                String url = "https://app.example/base/#/NewsList?session=" + SPUtils.getString("session", "");
                if (TextUtils.isEmpty(url)) {
                    MyLogger.i("热门资讯url地址", "跳转链接为null");
                } else {
                    intent.putExtra("pageType", 4);
                    intent.putExtra("url", url);
                    intent.putExtra("title", "热门资讯");
                    getActivity().startActivity(intent);
                }
            }
        });

        // 初始化gridview center
        adapter_gv = new MyGridViewAdapter(getActivity(), gv_functions, mainIcons);
        int rowNumber = MyGridViewAdapter.ROW_NUMBER;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gv_functions.getLayoutParams();
        params.height = (int) Dp2PxUtils.dp2px(rowNumber * 90.0F);
        gv_functions.setLayoutParams(params);
        gv_functions.setAdapter(adapter_gv);
        gv_functions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                LinearLayout layout = (LinearLayout) view;
                TextView textView = (TextView) layout.getChildAt(1);
                String gvItemTitle = textView.getText().toString().trim();

                //获取已经保存的agentCode
                String mAgentCode = SPUtils.getString("agentCode", "");
                String saleChannel = SPUtils.getString("saleChannel", "");
                switch (gvItemTitle) {
                    case "我的客户"://我的客户
                        if (!SPUtils.getBoolean("login", false)) {
                            showLoginDialog(getActivity());
                            return;
                        }
                        Intent customerIntent = new Intent(getActivity(), InsuranceStoreActivity.class);
                        String customerUrl = myCustomer == null ? "" : FormatUtils.appendJumpUrl(myCustomer.getJumpUrl(), myCustomer.getAppendFlag());
                        if (TextUtils.isEmpty(customerUrl)) {
                            MyToast.show("我的客户，敬请期待");
                            return;
                        } else {
                            customerIntent.putExtra("url", customerUrl);
                            customerIntent.putExtra("title", "我的客户");
                            startActivity(customerIntent);
                        }

                        break;
                    case "续期查询"://续期查询
                        if (!SPUtils.getBoolean("login", false)) {
                            showLoginDialog(getActivity());
                            return;
                        }
                        Intent monthIntent = new Intent(getActivity(), InsuranceStoreActivity.class);
                        String monthUrl = month == null ? "" : FormatUtils.appendJumpUrl(month.getJumpUrl(), month.getAppendFlag());
                        if (TextUtils.isEmpty(monthUrl)) {
                            MyToast.show("续期查询，敬请期待");
                            return;
                        } else {
                            monthIntent.putExtra("url", monthUrl);
                            monthIntent.putExtra("title", "续期查询");
                            startActivity(monthIntent);
                        }
                        break;
                    case "保单管理"://保单管理

                        if (!SPUtils.getBoolean("login", false)) {
                            showLoginDialog(getActivity());
                            return;
                        }
                        Intent intent2 = new Intent(getActivity(), InsuranceStoreActivity.class);
                        String policyArrangeUrl = policyArrange == null ? "" : FormatUtils.appendJumpUrl(policyArrange.getJumpUrl(), policyArrange.getAppendFlag());
                        if (TextUtils.isEmpty(policyArrangeUrl)) {
                            MyToast.show("保单管理，敬请期待");
                            return;
                        } else {
                            intent2.putExtra("url", policyArrangeUrl);
                            intent2.putExtra("title", "保单管理");
                            startActivity(intent2);
                        }
                        break;
                    case "考勤打卡"://考勤打卡
                        if (!SPUtils.getBoolean("login", false)) {
                            showLoginDialog(getActivity());
                            return;
                        }
                        intent = new Intent(getActivity(), ClockInMainActivity.class);
                        intent.putExtra("touchUrl", touchUrl);
                        startActivity(intent);


                        break;
                    case "建议书"://建议书
                        if (!SPUtils.getBoolean("login", false)) {
                            showLoginDialog(getActivity());
                            return;
                        }

                        Intent intentInsured = new Intent(getActivity(), InsuranceStoreActivity.class);
                        String zysUrl = zys == null ? "" : FormatUtils.appendJumpUrl(zys.getJumpUrl(), zys.getAppendFlag());
                        if (TextUtils.isEmpty(zysUrl)) {
                            MyToast.show("建议书，敬请期待");
                            return;
                        } else {
                            intentInsured.putExtra("url", zysUrl);
                            intentInsured.putExtra("title", "建议书");
                            startActivity(intentInsured);
                        }
                        break;
                    case "在线投保"://在线投保

                        if (!SPUtils.getBoolean("login", false)) {
                            showLoginDialog(getActivity());
                            return;
                        }

                        String insureUrl = SPUtils.getString("ta_insureUrl", "");
                        if (TextUtils.isEmpty(insureUrl)) {
                            MyToast.show("url为空，请检查网络并下拉刷新");
                            return;
                        }
                        intent = new Intent(getActivity(), InsureActivity.class);
                        intent.putExtra("url", insureUrl);
                        intent.putExtra("pageType", 0);
                        intent.putExtra("from", "home");
                        intent.putExtra("agentCode", mAgentCode == null ? "" : mAgentCode);
                        getActivity().startActivity(intent);

                        break;
                    case "海报分享"://海报分享

                        Intent intent3 = new Intent(getActivity(), MomentListActivity.class);
                        startActivity(intent3);

                        break;
                    case "热门资讯"://热点资讯

                        Intent intentInsured2 = new Intent(getActivity(), InsuranceStoreActivity.class);

                        String popularConsultationUrl = popularConsultation == null ? "" : FormatUtils.appendJumpUrl(popularConsultation.getJumpUrl(), popularConsultation.getAppendFlag());
                        if (TextUtils.isEmpty(popularConsultationUrl)) {
                            MyToast.show("热门资讯，敬请期待");
                            return;
                        } else {
                            intentInsured2.putExtra("pageType", 4);
                            intentInsured2.putExtra("url", popularConsultationUrl);
                            intentInsured2.putExtra("title", "热门资讯");
                            startActivity(intentInsured2);
                        }
                        break;
                    case "培训平台"://培训平台
                        if (!SPUtils.getBoolean("login", false)) {
                            showLoginDialog(getActivity());
                            return;
                        }
                        Intent intentTrain = new Intent(getActivity(), InsuranceStoreActivity.class);
                        String trainPlatformUrl = trainPlatform == null ? "" : FormatUtils.appendJumpUrl(trainPlatform.getJumpUrl(), trainPlatform.getAppendFlag());
                        if (TextUtils.isEmpty(trainPlatformUrl)) {
                            MyToast.show("培训平台，敬请期待");
                            return;
                        } else {
                            intentTrain.putExtra("url", trainPlatformUrl);
                            intentTrain.putExtra("title", "培训平台");
                            startActivity(intentTrain);
                        }
                        break;
                    case "业绩查询"://业绩查询
                        MyToast.show("业绩查询，敬请期待");
                        break;
                    case "银行培训"://银行培训
                        Intent intentBankTrain = new Intent(getActivity(), InsuranceStoreActivity.class);
                        String bankTrainUrl = bankTrain == null ? "" : FormatUtils.appendJumpUrl(bankTrain.getJumpUrl(), bankTrain.getAppendFlag());
                        if (TextUtils.isEmpty(bankTrainUrl)) {
                            MyToast.show("银行培训，敬请期待");
                            return;
                        } else {
                            intentBankTrain.putExtra("url", bankTrainUrl);
                            intentBankTrain.putExtra("title", "银行培训");
                            startActivity(intentBankTrain);
                        }
                        break;
                    case "产说会"://产说会
                        Intent intentProductShow = new Intent(getActivity(), InsuranceStoreActivity.class);
                        String productShowUrl = productShow == null ? "" : FormatUtils.appendJumpUrl(productShow.getJumpUrl(), productShow.getAppendFlag());
                        if (TextUtils.isEmpty(productShowUrl)) {
                            MyToast.show("产说会，敬请期待");
                            return;
                        } else {
                            intentProductShow.putExtra("url", productShowUrl);
                            intentProductShow.putExtra("title", "产说会");
                            startActivity(intentProductShow);
                        }
                        break;
                    case "工作日志"://工作日志
                        Intent intentWorkLog = new Intent(getActivity(), InsuranceStoreActivity.class);
                        String workLogUrl = workLog == null ? "" : FormatUtils.appendJumpUrl(workLog.getJumpUrl(), workLog.getAppendFlag());
                        if (TextUtils.isEmpty(workLogUrl)) {
                            MyToast.show("工作日志，敬请期待");
                            return;
                        } else {
                            intentWorkLog.putExtra("url", workLogUrl);
                            intentWorkLog.putExtra("title", "工作日志");
                            startActivity(intentWorkLog);
                        }
                        break;
                    case "指标看板"://指标看板
                        Intent intentKpiBoard = new Intent(getActivity(), InsuranceStoreActivity.class);
                        String kpiBoardUrl = kpiBoard == null ? "" : FormatUtils.appendJumpUrl(kpiBoard.getJumpUrl(), kpiBoard.getAppendFlag());
                        if (TextUtils.isEmpty(kpiBoardUrl)) {
                            MyToast.show("指标看板，敬请期待");
                            return;
                        } else {
                            intentKpiBoard.putExtra("url", kpiBoardUrl);
                            intentKpiBoard.putExtra("title", "指标看板");
                            startActivity(intentKpiBoard);
                        }
                        break;
                    case "更多"://更多

                        Intent intent4 = new Intent(getActivity(), MoreFunctionActivity.class);

                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("wdyxIcons", (ArrayList<? extends Parcelable>) wdyxIcons);
                        bundle.putString("touchUrl", touchUrl);
                        bundle.putParcelable("policyArrange", policyArrange);
                        bundle.putParcelable("bankTrain", bankTrain);
                        bundle.putParcelable("zys", zys);
                        bundle.putParcelable("myCustomer", myCustomer);
                        bundle.putParcelable("workLog", workLog);
                        bundle.putParcelable("kpiBoard", kpiBoard);
                        bundle.putParcelable("month", month);
                        bundle.putParcelable("productShow", productShow);
                        bundle.putParcelable("popularConsultation", popularConsultation);
                        bundle.putParcelable("trainPlatform", trainPlatform);

                        intent4.putExtras(bundle);

                        if (TextUtils.isEmpty(collectionFlag)) {
                            intent4.putExtra("collectionFlag", "");
                        } else {
                            intent4.putExtra("collectionFlag", collectionFlag);
                        }

                        getActivity().startActivityForResult(intent4, 107);


                        break;

                    case "佣金查询"://佣金查询
                        if (!SPUtils.getBoolean("login", false)) {
                            showLoginDialog(getActivity());
                            return;
                        }
                        if ("3".equals(SPUtils.getString("saleChannel", ""))) {
                            Intent commissionIntent = new Intent(getActivity(), CommissionYBActivity.class);
                            getActivity().startActivity(commissionIntent);
                        } else if ("1".equals(SPUtils.getString("saleChannel", ""))) {
                            Intent commissionIntent = new Intent(getActivity(), CommissionGXActivity.class);
                            getActivity().startActivity(commissionIntent);
                        } else {
                            MyToast.show("当前渠道暂不可用");
                        }
                        break;

                    case "互联网专属"://互联网专属
                        if (!SPUtils.getBoolean("login", false)) {
                            showLoginDialog(getActivity());
                            return;
                        }

                        Intent intentOnlineExclusive = new Intent(getActivity(), OnlineExclusiveActivity.class);
                        startActivity(intentOnlineExclusive);

                        break;
                    case "二开客户"://二开客户
                        if (!SPUtils.getBoolean("login", false)) {
                            showLoginDialog(getActivity());
                            return;
                        }

                        Intent intentSecPurchaseCustomerActivity = new Intent(getActivity(), SecPurchaseCustomerActivity.class);
                        startActivity(intentSecPurchaseCustomerActivity);

                        break;
                    default:
                        break;
                }
            }
        });

        //Home轮播图

        int windowWidth = UIUtils.getWindowPx()[0];
        //设置图片加载器
        mBanner.setBannerStyle(1);//设置样式
        mBanner.setImageLoader(new ImageLoader() {

            @Override
            public void displayImage(Context context, Object path, RoundImageView imageView) {
                /**
                 注意：
                 返回的图片路径为Object类型，这里强转成轮播数据类型
                 */

                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setBorderRadius(0);

                Glide.with(context).load(((HomePageBean.DataBean.LBT) path).getImageUrl())
                        .apply(new RequestOptions().error(R.drawable.check_query).placeholder(R.drawable.check_query))
                        .into(imageView);
                MyLogger.i("img", ((HomePageBean.DataBean.LBT) path).getImageUrl());

            }
        });

        // 设置是否自动轮播（不设置则默认自动）
        mBanner.isAutoPlay(true);
        // 设置轮播时间
        mBanner.setDelayTime(3000);//毫秒
        // 设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                String funEmun = lbtList.get(position).getFunEmun();
                String jumpUrl = lbtList.get(position).getJumpUrl();
                if (!TextUtils.isEmpty(funEmun)) {
                    MyLogger.i("HomeFragment", "当前轮播图为跳转本地功能，枚举码为：" + funEmun);
                } else if (!TextUtils.isEmpty(jumpUrl)) {
                    MyLogger.i("HomeFragment", "当前轮播图为跳转H5页面，跳转地址为：" + jumpUrl);
                    String flag = lbtList.get(position).getFlag();//是否需要登录后才可查看
                    String title_banner = lbtList.get(position).getContent();
                    if ("Y".equals(flag)) {
                        if (!SPUtils.getBoolean("login", false)) {
                            showLoginDialog(getActivity());
                            return;
                        }
                    }

                    //跳转链接的appendFlag字段
                    String appendFlag = lbtList.get(position).getAppendFlag();
                    String newUrl = "";
                    //获取已经保存的agentCode & orgCode
                    String mAgentCode = SPUtils.getString("agentCode", "");
                    String orgCode = SPUtils.getString("orgCode", "");

                    //跳转链接为null或""等异常情况
                    if (appendFlag == null || "".equals(appendFlag)) {
                        MyToast.show("appendFlag为空");
                        return;
                    } else if ("0".equals(appendFlag)) {
                        //url地址后不拼手机号等信息
                        newUrl += jumpUrl;
                    } else if ("1".equals(appendFlag)) {
                        //url地址后只追加手机号
                        newUrl += jumpUrl + "?agentCode=" + mAgentCode;
                    } else if ("2".equals(appendFlag)) {
                        //url地址后追加手机号及登录代理人所属机构号
                        newUrl += jumpUrl + "?agentCode=" + mAgentCode + "&manageCom=" + orgCode;
                    } else if ("3".equals(appendFlag)) {
                        //续期、保单、业绩查询所需要的网址
                        newUrl += "https://app.example/base/#/" + jumpUrl;

                    } else if ("4".equals(appendFlag)) {
                        //扫一扫
                        newUrl += "https://app.example/base/#/LoadImage";
                    } else if ("7".equals(appendFlag)) {
                        //活动，不拼接地址
                    } else {
                        newUrl += "";
                        MyLogger.e("HomeFragment", "banner返回外链拼接参数字段错误！");
                    }

                    intent = new Intent(getActivity(), InsuranceStoreActivity.class);
                    if ("4".equals(appendFlag)) {
                        // 扫一扫
                        intent.putExtra("pageType", 14);
                        intent.putExtra("picUrl", jumpUrl);
                    } else {
                        intent.putExtra("pageType", 0);
                    }

                    intent.putExtra("url", newUrl);
                    intent.putExtra("title", title_banner);
                    getActivity().startActivity(intent);
                } else {
                    MyLogger.i("HomeFragment", "当前轮播图参数错误!");
                }
            }
        });
        mBanner.start();//banner设置方法全部调用完毕时最后调用

    }

    /**
     * 首页数据分发
     */
    @Override
    public void initData() {
        super.initData();

        requestData();

    }

    /**
     * 首页数据分发
     */
    private void requestData() {

        if (mLoginPresenter != null && mLoadingDialog != null) {
            String mAgentCode = SPUtils.getString("agentCode", "");
            mLoadingDialog.show();
            mLoginPresenter.queryIcons(PackageUtils.getVersionName(getActivity()), 87002);
            mLoginPresenter.queryForAll(mAgentCode, 87005);
            if (SPUtils.getBoolean("login", false) && !TextUtils.isEmpty(mAgentCode)) {
                mLoginPresenter.queryMessage(mAgentCode, 87004);
            }
        }
    }

    /**
     * 设置消息未读数图标
     *
     * @param hasReadMsg 是否存在未读消息
     * @param aAboveBar  是否位于上方
     * @param msgCount   消息条数
     */
    public void setMessageImg(boolean hasReadMsg, boolean aAboveBar, int msgCount) {
        if (hasReadMsg && aAboveBar) {//存在未读消息，且在上方
            iv_msg.setImageResource(R.drawable.msg);
            //消息条数
            if (msgCount > 99) {
                tv_msg_count.setVisibility(View.GONE);
                tv_msg_count1.setVisibility(View.VISIBLE);
            } else {
                if (msgCount == 0) {
                    tv_msg_count.setVisibility(View.GONE);
                } else {
                    tv_msg_count.setText("" + msgCount);
                    tv_msg_count.setVisibility(View.VISIBLE);
                }
                tv_msg_count1.setVisibility(View.GONE);
            }
        } else if (hasReadMsg && !aAboveBar) {//在下方
            iv_msg.setImageResource(R.drawable.msgb);
            if (msgCount > 99) {
                tv_msg_count.setVisibility(View.GONE);
                tv_msg_count1.setVisibility(View.VISIBLE);
            } else {
                if (msgCount == 0) {
                    tv_msg_count.setVisibility(View.GONE);
                } else {
                    tv_msg_count.setText("" + msgCount);
                    tv_msg_count.setVisibility(View.VISIBLE);
                }
                tv_msg_count1.setVisibility(View.GONE);
            }
        } else if (!hasReadMsg && aAboveBar) {//在上方
            iv_msg.setImageResource(R.drawable.msg);
            tv_msg_count.setVisibility(View.GONE);
            tv_msg_count1.setVisibility(View.GONE);
        } else if (!hasReadMsg && !aAboveBar) {//在下方
            iv_msg.setImageResource(R.drawable.msgb);
            tv_msg_count.setVisibility(View.GONE);
            tv_msg_count1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestDataSuccess(int requestCode, String data) throws Exception {
        super.onRequestDataSuccess(requestCode, data);
        switch (requestCode) {
            case 87002:
                mLoadingDialog.dismiss();
                //json解析为javabean
                String iconsStr = data;
                // 初始化功能ICON
                iconBean = (IconBean) new IconBean().toBean(iconsStr);
                if (iconBean != null && iconBean.isSuccess() && iconBean.getData() != null) {
                    iconList = iconBean.getData();
                    mainIcons = iconList.getMainIcons();
                    wdyxIcons = iconList.getWdyxIcons();
                    adapter_gv.update(mainIcons);
                } else {
                    MyLogger.e(getClass().getSimpleName(), "图标数据加载失败");
                }
                break;
            case 87004:

                JSONObject jsonObject = new JSONObject(data);
                boolean datasuccess = (Boolean) jsonObject.get("success");
                if (datasuccess) {
                    JSONObject data2 = jsonObject.getJSONObject("data");
                    String flag = data2.get("flag").toString();
                    int count = Integer.parseInt(data2.get("count").toString());
                    if (flag != null) {
                        //0存在未读数据
                        if ("0".equals(flag)) {
                            hasUnreadMsg = true;
                        } else {
                            hasUnreadMsg = false;
                        }
                        setMessageImg("0".equals(flag), aboveBanner, count);
                    }

                } else {
                    MyToast.show(jsonObject.get("message").toString());
                }
                break;
            case 87005:
                homePageBean = (HomePageBean) new HomePageBean().toBean(data);
                if (homePageBean != null && homePageBean.success) {//联网成功

                    dataBean = homePageBean.data;
                    lbtList = dataBean.getBanner();
                    xxzxList = dataBean.getXinxizixun();//热门资讯列表
                    noticeList = dataBean.getXinxizixungundong();//滚动消息
                    List<HomePageBean.DataBean.PYQZS> friendZone = dataBean.getFriendZone();//海报分享
                    collectionFlag = dataBean.getCollectionFlag();
                    touch = dataBean.getTouch();
                    touchUrl = dataBean.getTouch().getJumpUrl();

                    policyArrange = dataBean.getPolicyArrange();
                    bankTrain = dataBean.getBankTrain();
                    zys = dataBean.getZys();
                    myCustomer = dataBean.getMyCustomer();
                    workLog = dataBean.getWorkLog();
                    kpiBoard = dataBean.getKpiBoard();
                    month = dataBean.getMonth();
                    productShow = dataBean.getProductShow();
                    popularConsultation = dataBean.getPopularConsultation();
                    trainPlatform = dataBean.getTrainPlatform();

                    // 存储在线投保链接
                    SPUtils.remove("ta_insureUrl");
                    SPUtils.saveString("ta_insureUrl",
                            (dataBean != null && dataBean.getInsuredUrl() != null && dataBean.getInsuredUrl().getJumpUrl() != null)
                                    ? dataBean.getInsuredUrl().getJumpUrl() : "");

                    mRefreshLayout.finishRefresh(true);
                    //刷新MainActivity中的首页数据
                    ((MainActivity) getActivity()).refreshHomepageDatabean(dataBean);

                    mBanner.update(dataBean.getBanner());

                    if (friendZone != null) {
                        mMomentAdapter.updateData(friendZone);
                    }

                    if (xxzxList != null) {
                        List<HomePageBean.DataBean.XXZX> list = new ArrayList<>();
                        for (int i = 0; i < xxzxList.size(); i++) {
                            if (i < 3)
                                list.add(xxzxList.get(i));
                        }
                        rcmdProRvAdapter.updateData(list);
                    }

                    messages = new ArrayList<>();
                    List<Boolean> list_flags = new ArrayList<>();
                    if (noticeList != null) {
                        for (int i = 0; i < noticeList.size(); i++) {
                            messages.add(noticeList.get(i).getMessageTitle().trim());
                            if (i == 0) {
                                list_flags.add(true);
                            } else {
                                list_flags.add(false);
                            }
                        }
                    }

                    marqueeView.setHeadPicShow(list_flags);
                    if (messages == null || messages.size() == 0)
                        messages.add("暂无消息");
                    marqueeView.startWithList(messages, R.anim.anim_bottom_in, R.anim.anim_top_out);

                    mLoadingDialog.dismiss();
                    // 联网成功后检查广告对话框
                    ((MainActivity) getActivity()).showAlertAdDialg();

                } else {//联网失败

                    ((MainActivity) getActivity()).refreshHomepageDatabean(dataBean);

                    MyToast.show(homePageBean.message);

                    mRefreshLayout.finishRefresh(false);
                    mLoadingDialog.dismiss();
                }

                if (xxzxList == null || xxzxList.size() == 0) {
                    //没有热点资讯，或者没有网络
                    home_ll_pro_recommend.setVisibility(View.GONE);
                    iv_nonet_xxzx.setVisibility(View.VISIBLE);
                } else {
                    //有热点资讯数据
                    home_ll_pro_recommend.setVisibility(View.VISIBLE);
                    iv_nonet_xxzx.setVisibility(View.GONE);
                }

                if (momentList == null || momentList.size() == 0) {
                    rv_moment.setVisibility(View.GONE);
                    iv_nonet_moment.setVisibility(View.VISIBLE);
                } else {
                    //有海报分享数据
                    rv_moment.setVisibility(View.VISIBLE);
                    iv_nonet_moment.setVisibility(View.GONE);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable error) throws Exception {
        super.onRequestDataFaild(requestCode, error);
        switch (requestCode) {
            case 87002:
                mLoadingDialog.dismiss();
                MyToast.show("网络错误，请稍后重试");
                break;
            case 87005:
                mLoadingDialog.dismiss();
                mRefreshLayout.finishRefresh(false);

                ((MainActivity) getActivity()).refreshHomepageDatabean(dataBean);
                MyToast.show(UIUtils.getString(R.string.network_error_text));

                if (xxzxList == null || xxzxList.size() == 0) {
                    //没有热点资讯，或者没有网络
                    home_ll_pro_recommend.setVisibility(View.GONE);
                    iv_nonet_xxzx.setVisibility(View.VISIBLE);
                }
                break;
            case 87004:
                if ("取消再次请求".equals(error.getMessage())) {
                    return;
                } else {
                    MyToast.show(UIUtils.getString(R.string.network_error_text));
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUESTCODE_MSG && resultCode == REQUESTCODE_MSG) {
            if (mLoginPresenter != null) {
                if (SPUtils.getBoolean("login", false)) {
                    String mAgentCode = SPUtils.getString("agentCode", "");
                    if (!TextUtils.isEmpty(mAgentCode)) {
                        mLoginPresenter.queryMessage(mAgentCode, 87004);
                    }
                }
            }

        }
    }

    private void showLoginDialog(Context context) {
        new MyAlertDialog(context).setRightText("去登录").setLeftText("暂不登录")
                .setContentText("请您先登录").setCanceledOnTouchOut(true)
                .setCustomDialogListener(new MyDialogClickListener() {
                    @Override
                    public void clickRight(Dialog dialog, Object data) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }

                    @Override
                    public void clickLeft(Dialog dialog, Object data) {
                    }
                });
    }
}
