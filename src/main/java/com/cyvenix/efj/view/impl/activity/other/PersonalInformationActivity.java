/*
 * Shows the agent profile and replaces the avatar through two requests in a row. The displayed
 * data comes from the "data" parcelable extra, or from SPUtils values when there is none. Tapping
 * ll_head opens AddPhotoDialog, and a permission check comes before the camera or album opens. The
 * chosen picture comes back in onActivityResult. upImg compresses it and uploads it under code
 * 87001. Only an upload reply with a key leads to savePic under code 87002, and only a save
 * success updates the picture and sets result 11. The loading dialog stays open across both
 * requests.
 */
package com.cyvenix.efj.view.impl.activity.other;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.BooleanBean;
import com.cyvenix.efj.modle.MyInfoBean;
import com.cyvenix.efj.modle.UpImgBean;
import com.cyvenix.efj.presenter.MePresenter;
import com.cyvenix.efj.utils.AddPhotoUtils;
import com.cyvenix.efj.utils.BitmapUtils;
import com.cyvenix.efj.utils.ImageUtil;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.PermissionRequestUtils;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.cyvenix.efj.view.widget.AddPhotoDialog;
import com.lorrito.loadingdialog.LoadingDialog;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.util.Random;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人信息：展示“我的”页传来的代理人信息，可更换头像
 * 头像：拍照/相册 -> 压缩 -> 上传OSS(uploadImg) -> 保存头像地址(savePic)
 */
public class PersonalInformationActivity extends BaseTitleActivity {
    /**
     * Distinct request codes let onActivityResult tell a camera return from an album return.
     */
    public static final int CODE_OPEN_CAMERA = 20;
    public static final int CODE_OPEN_PHOTO = 30;
    //头像上传的图片类型
    private static final String IMG_TYPE_HEAD = "1";

    CircleImageView mImgHead;
    TextView mTvName;
    TextView mTvAgentCode;
    TextView mTvJob;
    TextView mTvDepartment;
    TextView mTvCompany;

    /**
     * Null when the page is opened without the extra; savePic then takes the agent code from
     * SPUtils instead.
     */
    private MyInfoBean.DataBean mDataBean;
    private MePresenter mMePresenter;
    private LoadingDialog mLoadingDialog;
    /**
     * The "images" folder under external cache, created in initBodyView; camera output and
     * compressed copies are both written here.
     */
    private File mImags;
    /**
     * The source picture: the camera's target file, or the album pick's resolved path. upImg
     * compresses from it.
     */
    private File mImgFile;
    //已上传待保存的头像
    private UpImgBean.DataBean mUpImg;
    //上传的（压缩后的）头像文件
    private File mUpFile;

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected String getTitleName() {
        return "个人信息";
    }

    @Override
    protected void initBodyView(View bodyView) {
        mMePresenter = new MePresenter(this);
        mLoadingDialog = new LoadingDialog(this);
        mImags = new File(getExternalCacheDir(), "images");
        mImags.mkdirs();
        // Null when the extra is missing, which selects the fallback branch below.
        mDataBean = getIntent().getParcelableExtra("data");
        if (mDataBean != null) {
            loadHead(mDataBean.avatar);
            mTvName.setText(mDataBean.name);
            mTvAgentCode.setText(mDataBean.agentCode);
            mTvJob.setText(mDataBean.agentJob);
            mTvDepartment.setText(mDataBean.channelName);
            mTvCompany.setText(mDataBean.company);
        } else {
            //“我的”信息尚未获取到时用登录时保存的信息
            loadHead("");
            // In this branch department and company keep whatever text the layout gives them.
            mTvName.setText(SPUtils.getString("name", ""));
            mTvAgentCode.setText(SPUtils.getString("agentCode", ""));
            mTvJob.setText(SPUtils.getString("agentJob", ""));
        }
    }

