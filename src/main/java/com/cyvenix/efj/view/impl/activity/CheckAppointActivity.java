/*
 * Shows two tappable banner images: one opens InsuranceStoreActivity with a fixed web address that
 * carries the stored agent code, and the other opens CheckHealthQueryActivity. initBodyView
 * decodes each drawable through Glide into a Bitmap, sets the matching ImageView's height so the
 * image keeps its aspect ratio at screen width minus a 10dp margin on each side, and then displays
 * that bitmap. The binding class routes clicks on the two layouts to performClick. Both branches
 * share one 500 ms guard kept in lastClickTime, so a fast second tap on either banner is dropped.
 */
package com.cyvenix.efj.view.impl.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 爱心体检
 */
public class CheckAppointActivity extends BaseTitleActivity {
    /**
     * The binding class fills these views. The ll_ layouts receive clicks, and the iv_ images are
     * resized once their bitmaps load.
     */
    @BindView(R.id.ll_check_appoint)
    LinearLayout ll_check_appoint;
    @BindView(R.id.iv_check_appoint)
    ImageView iv_check_appoint;
    @BindView(R.id.ll_check_query)
    LinearLayout ll_check_query;
    @BindView(R.id.iv_check_query)
    ImageView iv_check_query;

    /**
     * Time in milliseconds of the last click that was let through. Starting at 0 lets the first
     * click pass, because the current time minus 0 is far above 500.
     */
    private long lastClickTime = 0;

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_check_appoint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initBodyView(View findViewById) {
        //获取屏幕宽度
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Kept final so the anonymous Glide targets below can read it when the bitmap arrives.
        final int screenWidth = metrics.widthPixels;
        final int screenHeight = metrics.heightPixels;

        // The drawable is loaded into a SimpleTarget rather than straight into the view, so the
        // real pixel size is known before the view's height is set.
        Glide.with(this).asBitmap().load(R.drawable.check_appoint).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // A zero width would make the height division below meaningless, so such a bitmap
                // is skipped and the view keeps its layout height.
                if (resource != null && resource.getWidth() > 0) {
                    int bitmapWidth = resource.getWidth();
                    int bitmapHeight = resource.getHeight();

                    float density = getResources().getDisplayMetrics().density;
                    float marginWidth = 10 * density;
                    // The margin is 10dp converted to pixels. For example, density 3 on a
                    // 1080px-wide screen gives a 30px margin and a 1020px target width.
                    float needShowWidth = screenWidth - marginWidth * 2;

                    // The cast requires the ImageView's parent to be a LinearLayout; any other
                    // parent would throw ClassCastException here.
                    LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) CheckAppointActivity.this.iv_check_appoint.getLayoutParams();
                    // Float division keeps the ratio exact before the int cast truncates it. For
                    // example, a 750x300 bitmap at a 1020px target width gives 1020 / 750 * 300 =
                    // 408px.
                    bannerParams.height = (int) (needShowWidth / bitmapWidth * bitmapHeight);

                    // Setting the params again applies the new height in the next layout pass.
                    CheckAppointActivity.this.iv_check_appoint.setLayoutParams(bannerParams);

                    // The bitmap that was just decoded is handed back to Glide to display it in
                    // the resized view.
                    Glide.with(CheckAppointActivity.this).load(resource).into(CheckAppointActivity.this.iv_check_appoint);
                }
            }
        });

        // Same sizing steps as above, applied to the query banner.
        Glide.with(this).asBitmap().load(R.drawable.check_query).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (resource != null && resource.getWidth() > 0) {
                    int bitmapWidth = resource.getWidth();
                    int bitmapHeight = resource.getHeight();

                    float density = getResources().getDisplayMetrics().density;
                    float marginWidth = 10 * density;
                    float needShowWidth = screenWidth - marginWidth * 2;

                    LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) CheckAppointActivity.this.iv_check_query.getLayoutParams();
                    bannerParams.height = (int) (needShowWidth / bitmapWidth * bitmapHeight);

                    CheckAppointActivity.this.iv_check_query.setLayoutParams(bannerParams);

                    Glide.with(CheckAppointActivity.this).load(resource).into(CheckAppointActivity.this.iv_check_query);
                }
            }
        });

    }

    @Override
    protected String getTitleName() {
        return "爱心体检";
    }

    /**
     * The binding class attaches these ids to performClick through a debouncing listener, and
     * doClickGuard adds a second time-based check.
     */
    @OnClick({
            R.id.ll_check_appoint, R.id.ll_check_query
    })
    public void performClick(View v) {
        switch (v.getId()) {
            case R.id.ll_check_appoint://体检预约
                // Returns true within 500 ms of the last accepted click on either banner, so the
                // tap is ignored.
                if (doubleClick()) {
                    return;
                } else {
                    Intent intent = new Intent(this, InsuranceStoreActivity.class);
                    // The destination screen receives pageType 20, a title, and the web address as
                    // extras.
                    intent.putExtra("pageType", 20);
                    intent.putExtra("title", "体检预约");

                    // The agent code is read from SPUtils with an empty-string default, so with no
                    // stored code the query parameter is empty.
                    String checkUrl = "https://portal-sit.example/base/#/CheckAppoint?agentCode=" + SPUtils.getString("agentCode","");
                    intent.putExtra("url", checkUrl);

                    startActivity(intent);
                }
                break;
            case R.id.ll_check_query://体检查询
                if (doubleClick()) {
                    return;
                } else {
                    // Opens the paged health-check list; no extras are passed.
                    Intent intent = new Intent(this, CheckHealthQueryActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 防止重复点击
     *
     * @return
     */
    private boolean doubleClick() {
        long currentTimeMillis = System.currentTimeMillis();
        // The window is measured from the last accepted click, not the last tap. With
        // lastClickTime 1000, a tap at 1300 (gap 300) is rejected and does not update the field,
        // while a tap at 1600 (gap 600) is accepted and stores 1600.
        if (currentTimeMillis - lastClickTime < 500) {
            return true;
        }
        lastClickTime = currentTimeMillis;
        return false;
    }
}
