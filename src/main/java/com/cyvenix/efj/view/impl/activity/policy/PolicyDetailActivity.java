/*
 * Shows a policy's details as three pages (policy info, customer service and customer file) under
 * a title bar whose children act as tabs. initView copies identifiers from the intent, builds the
 * fragments with them as arguments, hooks up the tabs and may then jump to a starting page.
 * Tapping a tab moves the pager, and the pager's page-change callback calls resetData on the new
 * fragment and re-highlights the matching tab. Back navigation is redirected to the customer list
 * in one launch case.
 */
package com.cyvenix.efj.view.impl.activity.policy;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.LogUtil;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.view.adapter.BaseFragmentPagerAdapter;
import com.cyvenix.efj.view.base.activity.BaseActivity;
import com.cyvenix.efj.view.base.fragment.BaseFragment;
import com.cyvenix.efj.view.impl.activity.CustomerListActivity;
import com.cyvenix.efj.view.impl.fragment.CustomeraFileFragment;
import com.cyvenix.efj.view.impl.fragment.policy.CustomServiceFragment;
import com.cyvenix.efj.view.impl.fragment.policy.PolicyInfoFragment;
import com.cyvenix.efj.view.widget.MyOnPageChangeListener;
import com.cyvenix.efj.view.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @ work ：保单详情
 */
