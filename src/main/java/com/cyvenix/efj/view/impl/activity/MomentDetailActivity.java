/*
 * Shows a poster image whose URL comes in the launching intent, stretched to the screen width with
 * its aspect ratio kept. It also lets the user save the poster to DCIM/TALife or share it through
 * ShareUtils.showShareWxImage. initBodyView reads the id, type, imageUrl and content extras and
 * loads the bitmap once to measure it. It then resizes mMDImg and loads the URL a second time into
 * the view. performClick dispatches save and share taps; a save fetches the bitmap and hands it to
 * saveImage, which picks the format from the file name and asks the media scanner to index the
 * result.
 */
package com.cyvenix.efj.view.impl.activity;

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

public class MomentDetailActivity extends BaseTitleActivity {
    ImageView mMDImg;
    /**
     * 内容id
     */
    private String id;
    /**
     * 海报类型
     */
    private String type;
    private String imageUrl;
    private String content;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getTitleName() {
        return "海报";
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_moment_detail;
    }

    @Override
    protected void initBodyView(View bodyView) {
        if (getIntent() != null) {
            id = getIntent().getStringExtra("id");
            type = getIntent().getStringExtra("type");
            imageUrl = getIntent().getStringExtra("imageUrl");
            content = getIntent().getStringExtra("content");
        }
        // With no URL, no load starts and the view keeps its layout size.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this).asBitmap().load(imageUrl).apply(new RequestOptions().fitCenter().error(R.drawable.image_nonet).placeholder(R.drawable.image_nonet)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    int imgWidth = resource.getWidth();
                    int imgHeight = resource.getHeight();

                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    int deviceWidth = dm.widthPixels;
                    int deviceHeight = dm.heightPixels;

                    int height = 0;
                    ViewGroup.LayoutParams lp = mMDImg.getLayoutParams();
                    lp.width = deviceWidth;
                    // Example: a 1080x1920 image on a 720-pixel-wide screen gives scale 1.5 and
                    // sheight 1280.0, so height is 1280. Adding 0.5f makes the int cast round to
                    // the nearest pixel instead of truncating.
                    float scale = (float) imgWidth / (float) deviceWidth;
                    float sheight = imgHeight / scale;
                    height = (int) (sheight + 0.5f);
                    lp.height = height;
                    mMDImg.setLayoutParams(lp);

                    // The second load fills the now-resized view, and fitCenter keeps the whole
                    // image visible inside it.
                    Glide.with(MomentDetailActivity.this).load(imageUrl).apply(new RequestOptions().fitCenter().error(R.drawable.image_nonet).placeholder(R.drawable.image_nonet)).into(mMDImg);
                }
            });
        }
    }

    public void performClick(View view) {
        switch (view.getId()) {
            case R.id.tv_moment_detail_save:
                // The bitmap is fetched again rather than read back from mMDImg, and saving
                // happens only once this load succeeds.
                Glide.with(MomentDetailActivity.this).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        saveImage(resource);
                    }
                });
                break;
            case R.id.tv_moment_detail_share:
                // Type codes 1 to 4 map to category labels for the statistics record, while an
                // empty or unknown type leaves the label empty.
                String typeStr = "";
                if (!TextUtils.isEmpty(type)) {
                    if ("1".equals(type)) {
                        typeStr = "产品";
                    } else if ("2".equals(type)) {
                        typeStr = "节日";
                    } else if ("3".equals(type)) {
                        typeStr = "理念";
                    } else if ("4".equals(type)) {
                        typeStr = "微宣传";
                    }
                }
                StaInfo staInfo = new StaInfo();
                // A null id becomes an empty content id, and the agent code comes from stored
                // preferences with an empty default.
                staInfo.setModuleName("海报分享").setCategoryName(typeStr).setContentId(null == id ? "" : id).setStaType("0").setAgentCode(SPUtils.getString("agentCode", ""));
                ShareUtils.showShareWxImage(this, "2", "海报", "分享海报图片", imageUrl, staInfo, null);
                break;
        }
    }

    /* *****************************  保存图片到本地    ****************************** */
    private void saveImage(Bitmap imageBitmap) {
        // Example: for .../poster/a1.jpg?x=1 the query is dropped first, then the text after the
        // last slash gives the file name a1.jpg.
        String imgName = imageUrl.split("\\?")[0];//去掉？号后面部分
        imgName = imgName.substring(imgName.lastIndexOf("/") + 1);//切取/后面的部分
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Despite its name, this holds the full file path, not only the folder.
        String folderName = appDir.getAbsolutePath() + File.separator + "TALife" + File.separator + imgName;
        boolean isSuccess;
        // Only names ending in .png are written as PNG, which is lossless, so its quality value
        // has no effect. Every other name, including one without an extension, is written as JPEG
        // at quality 100.
        if (imgName.endsWith(".png")) {
            isSuccess = BitmapUtils.saveImage(imageBitmap, folderName, Bitmap.CompressFormat.PNG, 80);
        } else {
            isSuccess = BitmapUtils.saveImage(imageBitmap, folderName, Bitmap.CompressFormat.JPEG, 100);
        }
        if (isSuccess) {//toast
            // The broadcast asks the media scanner to index the new file so it shows up in gallery
            // apps.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(folderName);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            this.sendBroadcast(intent);//通知媒体库扫描该文件
            // The message shows the directory holding the file, not the file name.
            MyToast.showLong("图片成功保存到 " + file.getParent() + " 目录");
        } else {
            MyToast.showLong("保存失败！");
        }
    }
}
