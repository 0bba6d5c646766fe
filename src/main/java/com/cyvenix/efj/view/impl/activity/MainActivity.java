/*
 * Runs the app's main tab screen: a pager holding a home page, a web product page and a personal
 * page, under a bottom bar chosen by the stored sale channel. Startup is a chain of steps.
 * initData checks for a new version. A non-blocking result leads to a one-time storage permission
 * request and then to the privacy-policy dialog. Accepting the policy, together with home data
 * that has arrived, lets the advertisement dialog appear once per activity instance. Tab changes
 * restyle the status bar by SDK level and by a vendor window extension reached through reflection;
 * onNewIntent can force a logout, and debug builds open a dialog activity on a shake.
 */
package com.cyvenix.efj.view.impl.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.CheckAppUpdateBean;
import com.cyvenix.efj.modle.HomePageBean;
import com.cyvenix.efj.modle.LoginBean;
import com.cyvenix.efj.presenter.LoginPresenter;
import com.cyvenix.efj.presenter.UpdateappPresenter;
import com.cyvenix.efj.utils.Config;
import com.cyvenix.efj.utils.Dp2PxUtils;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.PackageUtils;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.TimeUtil;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.adapter.BaseFragmentPagerAdapter;
import com.cyvenix.efj.view.base.activity.BaseActivity;
import com.cyvenix.efj.view.base.fragment.BaseFragment;
import com.cyvenix.efj.view.impl.activity.advertisement.AdverActivity;
import com.cyvenix.efj.view.impl.activity.login.LoginActivity;
import com.cyvenix.efj.view.impl.activity.other.DialogActivity;
import com.cyvenix.efj.view.impl.fragment.BottomWebViewFragment;
import com.cyvenix.efj.view.impl.fragment.HomeFragment;
import com.cyvenix.efj.view.impl.fragment.MeFragment;
import com.cyvenix.efj.view.impl.servicebroadcast.steps.StepService;
import com.cyvenix.efj.view.impl.servicebroadcast.steps.StepShutdownReceiver;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.cyvenix.efj.view.widget.MyOnPageChangeListener;
import com.cyvenix.efj.view.widget.MyViewPager;
import com.cyvenix.efj.view.widget.RoundImageView;
import com.lorrito.loadingdialog.LoadingDialog;
import com.lorrito.myokhttp.OkHttpEngine;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import butterknife.BindView;

/**
 * Fills the BaseActivity hooks initView, initData and getLayoutId, and receives presenter results
 * through onRequestDataSuccess and onRequestDataFaild. Both switch on the request code: 87001 is
 * the module list, 87002 the home data and 87003 the update check.
 */
public class MainActivity extends BaseActivity {