    /**
     * Takes Object so both an address string and a local File can be loaded; any failed load shows
     * hme_head_default.
     */
    private void loadHead(Object url) {
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.hme_head_default);
        Glide.with(this)
                .load(url)
                .apply(requestOptions)
                .into(mImgHead);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_head:
                addPhoto();
                break;
        }
    }

    private void addPhoto() {
        new AddPhotoDialog(this).setOnClickItemListener(new AddPhotoDialog.ClickItemListener() {
            @Override
            public void clickCamera() {
                PermissionRequestUtils.requestPermission(PersonalInformationActivity.this, new PermissionRequestUtils.PermissionCallback() {
                    @Override
                    public void onSuccessful() {
                        // The clock value and the random draw from 0 to 999 are added as numbers
                        // before ".jpg" is appended; a clock of 5000 and a draw of 42 give
                        // "5042.jpg".
                        mImgFile = new File(mImags, System.currentTimeMillis() + new Random().nextInt(1000) + ".jpg");
                        // mImgFile is set before the camera opens so onActivityResult can check
                        // that very file when the camera returns.
                        AddPhotoUtils.openCameraPage(PersonalInformationActivity.this, mImgFile, CODE_OPEN_CAMERA);
                    }

                    @Override
                    public void onFailure() {
                        MyToast.show("获取拍照权限失败");
                    }
                }, Permission.Group.CAMERA);
            }

            @Override
            public void clickPhoto() {
                PermissionRequestUtils.requestPermission(PersonalInformationActivity.this, new PermissionRequestUtils.PermissionCallback() {
                    @Override
                    public void onSuccessful() {
                        // The album result arrives as a Uri in the returned intent and is turned
                        // into a path in onActivityResult.
                        AddPhotoUtils.openAlbumPage(PersonalInformationActivity.this, CODE_OPEN_PHOTO);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_OPEN_CAMERA:
                // A camera result is used only if the target file exists and is non-empty, since
                // nothing may have been written to it.
                if (resultCode == RESULT_OK && mImgFile != null && mImgFile.exists() && mImgFile.length() > 0) {
                    upImg();
                }
                break;
            case CODE_OPEN_PHOTO:
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    // Turns the picked content Uri into a file path; an empty path stops here with
                    // a toast and no upload.
                    String path = ImageUtil.getImageAbsolutePath(this, data.getData());
                    if (TextUtils.isEmpty(path)) {
                        MyToast.show("图片读取失败");
                        return;
                    }
                    mImgFile = new File(path);
                    upImg();
                }
                break;
        }
    }

    private void upImg() {
        File imags = new File(mImags, System.currentTimeMillis() + new Random().nextInt(1000) + ".jpg");
        // Compresses into a new cache file, so the picked original is read but never overwritten;
        // the name uses the same clock-plus-random sum.
        boolean compress = BitmapUtils.compressBitmap(mImgFile.getAbsolutePath(), imags.getAbsolutePath());
        if (compress) {
            // Kept so that a save reply without an address can still show the uploaded picture
            // from this local file.
            mUpFile = imags;
            mMePresenter.uploadImg(IMG_TYPE_HEAD, imags, 87001);
            mLoadingDialog.show();
        } else {
            MyToast.show("头像设置失败");
        }
    }

    @Override
    public void onRequestDataSuccess(int requestCode, String res) throws Exception {
        super.onRequestDataSuccess(requestCode, res);
        switch (requestCode) {
            case 87001:
                UpImgBean upImgBean = (UpImgBean) new UpImgBean().toBean(res);
                // The upload counts only with the success flag, a data block and a non-empty key;
                // savePic is sent the key, not the url.
                if (upImgBean.success && upImgBean.data != null && !TextUtils.isEmpty(upImgBean.data.key)) {
                    mUpImg = upImgBean.data;
                    String agentCode = mDataBean != null ? mDataBean.agentCode : SPUtils.getString("agentCode", "");
                    mMePresenter.savePic(agentCode, mUpImg.key, 87002);
                } else {
                    mLoadingDialog.dismiss();
                    MyToast.show("头像上传失败");
                }
                break;
            case 87002:
                // The dialog opened in upImg is closed here whether the save succeeds or fails.
                mLoadingDialog.dismiss();
                BooleanBean booleanBean = (BooleanBean) new BooleanBean().toBean(res);
                if (booleanBean.success) {
                    MyToast.show("头像设置成功");
                    if (mDataBean != null) {
                        // The parcelable copy gets the new address, which may be empty if the
                        // upload reply had none.
                        mDataBean.avatar = mUpImg.url;
                    }
                    //服务器未返回地址时显示本地图片
                    loadHead(TextUtils.isEmpty(mUpImg.url) ? mUpFile : mUpImg.url);
                    //通知“我的”页面刷新
                    setResult(11);
                } else {
                    // On a failed save the server code is passed to toastException; the shown
                    // avatar and the result code stay unchanged.
                    toastException(booleanBean.code);
                }
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable ex) throws Exception {
        super.onRequestDataFaild(requestCode, ex);
        // A failure of either request closes the chain here with one dismiss and toast; mUpImg
        // from an earlier successful upload stays set.
        mLoadingDialog.dismiss();
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }
}
