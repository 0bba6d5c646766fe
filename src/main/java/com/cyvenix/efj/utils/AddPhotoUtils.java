/*
 * Launches the system camera, the picture picker or a crop screen for a result, so the outcome
 * arrives in the caller's onActivityResult under the given request code. Camera and crop targets
 * are files the caller picks; their parent directories are created first and each file is turned
 * into a Uri by uriForFile. Every launch goes through start, which shows a toast instead of
 * throwing when no app handles the intent.
 */
package com.cyvenix.efj.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 描述：拍照、相册选图、裁剪
 * Android 7.0 起文件经 FileProvider（authority 为 包名 + ".fileprovider"）以 content:// 交给相机/裁剪应用。
 */
public class AddPhotoUtils {

    /**
     * 打开相机，照片写入 file
     *
     * @return 照片的 Uri（裁剪时作为输入）
     */
    public static Uri openCameraPage(Activity activity, File file, int requestCode) {
        // Creates missing parent directories so the other app has a place to write into.
        File parent = file.getParentFile();
        if (parent != null && !parent.exists())
            parent.mkdirs();
        Uri uri = uriForFile(activity, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the receiving app read and write access to the Uri, which a content Uri needs
        // before the camera can store the photo.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(activity, intent, requestCode, "未找到相机");
        // Returned whether or not a camera app was found; the caller keeps it to read the photo or
        // pass it to startCropActivity as source.
        return uri;
    }

    /**
     * 打开相册选一张图片，结果在 onActivityResult 的 data.getData()
     */
    public static void openAlbumPage(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(activity, intent, requestCode, "未找到相册");
    }

    /**
     * 裁剪图片 source，结果写入 outFile
     */
    public static void startCropActivity(Activity activity, Uri source, File outFile, int requestCode) {
        File parent = outFile.getParentFile();
        if (parent != null && !parent.exists())
            parent.mkdirs();
        Uri output = uriForFile(activity, outFile);
        // On a device with no app for this action, start falls back to the not-found toast.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // With return-data false and EXTRA_OUTPUT set, the crop app is asked to write to outFile
        // instead of returning a bitmap in the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 输出 Uri 放进 ClipData，授权才会带给裁剪应用
            ClipData clipData = ClipData.newRawUri("crop", source);
            // source is the first item and output the second, so the grant flags below reach both
            // Uris.
            clipData.addItem(new ClipData.Item(output));
            intent.setClipData(clipData);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(activity, intent, requestCode, "未找到图片裁剪应用");
    }

    private static Uri uriForFile(Activity activity, File file) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for that provider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        return Uri.fromFile(file);
    }

    private static void start(Activity activity, Intent intent, int requestCode, String notFound) {
        try {
            // Only a missing handler is caught; any other exception still propagates to the
            // caller.
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            MyToast.show(notFound);
        }
    }
}
