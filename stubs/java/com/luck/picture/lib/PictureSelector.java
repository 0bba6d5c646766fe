/* Stand-in for PictureSelector 2.x (com.luck.picture.lib, LuckSiege), which Maven Central does not serve: only the members this app calls.
 * create(activity).openGallery/openCamera(..)...forResult(code) hands the choice to the system picker or camera;
 * obtainMultipleResult(data) turns what came back (ClipData, data Uri, the camera's output or its thumbnail) into LocalMedia
 * with a readable file path (the MediaStore path when readable, otherwise a copy in the app's cache). */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /**
     * Unlike the library, whose result list travels inside the returned Intent, this stub keeps
     * the camera output and the selection limit in static fields set by the last forResult. So
     * obtainMultipleResult has to be called once for that request: the call clears the camera Uri,
     * so a second call no longer finds it, and a newer request overwrites both values.
     */
    private static Context sAppContext;
    /** 上一次拍照请求的输出位置（相机常常不回传 Intent） */
    private static Uri sPendingCameraUri;
    private static int sMaxSelectNum = Integer.MAX_VALUE;

    private final WeakReference<Activity> mActivity;

    private PictureSelector(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    /**
     * create also stores the application context in a static field, because obtainMultipleResult
     * needs it to resolve content Uris and copy files, whereas the library's obtainMultipleResult
     * works from the Intent alone.
     */
    public static PictureSelector create(Activity activity) {
        sAppContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /** 从相册选择 */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    /** 直接拍照 */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    Activity getActivity() {
        return mActivity.get();
    }

    static String mimeFilter(int mimeType) {
        return mimeType == PictureMimeType.TYPE_IMAGE ? "image/*" : "*/*";
    }

    static void onRequestStarted(Uri cameraOutput, int maxSelectNum) {
        sPendingCameraUri = cameraOutput;
        sMaxSelectNum = maxSelectNum;
    }

    /** 在媒体库中建一条图片记录作为相机的输出位置，失败时返回 null（相机只回传缩略图） */
    static Uri createCameraOutput(Context context) {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            return null;
        }
    }

    /** 取出 onActivityResult 返回的选择结果；取消或失败时为空列表 */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Context context = sAppContext;
        Uri pendingCamera = sPendingCameraUri;
        sPendingCameraUri = null;

        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data == null ? null : data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        if (pendingCamera != null && context != null) {
            if (uris.isEmpty() && hasContent(context, pendingCamera)) {
                uris.add(pendingCamera);
            } else if (!uris.contains(pendingCamera)) {
                deleteQuietly(context, pendingCamera);
            }
        }

        for (Uri uri : uris) {
            if (result.size() >= sMaxSelectNum) {
                break;
            }
            String path = toPath(context, uri);
            if (!TextUtils.isEmpty(path)) {
                result.add(new LocalMedia(path));
            }
        }

        // 相机没有输出位置时只在 "data" 里回传缩略图
        Bundle extras = data == null ? null : data.getExtras();
        Object thumbnail = extras == null ? null : extras.get("data");
        if (result.isEmpty() && thumbnail instanceof Bitmap && context != null) {
            File file = new File(cacheDir(context), "IMG_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 100, out);
                result.add(new LocalMedia(file.getAbsolutePath()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /** Uri 对应的可读文件路径 */
    private static String toPath(Context context, Uri uri) {
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (context == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        String displayName = null;
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (dataIndex >= 0) {
                    String path = cursor.getString(dataIndex);
                    if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
                        return path;
                    }
                }
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0) {
                    displayName = cursor.getString(nameIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 拿不到可读路径时复制到缓存目录
        if (TextUtils.isEmpty(displayName)) {
            displayName = "IMG_" + System.currentTimeMillis() + ".jpg";
        }
        File file = new File(cacheDir(context), System.nanoTime() + "_" + new File(displayName).getName());
        try (InputStream in = resolver.openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
    }

    private static boolean hasContent(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in != null && in.read() != -1;
        } catch (Exception e) {
            return false;
        }
    }

    private static void deleteQuietly(Context context, Uri uri) {
        try {
            context.getContentResolver().delete(uri, null, null);
        } catch (Exception ignored) {
        }
    }

    private static File cacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return dir;
    }
}
