/*
 * Lets the user pick interests from a fixed tag list and returns them joined into one string as an
 * activity result. The tag adapter renders each entry of mVals. The selection listener rebuilds
 * strInterest from the whole selected set on every change. onclick reads that string, so the
 * result is whatever the last selection callback produced.
 */
package com.cyvenix.efj.view.impl.activity.policy;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.view.base.activity.BaseActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Iterator;
import java.util.Set;

/**
 * @ work ：兴趣选择界面
 */
public class InterestActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_interest;
    }

    TagFlowLayout mFlowLayout;
    TextView tv_title;
    TextView tv_back;
    TextView tv_right;

    /**
     * Positions reported by the flow layout index into this array, so its order decides which
     * label each selected position maps to.
     */
    private String[] mVals = new String[]
            {"阅读", "运动", "美食", "音乐", "旅游", "影视", "服饰",
                    "摄影", "园艺", "茶艺", "收藏", "写作", "棋牌"};
    /**
     * Empty until something is selected; onclick treats empty as no selection.
     */
    private String strInterest = "";


    @Override
    protected void initView() {
        tv_title.setText("兴趣");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("保存");

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back(view);
            }
        });

        final LayoutInflater mInflater = LayoutInflater.from(this);
        mFlowLayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = mInflater.inflate(R.layout.item_interest,
                        mFlowLayout, false);
                TextView tv = (TextView) view.findViewById(R.id.tv_interest);
                tv.setText(s);
                return view;
            }
        });

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return false;
            }
        });

        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Builds the string from scratch on each change. Selecting positions 0 and 2 gives
                // 阅读、美食、, and the trailing separator is then cut to leave 阅读、美食. Labels follow the
                // set's iteration order.
                String str = "";
                Iterator<Integer> iterator = selectPosSet.iterator();
                while (iterator.hasNext()) {
                    int index = iterator.next();
                    str += mVals[index] + "、";
                    MyLogger.e("==========", str);
                }
                if (str.length() > 0) {
                    strInterest = str.substring(0, str.length() - 1);
                    MyLogger.e("==========", strInterest);
                } else {
                    // An empty set leaves str empty, so the earlier choice is cleared rather than
                    // kept.
                    strInterest = "";
                }
            }
        });
    }

    public void onclick() {
        Intent intent = new Intent(InterestActivity.this, PolicyDetailActivity.class);
        intent.putExtra("strInterest", strInterest);
        intent.putExtra("type", "1");
        // At least one interest is required. On success the screen returns result code 1 with type
        // "1"; otherwise it shows a toast and stays open.
        if (strInterest.length() > 0) {
            setResult(1, intent);
            finish();
        } else {
            MyToast.show("请至少选择一项");
        }
    }
}
