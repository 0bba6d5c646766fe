/*
 * Rebuilds the hosting fragment's navigation header from a JSON request: left and right buttons,
 * title, background color, status bar, content placement and refresh indicator colors. Each
 * button's icon is resolved through the icon registry first, and the icon string is loaded as a
 * URL when the registry does not know it. Each click calls back into JavaScript with that button's
 * own parameter. The parsed header is kept in a field so updateStatusBar can reapply it whenever
 * the page becomes visible again, and only the overload that receives the fragment does any work.
 */
package com.calrovia.lshybird.action;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.calrovia.lshybird.core.HybridRegistry;
import com.calrovia.lshybird.param.HybridParamCallback;
import com.calrovia.lshybird.param.HybridParamUpdateHeader;
import com.calrovia.lshybird.ui.BaseHyFragment;
import com.calrovia.lshybird.widget.NavgationView;
import com.calrovia.lshybird.widget.WebSwipeRefreshLayout;

import java.util.ArrayList;

public class HybridActionUpdateHeader extends HybridAction {
    private HybridParamUpdateHeader headerParam;

    @Override
    public final void execute(BaseHyFragment baseFragment, final String action, WebView webView, String params, final String jsFuncName ) {
        headerParam = gson.fromJson(params, HybridParamUpdateHeader.class);

        baseFragment.setNavgationTitleSet(true);//标题由h5指定
        baseFragment.setRefreshEnable( headerParam.hideRefresh );

        NavgationView navView = baseFragment.getNavgationView();
        // Both sides and the tag are cleared first, so each call replaces the previous header
        // instead of adding buttons to it.
        navView.rightGroup.removeAllViews();
        navView.leftGroup.removeAllViews();
        navView.setTag(null);

        //左侧按钮
        ArrayList<HybridParamUpdateHeader.NavgationButtonParam> orginLeftList = headerParam.left;
        // A missing left list yields one default back button whose icon is looked up by the "back"
        // callback name, while an empty list leaves the left side blank.
        if (orginLeftList == null) {//默认左侧为后退按钮
            HybridParamUpdateHeader.NavgationButtonParam param = new HybridParamUpdateHeader.NavgationButtonParam(
                    "back");
            navView.addIconResButton(NavgationView.Side.LEFT, param.value, param.color,
                    HybridRegistry.iconRegistry.getIconRes(param.callback),
                    new HeaderButtonClickListener(param));
        } else if (!orginLeftList.isEmpty()) {
            int size = orginLeftList.size();

            HybridParamUpdateHeader.NavgationButtonParam param;
            for (int i = 0; i < size; i++) {
                param = orginLeftList.get(i);

                // An empty callback is normalized to "back"; any other callback puts this
                // parameter in the view's tag, and when there are several custom buttons the last
                // one stays.
                if( TextUtils.isEmpty(param.callback)
                        || "back".equals(param.callback)){
                    param.callback = "back";
                }else {
                    navView.setTag(param);//如果有手工定制返回按钮，是一个标志
                }

                if (TextUtils.isEmpty(param.icon) && TextUtils.isEmpty(param.value)) {
                    //无图标和文字时按回调名取图标
                    navView.addIconResButton(NavgationView.Side.LEFT, param.value,
                            param.color, HybridRegistry.iconRegistry.getIconRes(param.callback),
                            new HeaderButtonClickListener(param));
                } else {
                    // A positive id means the registry knows this icon name; otherwise the same
                    // string is handed to the URL loader, for example a remote image address.
                    int swiperDrawable = HybridRegistry.iconRegistry.getIconRes(param.icon);
                    if (swiperDrawable > 0) {
                        navView.addIconResButton(NavgationView.Side
                                        .LEFT, param.value, param.color, swiperDrawable,
                                new HeaderButtonClickListener(param));
                    } else {
                        navView.addIconUrlButton(NavgationView.Side
                                .LEFT, param.value, param.color, param.icon,
                                new HeaderButtonClickListener(param));
                    }
                }
            }
        }

        //右侧按钮
        ArrayList<HybridParamUpdateHeader.NavgationButtonParam> originRightList = headerParam.right;
        // Right buttons have no default and no callback-based icon lookup, so a null or empty list
        // leaves the right side empty.
        if (originRightList != null && !originRightList.isEmpty() ) {
            HybridParamUpdateHeader.NavgationButtonParam param;
            int size = originRightList.size();
            for (int i = 0; i < size; i++) {
                param = originRightList.get(i);
                int drawableRes = HybridRegistry.iconRegistry.getIconRes(param.icon);
                if (drawableRes > 0) {
                    navView.addIconResButton(NavgationView.Side.RIGHT, param.value,
                            param.color, drawableRes,
                            new HeaderButtonClickListener(param));
                } else {
                    navView.addIconUrlButton(NavgationView.Side.RIGHT, param.value,
                            param.color, param.icon,
                            new HeaderButtonClickListener(param));
                }
            }
        }

        //头部背景色
        navView.setTitle(headerParam.title);
        if( !TextUtils.isEmpty(headerParam.navgationColor)){
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
            // ends the rest of this method; an empty value selects white.
            navView.setBackgroundColor(Color.parseColor(headerParam.navgationColor));
        }else{
            navView.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        //刷新沉浸栏状态
        updateStatusBar();

        //顶部透明时内容不排在导航栏下方
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) baseFragment.getContainerView().getLayoutParams();
        if( headerParam.tranTop ){
            // An anchor id of 0 removes the below-navigation rule, so the container starts at the
            // top behind a transparent header; otherwise it is placed below the bar.
            layoutParams.addRule(RelativeLayout.BELOW, 0);
        }else{
            layoutParams.addRule(RelativeLayout.BELOW, navView.getId());
        }

        //修改刷新动画的颜色
        WebSwipeRefreshLayout refreshLayout = baseFragment.getRefreshLayout();
        if (refreshLayout != null && headerParam != null) {
            int color_black = Color.parseColor("#ff000000");
            // The dot header uses the title color, or opaque black when the title or its color is
            // absent, paired with the navigation color or white, matching the background chosen
            // above.
            int color_title = headerParam.title != null && headerParam.title.getColor() != null ?
                    Color.parseColor(headerParam.title.getColor())
                    : color_black;
            int color_nav = !TextUtils.isEmpty(headerParam.navgationColor) ?
                    Color.parseColor(headerParam.navgationColor)
                    : Color.parseColor("#ffffff");

            refreshLayout.setDotProgressHeader(color_nav, color_title);
        }
    }

