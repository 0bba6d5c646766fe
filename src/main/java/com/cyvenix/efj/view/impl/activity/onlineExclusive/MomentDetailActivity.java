/*
 * Shows one image from the URL in the "jumpUrl" extra at full screen width, and lets the user save
 * or share it. initBodyView first loads the image as a bitmap only to read its size, then sets the
 * ImageView's height to keep that aspect ratio. It then loads the same URL again into the view.
 * performClick serves both the save and share buttons. Saving fetches the bitmap once more and
 * passes it to saveImage, which names the file after the last segment of the URL path.
 */
package com.cyvenix.efj.view.impl.activity.onlineExclusive;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.BitmapUtils;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.ShareUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;

import java.io.File;

public class MomentDetailActivity extends BaseTitleActivity {
    @BindView(R.id.iv_moment_detail)
    ImageView mMDImg;
    /**
     * Set only in initBodyView. Both button actions read it.
     */
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_moment_detail;
    }

    @Override
    protected String getTitleName() {
        return "互联网专属产品";
    }

    @Override
    protected void initBodyView(View bodyView) {
        if (getIntent() != null){
            imageUrl = getIntent().getStringExtra("jumpUrl");
        }

        // With no intent extra or an empty URL, nothing is loaded and the view keeps its layout
        // size.
        if (!TextUtils.isEmpty(imageUrl)){
            // This first request only measures the bitmap. The view itself is filled by the second
            // request inside the callback.
            Glide.with(this).asBitmap().load(imageUrl)
                    .apply(new RequestOptions()
                            .fitCenter()
                            .error(R.drawable.image_nonet)
                            .placeholder(R.drawable.image_nonet))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // 1.获取图片的宽高
                            int imageWidth = resource.getWidth();
                            int imageHeight = resource.getHeight();

                            // 2.获取屏幕的宽高
                            Resources resources = MomentDetailActivity.this.getResources();
                            DisplayMetrics metrics = resources.getDisplayMetrics();
                            int realWidth = metrics.widthPixels;
                            int realHeight = metrics.heightPixels;
                            //设置控件的宽高
                            ViewGroup.LayoutParams layoutParams = mMDImg.getLayoutParams();
                            layoutParams.width = realWidth;
                            // Scales the height by screen width over image width, rounding by
                            // adding 0.5 before the int cast. The width is cast to float, so the
                            // ratio is not truncated. Example: on a 1080 px wide screen, a
                            // 720x1440 image gives 720/1080 = 0.6667, 1440/0.6667 = 2160, plus 0.5
                            // truncated, which is 2160.
                            layoutParams.height = (int) (0.5f + imageHeight / ((float) imageWidth / realWidth));
                            mMDImg.setLayoutParams(layoutParams);
                            // Loads the URL again, now into the resized view, with the same fit
                            // and fallback drawables.
                            Glide.with(MomentDetailActivity.this).load(imageUrl)
                                    .apply(new RequestOptions()
                                            .fitCenter()
                                            .error(R.drawable.image_nonet)
                                            .placeholder(R.drawable.image_nonet))
                                    .into(mMDImg);
                        }
                    });
        }

    }

    /**
     * Called by the binding's click listeners, and the view id picks the action. Any other id does
     * nothing.
     */
    public void performClick(View view) {
        switch (view.getId()) {
            case R.id.tv_moment_detail_save:
                // Saving starts only in the callback, once the bitmap has arrived. A failed load
                // shows no message, because only onResourceReady is overridden.
                Glide.with(MomentDetailActivity.this).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        saveImage(bitmap);
                    }
                });
                break;
            case R.id.tv_moment_detail_share:
                // Shares by passing the image URL, not the loaded bitmap.
                ShareUtils.showShareWxImage(this, "2", "互联网专属产品", "互联网专属产品", imageUrl, null, null);
                break;
        }
    }

    private void saveImage(Bitmap bmp) {
                // Drops the query string, then keeps everything after the last slash. Example:
                // ".../a/photo.png?x=1" becomes "photo.png". With no slash, lastIndexOf gives -1
                // and the whole base is used.
                String baseUrl = imageUrl.split("\\?")[0];
                String fileName = baseUrl.substring(
                        baseUrl.lastIndexOf("/") + 1);
                String imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                        .getAbsolutePath()
                        + File.separator
                        + "CyveNix"
                        + File.separator
                        + fileName;
                boolean isSuccess;
                // Only a path ending in lower-case ".png" is written as PNG. Anything else,
                // including ".PNG" or a name with no extension, is compressed as JPEG at quality
                // 100.
                if (imagePath.endsWith(".png")) {
                    isSuccess = BitmapUtils.saveImage(bmp, imagePath,
                            Bitmap.CompressFormat.PNG, 80);
                } else {
                    isSuccess = BitmapUtils.saveImage(bmp, imagePath,
                            Bitmap.CompressFormat.JPEG, 100); // 默认为jpeg
                }
                if (isSuccess) {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(imagePath));
                    intent.setData(uri);
                    sendBroadcast(intent); // 更新相册
                    // The message names the folder the file went into, not the file itself.
                    MyToast.showLong("图片成功保存到 " + (new File(imagePath)).getParent() + " 目录");
                } else {
                    MyToast.showLong("保存失败！");
                }

    }
}