    /**
     * Built on the first failed update check by showCheckVersionDialog and then reused. Once it is
     * non-null, later failures also toast, and a successful check dismisses it.
     */
    private MyAlertDialog checkVersionDialog;
    @BindView(R.id.vp_myviewpage)
    MyViewPager mVpMyviewpage;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.ll_bottom_gx)
    LinearLayout mLlBottom_gx;
    @BindView(R.id.ll_bottom_yb)
    LinearLayout mLlBottom_yb;
    @BindView(R.id.ll_bottom_zx)
    LinearLayout mLlBottom_zx;
    /**
     * The order is fixed by initViewPager: index 0 is HomeFragment, 1 is BottomWebViewFragment, 2
     * is MeFragment. BottomClick and onRequestDataSuccess cast by these indexes, so reordering
     * breaks those casts.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Kept in step with the pager by onPageSelected. initStatus, setStatusBarLightTransparent and
     * onKeyDown branch on its runtime type.
     */
    private BaseFragment mCurrentFragment;
    /**
     * Separate dialogs let the version check's spinner be dismissed without touching the one shown
     * for module or home requests.
     */
    private LoadingDialog mLoadingDialog, mCheckVersionLoadingDialog;
    private LoginPresenter mLoginPresenter;
    /**
     * Child count of whichever bar initBottom last picked; restBottom loops over exactly this many
     * tabs.
     */
    private int bottomChildCount;
    /**
     * Selected tab index. It survives initBottom reruns in onResume and goToLogin, so the
     * highlight is restored after the bar is rebuilt.
     */
    private int bottomPosition = 0;
    /**
     * Set true only by the retry button of the failure dialog. A successful check with retry set
     * makes HomeFragment reload, and every 87003 result resets it to false.
     */
    private boolean retry = false;
    /**
     * Null until a successful 87002 result or refreshHomepageDatabean. showAlertAdDialg does
     * nothing while it is null, and tabs 1 and 2 toast a hint.
     */
    private HomePageBean.DataBean homePageDataBean;
    private boolean policyShown = false;//用户是否同意隐私政策
    private boolean adShownCurrentOpen = false;//本次打开APP 是否已经弹出过 广告弹框

    @Override
    protected void initView() {
        // The pager must be built first because it sets mCurrentFragment, which initStatus reads.
        // initBottom must run before setBottomVisible because it decides which bar mLlBottom
        // refers to.
        initViewPager();
        initBottom();
        setBottomVisible(View.VISIBLE);

        initStatus();
        // checkNewVersion, reached from initData, shows mCheckVersionLoadingDialog, so these
        // objects must exist before initData runs.
        mLoadingDialog = new LoadingDialog(MainActivity.this);
        mCheckVersionLoadingDialog = new LoadingDialog(MainActivity.this);
        mLoginPresenter = new LoginPresenter(this);
    }

    /**
     * Styles the status bar for the fragment current at startup; after initViewPager that is
     * HomeFragment, so the first branch runs. That branch draws content under a transparent bar
     * and clears the vendor dark-text flag. Web and personal pages instead get dark icons on API
     * 23+ and a gray bar below it. Nothing happens while mCurrentFragment is null.
     */
    private void initStatus() {
        if (mCurrentFragment != null) {
            if (!(mCurrentFragment instanceof BottomWebViewFragment) && !(mCurrentFragment instanceof MeFragment)) {
                View decorView = getWindow().getDecorView();
                // The API 23+ and API 21+ branches apply identical flags. Only API 19–20 falls
                // back to FLAG_TRANSLUCENT_STATUS, since setStatusBarColor needs API 21.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                    decorView.setSystemUiVisibility(option);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(Color.TRANSPARENT);

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // 21表示5.0
                    // 两个Flag标志位一起表示（一个是让应用的主体内容占用系统状态栏的空间，
                    int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                    decorView.setSystemUiVisibility(option);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                } else {
                    if (Build.VERSION.SDK_INT >= 16) {
                        //  4.1+
                        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                        decorView.setSystemUiVisibility(option);
                    }
                    if (Build.VERSION.SDK_INT >= 19) {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    }
                }
                // Looks up a vendor window class and its dark-status-bar flag by reflection. Where
                // the class or method is absent, the exception is caught and only printed, so the
                // step does nothing there. Passing 0 and the flag clears dark text, while passing
                // the flag twice sets it.
                try {
                    //精确定位，确保一定是miui
                    Class clazz = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = clazz.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    int darkModeFlag = field.getInt(clazz);
                    getWindow().getClass().getMethod("setExtraFlags", int.class, int.class).invoke(getWindow(), 0, darkModeFlag);//清除黑色字体
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, available from API 23, asks for dark status bar
                // icons over a light background.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                try {
                    Class clazz = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = clazz.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    int darkModeFlag = field.getInt(clazz);
                    getWindow().getClass().getMethod("setExtraFlags", int.class, int.class).invoke(getWindow(), darkModeFlag, darkModeFlag);//设置黑色字体
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Below API 23 dark icons cannot be requested, so this uses the gray color
                // resource instead of transparent. BottomClick styles tabs 1 and 2 the same way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // 21表示5.0
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(getResources().getColor(R.color.colorStatusBarGray));

                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {//4.1+
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4+
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    }
                }
                try {
                    //精确定位，确保一定是miui
                    Class clazz = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = clazz.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    int darkModeFlag = field.getInt(clazz);
                    getWindow().getClass().getMethod("setExtraFlags", int.class, int.class).invoke(getWindow(), 0, darkModeFlag);//清除黑色字体
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Picks one of three bars by the stored saleChannel: "13" shows the zx bar, "3" the yb bar,
     * and any other value, including the empty string left by goToLogin, the gx bar. The unused
     * bars become GONE. mLlBottom is reassigned to the chosen bar, so later calls act on it rather
     * than on the view bound to ll_bottom.
     */
    public void initBottom() {
        if (SPUtils.getString("saleChannel", "").equals("13")) {
            mLlBottom_gx.setVisibility(View.GONE);
            mLlBottom_yb.setVisibility(View.GONE);
            mLlBottom_zx.setVisibility(View.VISIBLE);
            mLlBottom = mLlBottom_zx;
        } else if (SPUtils.getString("saleChannel", "").equals("3")) {
            mLlBottom_gx.setVisibility(View.GONE);
            mLlBottom_yb.setVisibility(View.VISIBLE);
            mLlBottom_zx.setVisibility(View.GONE);
            mLlBottom = mLlBottom_yb;
        } else {
            mLlBottom_gx.setVisibility(View.VISIBLE);
            mLlBottom_yb.setVisibility(View.GONE);
            mLlBottom_zx.setVisibility(View.GONE);
            mLlBottom = mLlBottom_gx;
        }

        // Each tab's tag holds its index, which the click listener reads back. Listeners are set
        // again on each call and replace the earlier ones. setChild then restores the highlight
        // from bottomPosition.
        bottomChildCount = mLlBottom.getChildCount();
        for (int i = 0; i < bottomChildCount; i++) {
            // Every direct child of the bar must be a ViewGroup, or this cast throws
            // ClassCastException.
            ViewGroup view = (ViewGroup) mLlBottom.getChildAt(i);
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    BottomClick(position);
                }
            });
            setChild(view, i == bottomPosition);
        }
    }


    /**
     * 设置底部显隐
     */
    public void setBottomVisible(int visibility) {
        // Acts on whichever bar the latest initBottom chose.
        mLlBottom.setVisibility(visibility);
    }


    /**
     * Acts only while the web fragment is current. API 23+ gets dark icons through the
     * light-status-bar flag and the vendor flag. Older levels get a gray bar, with the vendor
     * dark-text flag cleared.
     */
    public void setStatusBarLightTransparent() {
        if (mCurrentFragment != null) {
            if (mCurrentFragment instanceof BottomWebViewFragment) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    View decorView = getWindow().getDecorView();
                    int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    decorView.setSystemUiVisibility(option);
                    try {
                        Class clazz = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                        Field field = clazz.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                        int darkModeFlag = field.getInt(clazz);
                        getWindow().getClass().getMethod("setExtraFlags", int.class, int.class).invoke(getWindow(), darkModeFlag, darkModeFlag);//设置黑色字体
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // 21表示5.0
                        View decorView = getWindow().getDecorView();
                        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                        decorView.setSystemUiVisibility(option);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        getWindow().setStatusBarColor(getResources().getColor(R.color.colorStatusBarGray));

                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            //  4.1+
                            View decorView = getWindow().getDecorView();
                            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                            decorView.setSystemUiVisibility(option);
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        }
                    }

                    try {
                        //精确定位，确保一定是miui
                        Class clazz = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                        Field field = clazz.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                        int darkModeFlag = field.getInt(clazz);
                        getWindow().getClass().getMethod("setExtraFlags", int.class, int.class).invoke(getWindow(), 0, darkModeFlag);//清除黑色字体
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }


    @Override
    public void initData() {
        // Only starts the update check. The permission, policy and ad steps follow from its
        // outcome in onRequestDataSuccess or onRequestDataFaild.
        checkNewVersion();
    }


    /**
     * On API 23+ while the stored "permission" flag is still true, it asks for storage access with
     * request code 32. The policy dialog then opens from onRequestPermissionsResult. The flag is
     * written as soon as the request is issued, not when the user answers, so this path asks at
     * most once. Every other case goes straight to the policy dialog.
     */
    private void beginRequestPermissions() {
        boolean isFirstInit = SPUtils.getBoolean("permission", true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isFirstInit) {
            ActivityCompat.requestPermissions(MainActivity.this, new String[]
                    {
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    }, 32);
            SPUtils.saveBoolean("permission", false);
        } else {
            showPrivacyPolicyDialog();
        }
    }

    /**
     * Moves the pager, then restyles the status bar for the chosen tab. mCurrentFragment here is
     * whatever onPageSelected last stored.
     */
    private void BottomClick(int position) {
        mVpMyviewpage.setCurrentItem(position);
        if (position == 0) {
            // When MeFragment.mMeNeedReload is set, it calls onResume on the current fragment by
            // hand so that page refreshes its state.
            if (MeFragment.mMeNeedReload) {//从其他设备登录，跳转 我的 页面，刷新状态
                mCurrentFragment.onResume();
            }

            // When MyApplication.isAbove is true, tab 0 gets the transparent bar with the vendor
            // dark-text flag cleared, as in initStatus's first branch. Otherwise it gets dark
            // icons on API 23+ and a gray bar below that.
            if (MyApplication.isAbove) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // 21表示5.0
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(Color.TRANSPARENT);

                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        //  4.1+
                        View decorView = getWindow().getDecorView();
                        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                        decorView.setSystemUiVisibility(option);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    }
                }

                try {
                    //精确定位，确保一定是miui
                    Class clazz = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = clazz.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    int darkModeFlag = field.getInt(clazz);
                    getWindow().getClass().getMethod("setExtraFlags", int.class, int.class).invoke(getWindow(), 0, darkModeFlag);//清除黑色字体
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                try {
                    Class clazz = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = clazz.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    int darkModeFlag = field.getInt(clazz);
                    getWindow().getClass().getMethod("setExtraFlags", int.class, int.class).invoke(getWindow(), darkModeFlag, darkModeFlag);//设置黑色字体
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // 21表示5.0
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(getResources().getColor(R.color.colorStatusBarGray));
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        //  4.1+
                        View decorView = getWindow().getDecorView();
                        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                        decorView.setSystemUiVisibility(option);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    }
                }

                try {
                    //精确定位，确保一定是miui
                    Class clazz = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = clazz.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    int darkModeFlag = field.getInt(clazz);
                    getWindow().getClass().getMethod("setExtraFlags", int.class, int.class).invoke(getWindow(), 0, darkModeFlag);//清除黑色字体
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (position == 1 || position == 2) {
            if (homePageDataBean == null) {
                MyToast.show("请检查网络并在首页下拉刷新");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                try {
                    //精确定位，确保一定是miui
                    Class clazz = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = clazz.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    int darkModeFlag = field.getInt(clazz);
                    getWindow().getClass().getMethod("setExtraFlags", int.class, int.class).invoke(getWindow(), darkModeFlag, darkModeFlag);//设置黑色字体
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(getResources().getColor(R.color.colorStatusBarGray));
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {//4.1+
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4+
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    }
                }
                try {
                    //精确定位，确保一定是miui
                    Class clazz = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = clazz.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    int darkModeFlag = field.getInt(clazz);
                    getWindow().getClass().getMethod("setExtraFlags", int.class, int.class).invoke(getWindow(), 0, darkModeFlag);//清除黑色字体
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Tab 1 reloads its web page each time it is chosen here and clears
            // BottomWebViewFragment.mNeedReloadPage, which goToLogin sets.
            if (position == 1) {

                BottomWebViewFragment bottomWebViewFragmentPc = (BottomWebViewFragment) mFragments.get(1);
                if (bottomWebViewFragmentPc != null) {
                    bottomWebViewFragmentPc.reloadUrl();
                    BottomWebViewFragment.mNeedReloadPage = false;//从其他设备登录，跳转 产品 页面，刷新状态
                }


            }


        }

    }


    /**
     * Called from onPageSelected, so the highlight follows the pager position however it changed,
     * including through skipToFragment.
     */
    private void restBottom(int bottomPosition) {
        this.bottomPosition = bottomPosition;
        for (int i = 0; i < bottomChildCount; i++) {
            ViewGroup view = (ViewGroup) mLlBottom.getChildAt(i);
            setChild(view, i == bottomPosition);
        }

    }

    /**
     * Walks the view tree depth-first and sets the selected state only on leaf views, never on the
     * containers. For example, a tab holding an ImageView and a TextView has both marked, so their
     * selectors switch together.
     */
    private void setChild(View view, boolean selected) {

        if (view instanceof ViewGroup) {
            final ViewGroup child = (ViewGroup) view;
            int childCount = child.getChildCount();
            for (int i = 0; i < childCount; i++) {
                setChild(child.getChildAt(i), selected);
            }

        } else {
            view.setSelected(selected);
        }

    }

    /**
     * Builds the fixed three-page list. The web page receives pageType 1, a url and a title
     * through its arguments. An offscreen limit of 2 keeps both other pages alive from any
     * position; at position 0 it retains pages 1 and 2. mCurrentFragment starts at HomeFragment.
     */
    private void initViewPager() {
        mFragments.add(new HomeFragment());//首页
        BottomWebViewFragment bottomWebViewFragmentPc = new BottomWebViewFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("pageType", 1);
        bundle1.putString("url", "https://portal-sit.example/base/#/ProductLibList");
        bundle1.putString("title", "产品库");
        bottomWebViewFragmentPc.setArguments(bundle1);
        mFragments.add(bottomWebViewFragmentPc);
        mFragments.add(new MeFragment());//我的
        mCurrentFragment = mFragments.get(0);
        BaseFragmentPagerAdapter baseFragmentPagerAdapter
                = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mVpMyviewpage.setAdapter(baseFragmentPagerAdapter);
        mVpMyviewpage.setNoScroll(true);
        mVpMyviewpage.setSmoothScroll(false);
        mVpMyviewpage.setOffscreenPageLimit(2);
        // Keeps mCurrentFragment and the bar highlight in step with every page change.
        mVpMyviewpage.addOnPageChangeListener(new MyOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentFragment = mFragments.get(position);
                restBottom(position);
            }
        });
        mVpMyviewpage.setNoScroll(true);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String logout = intent.getStringExtra("logout");
        if ("logout".equals(logout)) {
            goToLogin();
        }
    }

    /**
     * 跳转到登录页面
     */
    @Override
    public void goToLogin() {
        // Clears the stored login flag, agent code, sale channel, tokens and session, and the
        // in-memory copies, then logs out the HTTP engine. It flags all three pages to reload.
        // initBottom then reads the now empty saleChannel and shows the default gx bar. This
        // activity is not finished, so it stays below LoginActivity, and fromActivity tells that
        // screen where it came from.
        SPUtils.saveBoolean("login", false);
        SPUtils.saveString("agentCode", "");
        SPUtils.saveString("saleChannel", "");
        SPUtils.saveString("refreshToken", "");
        SPUtils.saveString("expireTS", "");
        SPUtils.saveString("session", "");
        MyApplication.agentCode = "";
        MyApplication.session = "";
        OkHttpEngine.logout();
        BottomWebViewFragment.mNeedReloadPage = true;//重设页面，需重新加载url
        HomeFragment.mHomeNeedReload = true;
        MeFragment.mMeNeedReload = true;
        initBottom();
        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
        intent.putExtra("fromActivity", "MainActivity");
        startActivity(intent);
    }

    /**
     * 监听按键，当前为网页页面时先交给网页处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web fragment sees the key first, for example so back can navigate inside its page. A
        // true return consumes the key; otherwise the activity's default handling runs.
        if (mCurrentFragment != null) {
            if (mCurrentFragment instanceof BottomWebViewFragment) {
                if (((BottomWebViewFragment) mCurrentFragment).onKeyDown(keyCode, event))
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The shake listener is registered only in debug builds. The shutdown receiver is
        // registered only on API 26+.
        super.onCreate(savedInstanceState);
        registerAcceleRometer();//注册摇晃屏幕事件
        registerShutdownReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the bottom bar on every resume, so a sale channel stored while this screen was
        // hidden chooses the bar shown on return.
        initBottom();
    }

    /**
     * 广播接收关机
     */
    private void registerShutdownReceiver() {
        // A new receiver is registered on the application context, so its lifetime follows the
        // process rather than this activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StepShutdownReceiver shutdownReceiver = new StepShutdownReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SHUTDOWN);
            getApplicationContext().registerReceiver(shutdownReceiver, intentFilter);
        }
    }


    /**
     * Starts only when external storage is mounted and write permission is granted, and sets
     * StepService.selfRefresh first. On API 26+ it starts only when
     * PackageUtils.appRunningForeground reports true, because startService from the background
     * throws IllegalStateException on those levels.
     */
    private void startStepService() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                && ContextCompat.checkSelfPermission(MyApplication.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            //有读写sd权限开始计步 
            StepService.selfRefresh = true;
            Intent intent = new Intent(this, StepService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (PackageUtils.appRunningForeground(this)) {
                    startService(intent);
                }
            } else {
                startService(intent);
            }
        }
    }


    /**
     * Set only in debug builds by registerAcceleRometer, which is why onDestroy checks
     * Config.IS_DEBUG before unregistering.
     */
    private SensorEventListener mListener;
    private SensorManager mSensorManager;
    //加速传感器
    private Sensor mAccelerometerSensor;

    /**
     * Only in debug builds. Raw accelerometer readings include gravity, about 9.8 on the axis
     * facing down, so a device at rest stays under the threshold of 17. A shake reading x = 20
     * exceeds it and opens DialogActivity with "1". Every sample above the threshold calls open
     * again.
     */
    private void registerAcceleRometer() {
        if (Config.IS_DEBUG) {
            //注册监听器
            mListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    //如果传感器的类型为加速传感器
                    if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                        //获取到x,y,z三个轴上的加速度
                        float x = event.values[0], y = event.values[1], z = event.values[2];
                        //若线性加速度的三个轴分量中最大值超过这个阈值的话,则可以认为是一次摇动
                        final float key = 17;
                        if (Math.abs(x) > key || Math.abs(y) > key || Math.abs(z) > key) {
                            DialogActivity.open(MainActivity.this, "1");
                        }
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            };
            //从系统服务中获得传感器管理器
            mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            //生成一个加速度传感器对象
            if (mSensorManager != null) {
                mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                if (mAccelerometerSensor != null) {
                    // SENSOR_DELAY_UI sets the sampling rate. With no accelerometer, nothing is
                    // registered and mSensorManager stays non-null, which unregisterListener in
                    // onDestroy tolerates.
                    mSensorManager.registerListener(mListener, mAccelerometerSensor, SensorManager.SENSOR_DELAY_UI);
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Unregisters under the same debug condition used for registration, before
        // super.onDestroy.
        if (Config.IS_DEBUG) {
            if (mSensorManager != null) {
                mSensorManager.unregisterListener(mListener);
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected boolean getTransparentState() {
        return true;
    }

    /**
     * Requests the module list (87001) only when the cached versionCode is empty or differs from
     * the installed version code. For example, cached "12" with version 13 sends the request, and
     * success stores "13", so the request is sent once per installed version. It replaces the
     * loading dialog and presenter made in initView.
     */
    private void getModuleList() {
        String versionCode_cache = SPUtils.getString("versionCode", "");

        if (TextUtils.isEmpty(versionCode_cache) || !versionCode_cache.equals("" + PackageUtils.getVersionCode(MainActivity.this))) {
            mLoadingDialog = new LoadingDialog(MainActivity.this);
            mLoginPresenter = new LoginPresenter(this);
            mLoadingDialog.show();
            mLoginPresenter.getModuleList(MyApplication.session, 87001);
        } else {
            MyLogger.i("MainActivity", "HasBeenUpdated?No");
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void onRequestDataSuccess(int requestCode, String responses) throws Exception {
        switch (requestCode) {
            case 87001://模块列表
                // On success it stores modellist's toString form and the current version code.
                // Either way the dialog is dismissed, and a failure toasts its code.
                LoginBean moduleListBean = (LoginBean) new LoginBean().toBean(responses);
                LoginBean.DataBean dataBean = moduleListBean.data;
                if (moduleListBean.success && dataBean != null) {
                    SPUtils.saveString("moduleList", dataBean.modellist.toString());
                    SPUtils.saveString("versionCode", "" + PackageUtils.getVersionCode(MainActivity.this));
                    mLoadingDialog.dismiss();
                } else {
                    toastException(moduleListBean.code);
                    mLoadingDialog.dismiss();
                }
                break;
            case 87002://首页数据
                // The spinner is dismissed before parsing the result. The data goes to
                // HomeFragment at index 0. showAlertAdDialg is then tried, but it only shows once
                // the policy is accepted. Whichever comes later, home data or policy acceptance,
                // is what brings up the ad.
                HomePageBean homePageBean = (HomePageBean) new HomePageBean().toBean(responses);
                MyLogger.i("data", responses);
                mLoadingDialog.dismiss();
                if (homePageBean != null) {
                    if (homePageBean.success) {
                        homePageDataBean = (HomePageBean.DataBean) homePageBean.data;
                        ((HomeFragment) mFragments.get(0)).updateData(homePageDataBean);

                        //需在隐私政策点击同意后方可弹出
                        showAlertAdDialg();


                    } else {
                        if (!TextUtils.isEmpty(homePageBean.message))
                            MyToast.show(homePageBean.message);
                    }
                }
                break;

            case 87003://检查更新
                // Any failure dialog from an earlier attempt is dismissed first. With usable data,
                // isLatestVersion "N" in any case (for example "n") opens the update dialog, with
                // missing versionNumber or remarks replaced by "". An empty or other value
                // continues to permissions. A null bean, success false or missing data also
                // continue, so only a network failure in onRequestDataFaild stops startup.
                mCheckVersionLoadingDialog.dismiss();
                if (checkVersionDialog != null) {
                    checkVersionDialog.dismiss();
                }
                CheckAppUpdateBean checkAppUpdateBean = (CheckAppUpdateBean) new CheckAppUpdateBean().toBean(responses);
                if (checkAppUpdateBean != null && checkAppUpdateBean.isSuccess() && checkAppUpdateBean.getData() != null) {

                    if (retry && mLoginPresenter != null) {
                        ((HomeFragment) mFragments.get(0)).initData();
                    }

                    String isLatestVersion = checkAppUpdateBean.getData().getIsLatestVersion();//是否最新版本，Y-是;N-否
                    String isUpdate = checkAppUpdateBean.getData().getIsUpdate();
                    if (TextUtils.isEmpty(isLatestVersion)) {//直接进入放行
                        beginRequestPermissions();
                    } else {
                        String upperCase = isLatestVersion.toUpperCase();
                        if ("N".equals(upperCase)) {//非最新版本 版本更新弹框
                            showNewVersionDialog(checkAppUpdateBean.getData().getVersionNumber() != null ? checkAppUpdateBean.getData().getVersionNumber() : "", checkAppUpdateBean.getData().getRemarks() != null ? checkAppUpdateBean.getData().getRemarks() : "", isUpdate);
                        } else {//直接进入放行
                            beginRequestPermissions();
                        }
                    }
                } else {
                    beginRequestPermissions();//直接进入放行
                }
                // Reset after every successful response, so the home reload happens only on the
                // first success after a retry.
                retry = false;
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable t) throws Exception {
        // For 87001 and 87002 it toasts and dismisses. For 87003 it toasts only when a failure
        // dialog already exists, meaning a repeated failure, then prepares the retry dialog. The
        // startup chain pauses here until retry succeeds.
        switch (requestCode) {
            case 87001:
                MyToast.show(UIUtils.getString(R.string.network_error_text));
                mLoadingDialog.dismiss();
                break;
            case 87002:
                MyToast.show(UIUtils.getString(R.string.network_error_text));
                mLoadingDialog.dismiss();
                break;
            case 87003://检查更新失败，弹框提示
                mCheckVersionLoadingDialog.dismiss();
                if (checkVersionDialog != null) {
                    MyToast.show(UIUtils.getString(R.string.network_error_text));
                }
                showCheckVersionDialog();

                retry = false;
                break;
        }
    }

    /**
     * Replaces the cached home data without trying the ad dialog; BottomClick and showAlertAdDialg
     * read this cache.
     */
    public void refreshHomepageDatabean(HomePageBean.DataBean homePageDataBean) {
        this.homePageDataBean = homePageDataBean;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 32) {
            showPrivacyPolicyDialog();
        }
    }

    //失败弹框
    private void showCheckVersionDialog() {
        if (checkVersionDialog == null) {
            checkVersionDialog = new MyAlertDialog(this);
            checkVersionDialog.setTitleText("提示");
            checkVersionDialog.setTitleSize(16);
            checkVersionDialog.setCanceledOnTouchOut(false);
            checkVersionDialog.setCancelable(false);
            checkVersionDialog.setBtnClickDismiss(false);
            checkVersionDialog.setContentText("请检查网络，连网成功后点重试。");
            checkVersionDialog.setContentSize(14);
            checkVersionDialog.setLeftText("退出");
            checkVersionDialog.setRightText("重试");
            checkVersionDialog.setCustomDialogListener(new MyDialogClickListener() {
                @Override
                public void clickRight(Dialog dialog, Object object) {
                    retry = true;
                    checkNewVersion();
                }

                @Override
                public void clickLeft(Dialog dialog, Object object) {
                    finish();
                }
            });
        }
    }

    /**
     * A new presenter is made on each call. It sends "Android" and the app's version name, and the
     * answer returns with code 87003.
     */
    private void checkNewVersion() {
        mCheckVersionLoadingDialog.show();
        UpdateappPresenter updateappPresenter = new UpdateappPresenter(this);
        updateappPresenter.checkAppUpdate("Android", PackageUtils.getVersionName(MyApplication.getContext()), 87003);
    }

    /**
     * Literal backslash-n pairs in remarks become real line breaks, so "a\nb" sent as text shows
     * on two lines. isUpdate "Y" in any case makes the left button exit the app; anything else
     * makes it skip. Right always opens UpdateAppActivity without dismissing.
     */
    private void showNewVersionDialog(String versionNumber, String remarks, final String isUpdate) {
        final MyAlertDialog myAlertDialog = new MyAlertDialog(this);
        myAlertDialog.setTitleText("版本升级提示");
        myAlertDialog.setTitleSize(16);
        myAlertDialog.setContentTextGravity(Gravity.LEFT);
        String content = "";
        if (!TextUtils.isEmpty(remarks))
            content = content + remarks.replace("\\n", "\n");

        myAlertDialog.setContentText(content);
        myAlertDialog.setContentSize(14);
        if (isUpdate != null && "Y".equals(isUpdate.toUpperCase())) {
            // 强制更新
            myAlertDialog.setCanceledOnTouchOut(false);
            myAlertDialog.setCancelable(false);
            myAlertDialog.setBtnClickDismiss(false);
            myAlertDialog.setLeftText("退出");
        } else {
            myAlertDialog.setCanceledOnTouchOut(false);
            myAlertDialog.setCancelable(false);
            myAlertDialog.setBtnClickDismiss(false);
            myAlertDialog.setLeftText("跳过");
        }
        myAlertDialog.setRightText("去更新");

        myAlertDialog.setCustomDialogListener(new MyDialogClickListener() {
            @Override
            public void clickRight(Dialog dialog, Object object) {
                Intent intent = new Intent(MainActivity.this, UpdateAppActivity.class);
                startActivity(intent);
            }


            @Override
            public void clickLeft(Dialog dialog, Object object) {
                // A forced update finishes the activity. An optional one closes the dialog and
                // continues the startup chain at the permission step.
                if (isUpdate != null && "Y".equals(isUpdate.toUpperCase())) {
                    finish();
                } else {
                    dialog.dismiss();
                    beginRequestPermissions();
                }
            }

        });
    }

    /**
     * Shown only while firstShowPolicy is still true, which is its default. Agreeing stores false,
     * runs MyApplication.initSDK, sets policyShown and tries the ad. Refusing keeps true and
     * finishes, so the next launch asks again. When the policy was accepted earlier, policyShown
     * is set at once.
     */
    private void showPrivacyPolicyDialog() {
        boolean isFirstShow = SPUtils.getBoolean("firstShowPolicy", true);
        if (isFirstShow) {
            final MyAlertDialog myAlertDialog = new MyAlertDialog(this);
            myAlertDialog.setTitleText("隐私政策");
            myAlertDialog.setTitleSize(16);
            myAlertDialog.setCanceledOnTouchOut(false);
            myAlertDialog.setCancelable(false);
            LinearLayout containerLinearLayout = new LinearLayout(this);
            containerLinearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            containerLinearLayout.setLayoutParams(layoutParams);
            WebView webView = new WebView(this);
            // Converts 280 dp to pixels, adding 0.5 before truncating to round. At density 3.0
            // that is 840.5, giving 840. The 0.5 dp divider gives 2 px at density 3.0 and 1 px at
            // density 1.0.
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (280.0f * getResources().getDisplayMetrics().density + 0.5f));
            webView.setLayoutParams(layoutParams);
            final WebSettings settings = webView.getSettings();
            // JavaScript is enabled for the bundled policy page loaded below.
            settings.setJavaScriptEnabled(true);
            containerLinearLayout.addView(webView);
            //分隔线
            View divider = new View(this);
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.5f * getResources().getDisplayMetrics().density + 0.5f));
            layoutParams.topMargin = 0;
            divider.setLayoutParams(layoutParams);
            divider.setBackgroundResource(R.color.c6_1);
            containerLinearLayout.addView(divider);
            myAlertDialog.removeAndSetContentView(containerLinearLayout);
            myAlertDialog.setLeftText("不同意");
            myAlertDialog.setRightText("同意");
            myAlertDialog.setCustomDialogListener(new MyDialogClickListener() {
                @Override
                public void clickRight(Dialog dialog, Object object) {
                    SPUtils.saveBoolean("firstShowPolicy", false);
                    ((MyApplication) getApplication()).initSDK();
                    policyShown = true;//同意隐私政策后 才会弹出广告弹框

                    showAlertAdDialg();
                }

                @Override
                public void clickLeft(Dialog dialog, Object object) {
                    SPUtils.saveBoolean("firstShowPolicy", true);
                    finish();
                }
            });

            webView.loadUrl("file:///android_asset/localhtml/privacy_policy1.html");
            // Agree starts disabled with its waiting background; the countdown below enables it.
            myAlertDialog.reSetRightBtnEnable(false);
            myAlertDialog.reSetRightBg(R.drawable.bg_policy_dlg_right);
            // Timer runs on a background thread every 1000 ms, with the first tick at 0. count
            // starts at 6 and drops before each post, so the label shows 5, 4, 3, 2, 1. At the
            // tick 5000 ms in it reaches 0, restores plain text, enables the button and cancels
            // the timer. View changes are posted to the main looper because views may only be
            // touched on the main thread.
            final Timer timer = new Timer();
            // 倒计时结束后才可点击同意
            timer.schedule(new TimerTask() {
                private int count = 6;

                public void run() {
                    count--;
                    final MyAlertDialog dialog = myAlertDialog;
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog != null) {
                                dialog.reSetRightText("同意" + "(" + count + ")");
                                if (count == 0) {
                                    dialog.reSetRightText("同意");
                                    dialog.reSetRightBtnEnable(true);
                                    dialog.reSetRightBg(R.drawable.bg_dialog_right_selector);
                                }
                            }
                        }
                    });
                    if (count == 0 && timer != null) {
                        timer.cancel();
                    }
                }
            }, 0, 1000);
        } else {
            policyShown = true;
            showAlertAdDialg();
        }
    }

    /**
     * Shows the ad only when the policy is accepted, home data and its ad block exist, flag is
     * exactly "Y", and no ad was shown by this activity instance. Both the 87002 result and policy
     * acceptance call it, so it fires when the second of those arrives. The other branches only
     * log why nothing was shown.
     */
    public void showAlertAdDialg() {
        if (policyShown) {
            if (homePageDataBean != null) {
                HomePageBean.DataBean.GUANGGAO guanggao = homePageDataBean.getGuanggao();
                if (guanggao != null) {

                    /**
                     * isShowedToday 是否是今天展示过 {true--今天展示过，false--今天还未展示过}
                     * */
                    boolean isShowedToday = TimeUtil.getNowTime().equals(SPUtils.getString("adverDate", ""));

                    String flag = guanggao.getFlag();
                    if (!TextUtils.isEmpty(flag) && "Y".equals(flag) && !adShownCurrentOpen) {//弹框需要 flag == Y，且本次打开只弹一次
                        final Dialog dialog = new Dialog(this, R.style.fullscreen_dialog);
                        LayoutInflater inflater = LayoutInflater.from(this);
                        //引入布局
                        View adDialog_view = inflater.inflate(R.layout.ad_dialog, null, false);
                        //引入控件
                        View iv_close = adDialog_view.findViewById(R.id.iv_alert_ad_close);
                        RoundImageView iv_image = (RoundImageView) adDialog_view.findViewById(R.id.iv_alert_ad_content);//圆角图片
                        iv_image.setBorderRadius((int) Dp2PxUtils.dp2px(10));
                        iv_image.setScaleType(ImageView.ScaleType.FIT_XY);
                        //设置广告宽高
                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        final int screenWidth = dm.widthPixels;
                        final int screenHeight = dm.heightPixels;
                        ViewGroup.LayoutParams layoutParams = iv_image.getLayoutParams();
                        // Width is two thirds of the screen width and height is four thirds of
                        // that width, a 3:4 portrait box. On a 1080 px wide screen this gives 720
                        // by 960.
                        layoutParams.width = (int) (screenWidth * 2.0f / 3.0f);
                        layoutParams.height = (int) (screenWidth * 2.0f / 3.0f * 4.0f / 3.0f);
                        iv_image.setLayoutParams(layoutParams);

                        //获取数据，并赋值
                        final String thumbImage = guanggao.getThumbImage();
                        final String title = guanggao.getTitle();
                        final String adverImage = guanggao.getAdverImage();
                        final String jumpUrl = guanggao.getJumpUrl();
                        final String jumpTitle = guanggao.getJumpTitle();
                        final String loginFlag = guanggao.getLoginFlag();
                        final String appendFlag = guanggao.getAppendFlag();
                        if (!TextUtils.isEmpty(thumbImage)) {
                            // Glide loads the thumbnail only when its URL is non-empty; otherwise
                            // the image view stays blank but still clickable.
                            Glide.with(this).load(thumbImage).into(iv_image);
                        }

                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        // Passes the ad fields to AdverActivity, with nulls sent as "", an empty
                        // loginFlag as "N" and an empty appendFlag as "0". The dialog closes after
                        // the launch.
                        iv_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent_image = new Intent(MainActivity.this, AdverActivity.class);
                                if (title == null)
                                    intent_image.putExtra("title", "");
                                else
                                    intent_image.putExtra("title", title);

                                if (adverImage == null)
                                    intent_image.putExtra("adverImage", "");
                                else
                                    intent_image.putExtra("adverImage", adverImage);

                                if (jumpUrl == null)
                                    intent_image.putExtra("jumpUrl", "");
                                else
                                    intent_image.putExtra("jumpUrl", jumpUrl);

                                if (jumpTitle == null)
                                    intent_image.putExtra("jumpTitle", "");
                                else
                                    intent_image.putExtra("jumpTitle", jumpTitle);

                                if (TextUtils.isEmpty(loginFlag))
                                    intent_image.putExtra("loginFlag", "N");
                                else
                                    intent_image.putExtra("loginFlag", loginFlag);

                                if (TextUtils.isEmpty(appendFlag))
                                    intent_image.putExtra("appendFlag", "0");
                                else
                                    intent_image.putExtra("appendFlag", appendFlag);

                                startActivity(intent_image);
                                dialog.dismiss();
                            }

                        });

                        dialog.setContentView(adDialog_view);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setCancelable(false);
                        // Window attributes are set after setContentView so the full-screen style
                        // dialog fills the whole screen.
                        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                        params.width = WindowManager.LayoutParams.MATCH_PARENT;
                        params.height = WindowManager.LayoutParams.MATCH_PARENT;
                        dialog.getWindow().setAttributes(params);

                        //保存当前最后展示时间
                        SPUtils.saveString("adverDate", TimeUtil.getNowTime());//每次成功弹框后记录当前时间
                        adShownCurrentOpen = true;
                        dialog.show();
                    } else if (!TextUtils.isEmpty(flag) && "N".equals(flag)) {
                        MyLogger.i("MainActivity", "后台数据配置为不显示广告");
                    } else if (!TextUtils.isEmpty(flag) && "Y".equals(flag) && isShowedToday) {
                        MyLogger.i("MainActivity", "今日已弹出过广告");
                    } else {
                        MyLogger.i("MainActivity", "需debug调试原因");
                    }


                } else {
                    MyLogger.i("MainActivity", "未获取到广告数据");
                }
            }
        } else {
            MyLogger.i("MainActivity", "未执行到隐私政策弹窗，接口请求成功不能弹广告弹框");
        }

    }

    /**
     * Holds a single callback, so a later registration replaces the earlier one.
     */
    public void setFragmentSkipInterface(FragmentSkipInterface fragmentSkipInterface) {
        mFragmentSkipInterface = fragmentSkipInterface;
    }

    private FragmentSkipInterface mFragmentSkipInterface;

    /**
     * Passes the pager to the registered callback and does nothing when none is set. Page changes
     * made this way still reach onPageSelected.
     */
    public void skipToFragment() {
        if (mFragmentSkipInterface != null) {
            mFragmentSkipInterface.gotoFragment(mVpMyviewpage);
        }
    }

    /**
     * Receives the pager so the caller can pick which page to show.
     */
    public interface FragmentSkipInterface {
        void gotoFragment(MyViewPager viewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 107) {
            if (resultCode == 107) {
                if (null != data) {
                    String from = data.getStringExtra("from");
                    if (from != null) {
                        if ("ext".equals(from)) {
                            BottomClick(2);
                        }
                    }
                }
            } else if (resultCode == 108) {
                if (null != data) {
                    String from = data.getStringExtra("from");
                    if (from != null) {
                        if ("ProductLib".equals(from)) {
                            BottomClick(1);
                        }
                    }
                }
            }
        }
    }
}
