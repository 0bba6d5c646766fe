/*
 * Menu screen for the customer lists: three rows open CustomerListActivity with type "1", "2" or
 * "3", and the third row and ll_resline are shown only for some sales channels read from SPUtils.
 * Back, from either the title bar or the device key, goes to MainActivity instead while the shared
 * MyApplication.isFromCarQueryOld flag is set. Each of those paths clears the flag, so the
 * redirect applies once.
 */
package com.cyvenix.efj.view.impl.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.LogUtil;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.SelectDialog;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;

/**
 * 我的客户
 */
public class MyClientActivity extends BaseTitleActivity {
    @BindView(R.id.ll_oldclient)
    LinearLayout ll_oldclient;
    @BindView(R.id.ll_newclient)
    LinearLayout ll_newclient;
    @BindView(R.id.ll_resclient)
    LinearLayout ll_resclient;
    @BindView(R.id.ll_resline)
    LinearLayout ll_resline;
    private String TAG = "MyClientActivity";
    private SelectDialog selectDialog;
    private String dialpgTitle = "";

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_my_client;
    }

    @Override
    protected String getTitleName() {
        return "我的客户";
    }

    @Override
    protected void initBodyView(View view) {
        // Comes back as an empty string when no channel was saved.
        String saleChannel = SPUtils.getString("saleChannel", "");
        LogUtil.e("==wz/MyClientActivity", "saleChannel:" + saleChannel);
        // 仅销售渠道为 R 或 9 时显示全量客户入口
        if ("".equals(saleChannel)) {
            if (ll_resline != null)
                ll_resline.setVisibility(View.GONE);
            if (ll_resclient != null)
                ll_resclient.setVisibility(View.GONE);
        } else {
            if (ll_resline != null) {
                // The channel is upper-cased before comparing, so "r" also matches, while "9" is
                // compared as stored.
                if ("R".equals(saleChannel.toUpperCase()) || "9".equals(saleChannel)) {
                    ll_resline.setVisibility(View.VISIBLE);
                } else {
                    ll_resline.setVisibility(View.GONE);
                }
            }
            if (ll_resclient != null) {
                if ("R".equals(saleChannel.toUpperCase()) || "9".equals(saleChannel)) {
                    ll_resclient.setVisibility(View.VISIBLE);
                } else {
                    ll_resclient.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only these three ids are routed here; ll_resline gets no listener.
     */
    @OnClick({R.id.ll_oldclient, R.id.ll_newclient, R.id.ll_resclient})
    public void onViewClicked(View view) {
        Intent intent;
        // Any other id falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.ll_oldclient:
                intent = new Intent(this, CustomerListActivity.class);
                intent.putExtra("type", "1");//旧车客户
                startActivity(intent);
                break;
            case R.id.ll_newclient:
                intent = new Intent(this, CustomerListActivity.class);
                intent.putExtra("type", "2");//新车客户
                startActivity(intent);
                break;
            case R.id.ll_resclient:
                intent = new Intent(this, CustomerListActivity.class);
                intent.putExtra("type", "3");//全量客户
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void clickBack(View v) {
        // Without the flag, the base class back handling runs.
        if (MyApplication.isFromCarQueryOld) {
            // Starts MainActivity with a left-to-right transition instead of the base back
            // handling, then clears the flag so the next back press behaves normally.
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(R.anim.page_in_left_to_right, R.anim.page_out_left_to_right);
            MyApplication.isFromCarQueryOld = false;
        } else {
            super.clickBack(v);
        }
    }

    //监听键盘返回事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same redirect as clickBack, but for the hardware back key. Returning true consumes the
        // event so the default back does not also run; other keys, and back without the flag, go
        // to the superclass.
        if (MyApplication.isFromCarQueryOld && keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(R.anim.page_in_left_to_right, R.anim.page_out_left_to_right);
            MyApplication.isFromCarQueryOld = false;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
