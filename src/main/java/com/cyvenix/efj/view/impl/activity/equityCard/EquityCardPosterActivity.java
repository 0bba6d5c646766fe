/*
 * Shows a poster image passed in by address, sized to the screen width, and offers share and save
 * actions. initBodyView first loads the image as a bitmap only to learn its size, resizes the
 * ImageView to the screen width with a matching height, and then loads the same address into the
 * view. performClick is the handler that the binding class wires to the share and save buttons.
 * Save loads the bitmap again, writes it into a folder under the public camera directory and asks
 * the media scanner to index the file.
 */
package com.cyvenix.efj.view.impl.activity.equityCard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.StaInfo;
import com.cyvenix.efj.utils.BitmapUtils;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.ShareUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;

import java.io.File;

//权益卡海报
public class EquityCardPosterActivity extends BaseTitleActivity {

    ImageView mMDImg;

    /**
     * Read from the "id" extra; EquityCardActivity sets only imageUrl, so when the screen is
     * opened from there this stays null.
     */
    private String id;
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBodyView(View bodyView) {
        if (getIntent() != null) {
            id = getIntent().getStringExtra("id");
            imageUrl = getIntent().getStringExtra("imageUrl");
        }

        // An empty or missing address skips loading, leaving the view at its layout size with no
        // image.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this).asBitmap()
                .load(imageUrl)
                .apply(new RequestOptions().fitCenter().error(R.drawable.image_nonet).placeholder(R.drawable.image_nonet))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        int bitmapWidth = resource.getWidth();
                        int bitmapHeight = resource.getHeight();

                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        int screenWidth = dm.widthPixels;
                        int screenHeight = dm.heightPixels;

                        ViewGroup.LayoutParams layoutParams = mMDImg.getLayoutParams();
                        layoutParams.width = screenWidth;
                        // 按屏幕宽度等比缩放高度，四舍五入取整
                        layoutParams.height = (int) ((bitmapHeight / ((float)bitmapWidth / screenWidth)) + 0.5f);
                        mMDImg.setLayoutParams(layoutParams);

                        // The bitmap from the first load is used only to measure; this second load
                        // draws the image into the resized view.
                        Glide.with(EquityCardPosterActivity.this).load(imageUrl)
                            .apply(new RequestOptions().fitCenter().error(R.drawable.image_nonet).placeholder(R.drawable.image_nonet))
                            .into(mMDImg);
                    }
                });
        }
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_equity_card_poster;
    }

    @Override
    protected String getTitleName() {
        return "权益海报";
    }

    public void performClick(View v) {
        switch (v.getId()) {
            case R.id.tv_moment_detail_share:
                StaInfo staInfo = new StaInfo();
                // A null id becomes an empty content id, and the agent code comes from
                // preferences, empty if unset.
                staInfo.setModuleName("权益海报").setCategoryName("权益海报").setContentId(id == null ? "" : id)
                        .setStaType("0").setAgentCode(SPUtils.getString("agentCode", ""));
                ShareUtils.showShareWxImage(this, "2", "权益海报", "分享海报图片", imageUrl, staInfo, null);
                break;
            case R.id.tv_moment_detail_save:
                //保存
                Glide.with(this).asBitmap()
                        .load(imageUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                //  在此处进行保存图片到本地操作

                                saveImage(resource);
                            }
                        });
                break;
            default:
                break;
        }
    }

    //保存图片到系统相册-注意在AndroidManifest.xml里添加访问SD卡的权限
    private void saveImage(Bitmap bitmap) {

        // For an address ending in "/img/poster.png?v=2", splitting at '?' drops the query, and
        // the text after the last '/' gives the file name "poster.png".
        String urlPath = imageUrl.split("\\?")[0];
        String fileName = urlPath.substring(urlPath.lastIndexOf("/") + 1);

        // 首先保存图片
        File storePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "TALife");
        File file = new File(storePath, fileName);

        // 是否保存成功
        boolean isSaved = false;
        // The format follows the name's extension: only ".png" is written as PNG, and any other
        // name is written as JPEG at quality 100.
        if (file.getName().endsWith(".png")) {
            isSaved = BitmapUtils.saveImage(bitmap, file.getAbsolutePath(), Bitmap.CompressFormat.PNG, 80);// png为无损压缩，质量参数不影响结果
        } else {
            // jpg等类型格式质量设为100
            isSaved = BitmapUtils.saveImage(bitmap, file.getAbsolutePath(), Bitmap.CompressFormat.JPEG, 100);
        }
        if (isSaved) {
            // 最后通知图库更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            this.sendBroadcast(intent);
            MyToast.showLong("图片成功保存到 " + file.getParent() + " 目录");
        } else {
            MyToast.showLong("保存失败！");
        }
    }
}
