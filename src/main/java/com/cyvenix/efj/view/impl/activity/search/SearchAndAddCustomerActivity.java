/*
 * Hosts a two-page pager, one page for searching existing customers and one for adding a new one,
 * under a title bar whose children act as tabs. Tapping title child i moves the pager to page i.
 * Every page change resets the new page's data and marks the matching title child as selected, so
 * title children and fragments must be in the same order. A separate link opens the history report
 * screen.
 */
package com.cyvenix.efj.view.impl.activity.search;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.view.adapter.BaseFragmentPagerAdapter;
import com.cyvenix.efj.view.base.activity.BaseActivity;
import com.cyvenix.efj.view.base.fragment.BaseFragment;
import com.cyvenix.efj.view.impl.activity.report.HistoryReportActivity;
import com.cyvenix.efj.view.impl.fragment.search.AddNewCustomerFragment;
import com.cyvenix.efj.view.impl.fragment.search.SearchOldCustomerFragment;
import com.cyvenix.efj.view.widget.MyOnPageChangeListener;
import com.cyvenix.efj.view.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class SearchAndAddCustomerActivity extends BaseActivity {
    @BindView(R.id.search_title_bar)
    LinearLayout search_title_bar;
    @BindView(R.id.tv_historyreport)
    TextView tv_historyreport;
    @BindView(R.id.search_view_pager)
    MyViewPager search_view_pager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_and_add_customer;
    }

    /**
     * Number of title children, cached by initTitleBar and used by resetTitle.
     */
    private int titleChildCount;
    private BaseFragment mCurrentFragment;
    private List<BaseFragment> mBaseFragments = new ArrayList<>();
    /**
     * Starts at 0 to match the pager's first page.
     */
    private int titlePosition = 0;//标题默认选择位置

    @Override
    protected void initView() {
        initViewPager();
        initTitleBar();
        //查看历史上报记录
        tv_historyreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchAndAddCustomerActivity.this, HistoryReportActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initTitleBar() {
        titleChildCount = search_title_bar.getChildCount();
        for (int i = 0; i < titleChildCount; i++) {
            // Each direct child is cast to ViewGroup, so the title bar may hold only ViewGroup
            // children.
            final ViewGroup childAt = (ViewGroup) search_title_bar.getChildAt(i);
            // Copied into a final local so each listener captures its own index.
            final int count = i;
            childAt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    titleClick(count);
                }
            });
            //首次进来默认选中titlePosition对应的标题
            setChild(childAt, i == titlePosition);
        }
    }

    private void titleClick(int i) {
        // Only moves the pager; the title highlight changes in onPageSelected, so a swipe and a
        // tap update it the same way.
        search_view_pager.setCurrentItem(i);
    }

    private void resetTitle(int i) {
        titlePosition = i;
        for (int j = 0; j < titleChildCount; j++) {
            ViewGroup childAt = (ViewGroup) search_title_bar.getChildAt(j);
            setChild(childAt, j == titlePosition);
        }
    }

    /**
     * Walks the view tree and sets the selected state on leaf views only; a ViewGroup itself is
     * never marked. For example, a tab holding an icon and a text view marks both of them.
     */
    private void setChild(View view, boolean isSelected) {
        if (view instanceof ViewGroup) {
            ViewGroup view1 = (ViewGroup) view;
            int childCount = view1.getChildCount();
            for (int i = 0; i < childCount; i++) {
                setChild(view1.getChildAt(i), isSelected);
            }
        } else view.setSelected(isSelected);
    }

    private void initViewPager() {
        mBaseFragments.add(new SearchOldCustomerFragment());
        mBaseFragments.add(new AddNewCustomerFragment());
        // Tracks the page on screen, starting with the first fragment.
        mCurrentFragment = mBaseFragments.get(0);
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(),
                mBaseFragments);
        search_view_pager.setAdapter(adapter);
        search_view_pager.setNoScroll(false);
        search_view_pager.setSmoothScroll(false);
        search_view_pager.addOnPageChangeListener(new MyOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentFragment = mBaseFragments.get(position);
                // Each time a page becomes selected, its fragment is asked to reset its data.
                mCurrentFragment.resetData();
                //重设标题
                resetTitle(position);
            }
        });

    }
}