public class PolicyDetailActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_policy_detail;
    }

    TextView tv_title;
    TextView tv_back;
    LinearLayout policy_title_bar;
    MyViewPager policy_view_pager;

    private List<BaseFragment> mBaseFragments = new ArrayList<>();
    private BaseFragment mCurrentFragment;

    private int titlePosition = 0;
    private String policyCode;
    private String customerId;
    private String fullName;
    private long[] time;
    private String type;
    private String oldornew;
    /**
     * Number of tab children, set in initTitleBar; resetTitle loops over it, so it stays 0 until
     * initTitleBar runs.
     */
    private int titleChildCount;

    private String oldfy;

    @Override
    protected void initView() {
        tv_title.setText("保单详情");
        policyCode = getIntent().getStringExtra("policyCode");
        customerId = getIntent().getStringExtra("customerId");
        fullName = getIntent().getStringExtra("fullName");
        time = getIntent().getLongArrayExtra("time");
        // A missing time array becomes a two-element zero array, so the fragments receive a
        // non-null array.
        if (time == null) {
            time = new long[]{0, 0};
        }
        type = getIntent().getStringExtra("type");
        oldornew = getIntent().getStringExtra("oldornew");
        // The oldfy extra is saved through SPUtils rather than in a field. initViewPager reads it
        // back with an empty default, so when the extra is absent, a value saved by an earlier
        // launch is used.
        if (getIntent().hasExtra("oldfy")) SPUtils.saveString("oldfy", getIntent().getStringExtra("oldfy"));

        LogUtil.e("==wz/PolicyDetailActivity","policyCode:"+policyCode+", customerId:"+customerId+", fullName:"+fullName+", time:"+time.toString());

        initViewPager();
        // The tabs are set up after the pager but before the starting page is chosen. That way
        // titleChildCount is already known when setCurrentItem triggers onPageSelected and
        // resetTitle.
        initTitleBar();

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back(view);
            }
        });

        // Type 0 opens the customer file page (index 2) and type 3 the customer service page
        // (index 1); any other type stays on the policy info page.
        if (type.equals("0")) {
            policy_view_pager.setCurrentItem(2);
        } else if(type.equals("3")){
            policy_view_pager.setCurrentItem(1);
        }
    }

    private void initTitleBar() {
        titleChildCount = policy_title_bar.getChildCount();
        for (int i = 0; i < titleChildCount; i++) {
            final int count = i;
            // Each tab child must be a ViewGroup; tab i moves the pager to page i, so the tab
            // order has to match the fragment order.
            ViewGroup viewGroup = (ViewGroup) policy_title_bar.getChildAt(i);
            viewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    titleClick(count);
                }
            });
            setChild(viewGroup, i == titlePosition);
        }
    }

    private void titleClick(int position) {
        policy_view_pager.setCurrentItem(position);
    }

    private void resetTitle(int position) {
        this.titlePosition = position;

        for (int i = 0; i < titleChildCount; i++) {
            ViewGroup viewGroup = (ViewGroup) policy_title_bar.getChildAt(i);
            setChild(viewGroup, i == titlePosition);
        }
    }

    /**
     * Recurses into containers and sets the selected state only on leaf views, so every leaf
     * inside a tab shares one state while the containers themselves are left unchanged.
     */
    private void setChild(View view, boolean selected) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int j = 0; j < count; j++) {
                setChild(viewGroup.getChildAt(j), selected);
            }
        } else {
            view.setSelected(selected);
        }
    }

    private void initViewPager() {

        // Read back after initView has saved any oldfy extra, and passed only to the first two
        // fragments.
        String oldfy = SPUtils.getString("oldfy", "");

        //保单信息
        PolicyInfoFragment policyInfoFragment = new PolicyInfoFragment();

        Bundle policyInfo = new Bundle();
        policyInfo.putString("policyCode", policyCode);
        policyInfo.putLongArray("time", time);
        policyInfo.putString("oldornew", oldornew);
        policyInfo.putString("oldfy", oldfy);

        policyInfoFragment.setArguments(policyInfo);
        mBaseFragments.add(policyInfoFragment);

        //客户服务
        CustomServiceFragment customServiceFragment = new CustomServiceFragment();

        Bundle customeService = new Bundle();
        customeService.putString("customerId", customerId);
        customeService.putString("policyCode", policyCode);
        customeService.putString("oldornew", oldornew);
        customeService.putString("fullName", fullName);
        customeService.putString("oldfy", oldfy);

        customServiceFragment.setArguments(customeService);
        mBaseFragments.add(customServiceFragment);

        //客户档案
        CustomeraFileFragment customerFileFragment = new CustomeraFileFragment();
        Bundle customeFile = new Bundle();
        customeFile.putString("customerId", customerId);
        customeFile.putString("oldornew", oldornew);
        customeFile.putString("policyCode", policyCode);
        customeFile.putLongArray("time", time);
        customerFileFragment.setArguments(customeFile);
        mBaseFragments.add(customerFileFragment);

        // Page 0 is current at start; later changes come only from onPageSelected.
        mCurrentFragment = mBaseFragments.get(0);

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mBaseFragments);
        policy_view_pager.setAdapter(adapter);
        policy_view_pager.setNoScroll(false);
        policy_view_pager.setSmoothScroll(false);

        policy_view_pager.addOnPageChangeListener(new MyOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // Switching pages calls resetData on the newly shown fragment and moves the tab
                // highlight to match.
                mCurrentFragment = mBaseFragments.get(position);
                mCurrentFragment.resetData();

                resetTitle(position);

            }
        });

    }

    @Override
    public void back(View v) {
        // When isFromCarQueryOld is set and oldornew is "1", back opens the customer list with
        // type "1" and a left-to-right animation instead of the default back handling; this
        // activity is not finished here.
        if (MyApplication.isFromCarQueryOld && "1".equals(oldornew)) {
            Intent intent = new Intent(PolicyDetailActivity.this, CustomerListActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
            overridePendingTransition(R.anim.page_in_left_to_right,R.anim.page_out_left_to_right);
        } else {
            super.back(v);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors back for the hardware back key and returns true so the key is consumed. Every
        // other key, or that key outside this case, goes to the default handling.
        if (MyApplication.isFromCarQueryOld && "1".equals(oldornew) && keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(PolicyDetailActivity.this, CustomerListActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
            overridePendingTransition(R.anim.page_in_left_to_right,R.anim.page_out_left_to_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