    //沉浸式状态栏
    private void updateStatusBar() {
        final BaseHyFragment mBaseUiFragment = fragment;
        // Returns early when no fragment is attached or execute has not yet parsed a header, so a
        // visibility change before the first update does nothing.
        if (mBaseUiFragment == null || headerParam == null) {
            return;
        }
        ImmersionBar.with( mBaseUiFragment )
                .statusBarDarkFont( headerParam.statusDarkFont )
                .statusBarView( mBaseUiFragment.getStatView())
                .statusBarColor( headerParam.statusColor )
                .init();
    }

    @Override
    public final void onVisibilityChanged(boolean isVisibilityToUser) {
        // Immersion settings are reapplied each time the page becomes visible, restoring the
        // status bar styling from the last header request.
        if( isVisibilityToUser ){
            updateStatusBar();
        }
    }

    /**
     * Left empty because header updates need the fragment, which only the other overload receives.
     */
    @Override
    public final void execute(String action, WebView webView, String params, String jsFuncName) {
    }

    /**
     * 头部按钮点击监听
     */
    final class HeaderButtonClickListener implements View.OnClickListener {
        /**
         * Each button parameter is itself a callback parameter, so a click sends the button's own
         * configuration back as the JS callback.
         */
        private HybridParamCallback callback;

        public HeaderButtonClickListener(HybridParamCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onClick(View v) {
            callJs(callback);
        }
    }
}
