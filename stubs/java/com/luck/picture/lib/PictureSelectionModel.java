/* Stand-in for PictureSelector 2.x (com.luck.picture.lib, LuckSiege), which Maven Central does not serve: only the members this app calls.
 * The option chain of a PictureSelector request. forResult starts the system's picker for a result: the camera
 * (MediaStore.ACTION_IMAGE_CAPTURE), ACTION_PICK for one image, or ACTION_GET_CONTENT with EXTRA_ALLOW_MULTIPLE when several
 * may be chosen. Options that only style the library's own screens (theme, preview, crop, compression, glide size) are kept
 * but have nothing to act on. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;

public class PictureSelectionModel {

    private final PictureSelector mSelector;
    private final int mMimeType;
    private final boolean mCamera;

    private int mThemeStyleId;
    private int mMaxSelectNum = 9;
    private int mMinSelectNum = 0;
    private int mSelectionMode = PictureConfig.MULTIPLE;
    private boolean mPreviewImage = true;
    private boolean mIsCamera = true;
    private boolean mEnableCrop;
    private boolean mCompress;
    private int mOverrideWidth;
    private int mOverrideHeight;
    private int mMinimumCompressSize;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        mSelector = selector;
        mMimeType = mimeType;
        mCamera = camera;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        mThemeStyleId = themeStyleId;
        return this;
    }

    /** 最多选择数量 */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        mMinSelectNum = minSelectNum;
        return this;
    }

    /** PictureConfig.SINGLE / MULTIPLE */
    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        mPreviewImage = enablePreview;
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        mIsCamera = isCamera;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        mEnableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        mCompress = compress;
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        mOverrideWidth = width;
        mOverrideHeight = height;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        mMinimumCompressSize = size;
        return this;
    }

    /** 打开系统相机/相册，结果回到 onActivityResult(requestCode)，再用 PictureSelector.obtainMultipleResult 取出 */
    public void forResult(int requestCode) {
        Activity activity = mSelector.getActivity();
        if (activity == null) {
            return;
        }
        boolean multiple = !mCamera && mSelectionMode == PictureConfig.MULTIPLE && mMaxSelectNum > 1;
        Intent intent;
        Uri cameraOutput = null;
        if (mCamera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraOutput = PictureSelector.createCameraOutput(activity);
            if (cameraOutput != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutput);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } else if (multiple) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(PictureSelector.mimeFilter(mMimeType));
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        } else {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PictureSelector.mimeFilter(mMimeType));
        }
        PictureSelector.onRequestStarted(cameraOutput, multiple ? mMaxSelectNum : 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
