/*
 * Turns an image Uri picked from the gallery into a readable file path. getImageAbsolutePath tries
 * the file scheme, then a documents-provider Uri decoded by getDocumentPath, then a plain content
 * Uri read through getDataColumn, and keeps the path it finds only if that file can be read. When
 * no readable path results, copyToCache streams the content into the app cache and returns the
 * copy's path, or null if that also fails.
 */
package com.cyvenix.efj.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 描述：图片路径
 */
public class ImageUtil {

    /**
     * 由相册返回的 Uri 取得图片的绝对路径。
     * 能直接得到文件路径（file://、媒体库、外部存储文档）时返回该路径；
     * 否则（如其他应用提供的 content://）把图片复制到缓存目录，返回副本路径。取不到时返回 null。
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (context == null || uri == null)
            return null;
        String path = null;
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            path = getDocumentPath(context, uri);
        } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            path = getDataColumn(context, uri, null, null);
        }
        // A path from the media database may name a file this app cannot read, so unreadable paths
        // fall through to copying.
        if (path != null && new File(path).canRead())
            return path;
        return copyToCache(context, uri);
    }

    private static String getDocumentPath(Context context, Uri uri) {
        String docId = DocumentsContract.getDocumentId(uri);
        String authority = uri.getAuthority();
        if ("com.android.externalstorage.documents".equals(authority)) {
            // E.g. id "primary:DCIM/a.jpg" gives the external storage directory plus
            // "/DCIM/a.jpg"; ids for other volumes fall through to null.
            String[] split = docId.split(":");
            if (split.length > 1 && "primary".equalsIgnoreCase(split[0]))
                return Environment.getExternalStorageDirectory() + "/" + split[1];
        } else if ("com.android.providers.downloads.documents".equals(authority)) {
            // A "raw:" id already carries the file path after its four-character prefix; other ids
            // must be numeric row ids, and a non-numeric id returns null.
            if (docId.startsWith("raw:"))
                return docId.substring(4);
            try {
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return getDataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        } else if ("com.android.providers.media.documents".equals(authority)) {
            String[] split = docId.split(":");
            // E.g. "image:42" selects the images table and queries the row whose _ID is 42;
            // unknown types return null.
            if (split.length > 1) {
                Uri contentUri;
                if ("image".equals(split[0]))
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                else if ("video".equals(split[0]))
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                else if ("audio".equals(split[0]))
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                else
                    return null;
                return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            // Only the DATA column is requested, and the first row's value is returned; an empty
            // cursor, a missing column or a query exception all give null.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0)
                    return cursor.getString(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit, including the early return inside the try.
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null)
                return null;
            File dir = new File(context.getCacheDir(), "picked_images");
            // Named by the current time in milliseconds with a .jpg suffix; the path is returned
            // only when FileUtils.writeFile reports success.
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            return FileUtils.writeFile(in, file.getAbsolutePath(), true) ? file.getAbsolutePath() : null;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The input stream is closed on every path, including when writing fails.
            IOUtils.close(in);
        }
    }
}
