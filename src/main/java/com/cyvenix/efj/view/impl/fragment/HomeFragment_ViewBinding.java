/*
 * Binds twenty views of HomeFragment's inflated layout straight into the fragment's fields through
 * ButterKnife, and clears them again on unbind. No click listeners are attached here, so the
 * fragment must set up any interaction itself once binding is done. The binding must be built
 * after the layout is inflated, and unbind may run at most once. After unbind the fragment's view
 * fields are null, so any code that touches them later needs a null check.
 */
package com.cyvenix.efj.view.impl.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.cyvenix.efj.view.widget.HeadMarqueeView;
import com.cyvenix.efj.view.widget.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each call throws IllegalStateException with the quoted field description if the id is absent
    // or the view is not of the given class, so a layout change that drops or retypes one of these
    // views fails at bind time rather than later.
    target.rl_logo = Utils.findRequiredViewAsType(source, R.id.rl_logo, "field 'rl_logo'", RelativeLayout.class);
    // rv_msg is bound as a RelativeLayout, not a RecyclerView. Several fields also differ from
    // their ids (mRefreshLayout from refreshLayout, mBanner from banner, rv_recommend from
    // home_rv_pro_recommend, mLlFunMenu from home_fun_menu), so renaming an id means editing the
    // matching line here.
    target.rv_msg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rv_msg'", RelativeLayout.class);
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
    target.tv_msg_count = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tv_msg_count'", TextView.class);
    target.tv_msg_count1 = Utils.findRequiredViewAsType(source, R.id.tv_msg_count1, "field 'tv_msg_count1'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.myScrollView, "field 'myScrollView'", ObservableScrollView.class);
    target.ll_topBlock = Utils.findRequiredViewAsType(source, R.id.ll_topBlock, "field 'll_topBlock'", LinearLayout.class);
    // Bound as a plain View with no type check, so any view type in the layout satisfies it.
    target.view_null_title_white = Utils.findRequiredView(source, R.id.view_null_title_white, "field 'view_null_title_white'");
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.tv_moment_more = Utils.findRequiredViewAsType(source, R.id.tv_moment_more, "field 'tv_moment_more'", TextView.class);
    target.rv_moment = Utils.findRequiredViewAsType(source, R.id.rv_moment, "field 'rv_moment'", RecyclerView.class);
    target.iv_nonet_moment = Utils.findRequiredViewAsType(source, R.id.iv_nonet_moment, "field 'iv_nonet_moment'", ImageView.class);
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.home_rv_pro_recommend, "field 'rv_recommend'", RecyclerView.class);
    target.home_ll_pro_recommend = Utils.findRequiredViewAsType(source, R.id.home_ll_pro_recommend, "field 'home_ll_pro_recommend'", LinearLayout.class);
    target.iv_nonet_xxzx = Utils.findRequiredViewAsType(source, R.id.iv_nonet_xxzx, "field 'iv_nonet_xxzx'", ImageView.class);
    target.gv_functions = Utils.findRequiredViewAsType(source, R.id.gv_functions, "field 'gv_functions'", GridView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", HeadMarqueeView.class);
    target.tv_gdzx2 = Utils.findRequiredViewAsType(source, R.id.tv_gdzx2, "field 'tv_gdzx2'", TextView.class);
    target.mLlFunMenu = Utils.findRequiredViewAsType(source, R.id.home_fun_menu, "field 'mLlFunMenu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second unbind: target is read into a local, checked and set to null before
    // any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_logo = null;
    target.rv_msg = null;
    target.iv_msg = null;
    target.tv_msg_count = null;
    target.tv_msg_count1 = null;
    target.mRefreshLayout = null;
    target.myScrollView = null;
    target.ll_topBlock = null;
    target.view_null_title_white = null;
    target.mBanner = null;
    target.tv_moment_more = null;
    target.rv_moment = null;
    target.iv_nonet_moment = null;
    target.rv_recommend = null;
    target.home_ll_pro_recommend = null;
    target.iv_nonet_xxzx = null;
    target.gv_functions = null;
    target.marqueeView = null;
    target.tv_gdzx2 = null;
    target.mLlFunMenu = null;
  }
}
