/* Stand-in for ImmersionBar 3.x (com.gyf.immersionbar), which Maven Central does not serve: only the members this app calls.
   The status-bar colour, dark font and status-bar placeholder view are applied through the activity's Window. */
package com.gyf.immersionbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public final class ImmersionBar {

    private final Activity mActivity;
    private View mStatusBarView;
    private int mStatusBarColor = Color.TRANSPARENT;
    private boolean mStatusBarDarkFont;
    private boolean mFitsSystemWindows;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity can not be null");
        }
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        if (fragment == null || fragment.getActivity() == null) {
            throw new IllegalArgumentException("Fragment is not attached to an Activity");
        }
        return new ImmersionBar(fragment.getActivity());
    }

    /**
     * 状态栏颜色（颜色资源 id）
     */
    public ImmersionBar statusBarColor(int statusBarColorRes) {
        mStatusBarColor = ContextCompat.getColor(mActivity, statusBarColorRes);
        return this;
    }

    /**
     * 状态栏颜色（如 "#ffffff"）
     */
    public ImmersionBar statusBarColor(String statusBarColor) {
        mStatusBarColor = Color.parseColor(statusBarColor);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        mStatusBarDarkFont = isDarkFont;
        return this;
    }

    /**
     * 内容延伸到状态栏下，由这个 View 占住状态栏高度并显示状态栏颜色
     */
    public ImmersionBar statusBarView(View view) {
        mStatusBarView = view;
        return this;
    }

    /**
     * 内容布局让出状态栏高度
     */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFitsSystemWindows = fits;
        return this;
    }

    public void init() {
        // Below Android 5.0 this stub applies nothing at all, while the library also handles 4.4
        // through a translucent status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        int visibility = decor.getSystemUiVisibility();
        if (mStatusBarView != null) {
            visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.setStatusBarColor(Color.TRANSPARENT);
            ViewGroup.LayoutParams params = mStatusBarView.getLayoutParams();
            if (params != null) {
                params.height = getStatusBarHeight(mActivity);
                mStatusBarView.setLayoutParams(params);
            }
            mStatusBarView.setBackgroundColor(mStatusBarColor);
        } else {
            window.setStatusBarColor(mStatusBarColor);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mStatusBarDarkFont) {
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(visibility);
        if (mFitsSystemWindows) {
            ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
            View child = content == null ? null : content.getChildAt(0);
            if (child != null) {
                child.setFitsSystemWindows(true);
                child.requestApplyInsets();
            }
        }
    }

    private static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
