/*
 * A menu screen whose two image buttons each start another activity: the config screen and the
 * customer list screen. MiniProgramManagementActivity_ViewBinding assigns the two fields, and they
 * must be non-null before initBodyView runs.
 */
package com.cyvenix.efj.view.impl.activity.miniprogram;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;

/**
 * @Method 小程序管理
 */
public class MiniProgramManagementActivity extends BaseTitleActivity {

    /**
     * Package-private so that MiniProgramManagementActivity_ViewBinding can assign it from
     * R.id.iv_config.
     */
    ImageView iv_config;
    ImageView iv_customer_list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBodyView(View view) {
        // Each tap starts a new activity with a plain explicit Intent carrying no extras.
        iv_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MiniProgramManagementActivity.this, MiniProgramManagementConfigActivity.class);
                startActivity(intent);
            }
        });
        iv_customer_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MiniProgramManagementActivity.this, MiniProgramManagementCustomerListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Empty: the screen loads no data of its own.
     */
    @Override
    public void initData() {

    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_miniprogram_management;
    }

    @Override
    protected String getTitleName() {
        return "小程序管理";
    }
}
