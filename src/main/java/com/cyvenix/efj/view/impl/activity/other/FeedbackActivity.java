/*
 * Feedback screen where the user writes a description, picks one of three categories and attaches
 * up to four images, then submits them through MePresenter. Tapping the add slot opens a
 * camera-or-album dialog, asks for the needed permission and launches the picker. onActivityResult
 * hands the image to upImg, which compresses it and uploads it under tag 87001. A successful
 * upload appends an ImgBean to mImgDatas, which resetImg redraws into the four slots. mImgFile and
 * mImageAbsolutePath carry the latest picked image from launch to upload response, and submit
 * sends the list, category and text under tag 87002.
 */
package com.cyvenix.efj.view.impl.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.BooleanBean;
import com.cyvenix.efj.modle.ImgBean;
import com.cyvenix.efj.modle.UpImgBean;
import com.cyvenix.efj.presenter.MePresenter;
import com.cyvenix.efj.utils.AddPhotoUtils;
import com.cyvenix.efj.utils.BitmapUtils;
import com.cyvenix.efj.utils.ImageUtil;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.PermissionRequestUtils;
import com.cyvenix.efj.view.base.activity.BaseActivity;
import com.cyvenix.efj.view.widget.AddPhotoDialog;
import com.cyvenix.efj.view.widget.MyTextWatcher;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class FeedbackActivity extends BaseActivity {
    /**
     * Request codes passed when launching the camera and album pages and matched again in
     * onActivityResult.
     */
    public static final int CODE_OPEN_CAMERA = 20;
    public static final int CODE_OPEN_PHOTO = 30;
    TextView mTvTitle;
    EditText mEtBody;
    TextView mTvEtNum;
    TextView mTvPicNum;
    ImageView mImgBody1;
    ImageView mImgBody2;
    ImageView mImgBody3;
    ImageView mImgBody4;
    ImageView mImgDel1;
    ImageView mImgDel2;
    ImageView mImgDel3;
    ImageView mImgDel4;
    ImageView mImgSelect1;
    ImageView mImgSelect2;
    ImageView mImgSelect3;
    /**
     * Image last taken or picked; for the camera it is created before launch so the result handler
     * knows where the photo was written.
     */
    private File mImgFile;
    /**
     * Local path of the latest image, stored in its ImgBean and compared against existing entries
     * to reject album duplicates.
     */
    private String mImageAbsolutePath;
    /**
     * Chosen category, 1 to 3, set by setSelect and sent with the submit request.
     */
    private int selectPositin;
    /**
     * Uploaded images in slot order: entry i is drawn in slot i, and the list size decides where
     * the add slot appears.
     */
    private ArrayList<ImgBean> mImgDatas = new ArrayList<>();
    /**
     * Parallel to imgDels: the same index refers to one slot's image view and its delete button.
     */
    private ArrayList<ImageView> imgBodys = new ArrayList<>();
    private ArrayList<ImageView> imgDels = new ArrayList<>();
    private MePresenter mMePresenter;
    /**
     * Cache subfolder that receives camera photos and the compressed copies that are uploaded.
     */
    private File mImags;


    @Override
    public int getUseState() {
        return VIEWSTATE_DEFAT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        showSuccessful();
        mMePresenter = new MePresenter(this);
        mImags = new File(getExternalCacheDir(), "images");
        mImags.mkdirs();
        mTvTitle.setText("意见与反馈");
        imgBodys.add(mImgBody1);
        imgBodys.add(mImgBody2);
        imgBodys.add(mImgBody3);
        imgBodys.add(mImgBody4);
        imgDels.add(mImgDel1);
        imgDels.add(mImgDel2);
        imgDels.add(mImgDel3);
        imgDels.add(mImgDel4);
        // Category 1 is preselected so a submit always carries a value.
        setSelect(1);
        mEtBody.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setTextNum(mEtBody.getText().length());
            }
        });
        // Setting empty text fires the watcher, so the counter starts at 0 in its disabled state.
        mEtBody.setText("");
        // With no images yet, this shows only the add slot in the first position.
        resetImg();
    }

    /**
     * Redraws the slots from mImgDatas. With two images, slots 0 and 1 load their urls and show
     * delete buttons, slot 2 becomes the enabled add button, and slot 3 is hidden. With four
     * images, every slot holds an image and no add slot is shown.
     */
    private void resetImg() {
        int size = mImgDatas.size();
        mTvPicNum.setEnabled(size != 0);
        mTvPicNum.setText(size + "");
        for (int index = 0; index < imgBodys.size(); index++) {
            ImageView imageView = imgBodys.get(index);
            // Every slot is disabled first, so only the add slot set enabled below responds to
            // taps.
            imageView.setEnabled(false);
            ImageView delimg = imgDels.get(index);
            if (index <= size) {
                imageView.setVisibility(View.VISIBLE);
                if (index == size) {
                    imageView.setEnabled(true);
                    imageView.setImageResource(R.drawable.add_pic);
                    delimg.setVisibility(View.INVISIBLE);
                } else {
                    Glide.with(this).load(mImgDatas.get(index).url).into(imageView);
                    delimg.setVisibility(View.VISIBLE);
                }
            } else {
                imageView.setVisibility(View.INVISIBLE);
                delimg.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Counter states: 0 characters is disabled; 1 to 240 is enabled and unselected; above 240 is
     * selected. The last branch changes only the selected state and leaves enabled as the previous
     * call set it.
     */
    private void setTextNum(int length) {
        mTvEtNum.setText(length + "");
        if (length == 0) {
            mTvEtNum.setEnabled(false);
            mTvEtNum.setSelected(false);
        } else if (length <= 240) {
            mTvEtNum.setEnabled(true);
            mTvEtNum.setSelected(false);
        } else if (length > 240) {
            mTvEtNum.setSelected(true);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_select1:
                setSelect(1);
                break;
            case R.id.ll_select2:
                setSelect(2);
                break;
            case R.id.ll_select3:
                setSelect(3);
                break;
            // All four slots share one handler because resetImg enables only the add slot.
            case R.id.img_body1:
            case R.id.img_body2:
            case R.id.img_body3:
            case R.id.img_body4:
                addPhoto();
                break;
            // Delete ids map to 1-based positions; delPosition converts them to list indexes.
            case R.id.img_del1:
                delPosition(1);
                break;
            case R.id.img_del2:
                delPosition(2);
                break;
            case R.id.img_del3:
                delPosition(3);
                break;
            case R.id.img_del4:
                delPosition(4);
                break;
            case R.id.tv_submit:
                String text = mEtBody.getText().toString();
                // Length is counted in chars, so the accepted range is 10 to 240 inclusive,
                // matching the counter's 240 limit.
                if (text.length() < 10) {
                    MyToast.show("请输入不少于10个字的描述");
                    return;
                }
                if (text.length() > 240) {
                    MyToast.show("请输入不超过240个字的描述");
                    return;
                }
                // The result comes back tagged 87002 in onRequestDataSuccess or
                // onRequestDataFaild.
                mMePresenter.feedbackSubmit(mImgDatas, selectPositin, text, 87002);
                showLoading();
                break;
        }
    }

    private void addPhoto() {
        new AddPhotoDialog(this).setOnClickItemListener(new AddPhotoDialog.ClickItemListener() {
            @Override
            public void clickCamera() {
                PermissionRequestUtils.requestPermission(FeedbackActivity.this, new PermissionRequestUtils.PermissionCallback() {
                    @Override
                    public void onSuccessful() {
                        // The camera writes into this new cache file, and its path is kept so the
                        // result handler can read it.
                        mImgFile = new File(mImags, System.currentTimeMillis() + new Random().nextInt(1000) + ".jpg");
                        AddPhotoUtils.openCameraPage(FeedbackActivity.this, mImgFile, CODE_OPEN_CAMERA);
                    }

                    @Override
                    public void onFailure() {
                        MyToast.show("获取拍照权限失败");
                    }
                }, Permission.Group.CAMERA);
            }

            @Override
            public void clickPhoto() {
                PermissionRequestUtils.requestPermission(FeedbackActivity.this, new PermissionRequestUtils.PermissionCallback() {
                    @Override
                    public void onSuccessful() {
                        // The album returns a content URI in the result intent rather than writing
                        // to a prepared file.
                        AddPhotoUtils.openAlbumPage(FeedbackActivity.this, CODE_OPEN_PHOTO);
                    }

                    @Override
                    public void onFailure() {
                        MyToast.show("获取读取SD卡权限失败");
                    }
                }, Permission.Group.STORAGE);
            }

            @Override
            public void clickCancel() {

            }
        });

    }

    /**
     * Removing an entry shifts later images down one slot, and resetImg redraws every slot to
     * match.
     */
    private void delPosition(int del) {
        mImgDatas.remove(del - 1);
        resetImg();
    }

    private void setSelect(int p) {
        selectPositin = p;
        mImgSelect1.setSelected(p == 1);
        mImgSelect2.setSelected(p == 2);
        mImgSelect3.setSelected(p == 3);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The activity may be recreated while the camera is open; saving the path lets the
        // CODE_OPEN_CAMERA result still find the photo.
        if (mImgFile != null) {
            outState.putString("img_file", mImgFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String imgFilePath = savedInstanceState.getString("img_file");
        if (imgFilePath != null) {
            mImgFile = new File(imgFilePath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_OPEN_CAMERA:
                // The file must exist and be non-empty, because a cancelled or failed capture can
                // leave nothing written.
                if (resultCode == RESULT_OK && mImgFile != null && mImgFile.exists() && mImgFile.length() > 0) {
                    mImageAbsolutePath = mImgFile.getAbsolutePath();
                    upImg();
                }
                break;
            case CODE_OPEN_PHOTO:
                if (resultCode == RESULT_OK && data != null) {
                    // The URI is resolved to a file path so duplicates can be found by comparing
                    // paths.
                    mImageAbsolutePath = ImageUtil.getImageAbsolutePath(this, data.getData());
                    mImgFile = new File(mImageAbsolutePath);
                    for (ImgBean imgData : mImgDatas) {
                        if (mImageAbsolutePath.equals(imgData.imgPath)) {
                            MyToast.show("已存在该图片");
                            // Returning skips the upload entirely when the same album image is
                            // already attached.
                            return;
                        }
                    }
                    upImg();
                }
                break;
        }
    }

    private void upImg() {
        // The original is compressed into a new cache file and only that copy is uploaded; if
        // compression fails, nothing is sent.
        File imags = new File(mImags, System.currentTimeMillis() + new Random().nextInt(1000) + ".jpg");
        boolean compress = BitmapUtils.compressBitmap(mImgFile.getAbsolutePath(), imags.getAbsolutePath());
        if (compress) {
            // Tag 87001 routes the response to the image branch of the result callbacks.
            mMePresenter.uploadImg("2", imags, 87001);
            showLoading();
        } else {
            MyToast.show("图片添加失败");
        }
    }

    @Override
    public void onRequestDataSuccess(int requestCode, String res) throws Exception {
        super.onRequestDataSuccess(requestCode, res);
        switch (requestCode){
            case 87001:
                UpImgBean upImgBean = (UpImgBean) new UpImgBean().toBean(res);
                if(upImgBean.success){
                    // The local path and file come from the fields at response time, meaning the
                    // image most recently picked.
                    ImgBean imgBean = new ImgBean(upImgBean);
                    imgBean.imgPath = mImageAbsolutePath;
                    imgBean.imgFile = mImgFile;
                    mImgDatas.add(imgBean);
                    resetImg();
                }else{
                    MyToast.show("图片添加失败");
                }
                break;
            case 87002:
                BooleanBean booleanBean = (BooleanBean) new BooleanBean().toBean(res);
                if(booleanBean.success){
                    MyToast.show("提交成功");
                    finish();
                }else{
                    // On a rejected submit the screen stays open and the server's code is passed
                    // to toastException.
                    toastException(booleanBean.code);
                }
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable ex) throws Exception {
        super.onRequestDataFaild(requestCode, ex);
        switch (requestCode){
            case 87001:
               MyToast.show("图片添加失败");
                break;
            case 87002:
                MyToast.show("反馈失败");
                break;
        }
    }

    @Override
    public void onNetOk(int requestCode) {
        super.onNetOk(requestCode);
        showSuccessful();
    }
}
