/*
 * Copies an input stream to a file, and copies an asset file to disk through that same writer.
 * writeFile closes only the output stream it opens and leaves the input to its caller, so
 * copyAssetsToFile closes the asset stream itself. Failures are logged or returned as false rather
 * than thrown.
 */
package com.cyvenix.efj.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 描述：文件读写
 */
public class FileUtils {

    /**
     * 把 assets 中的文件复制到 destPath（已存在则覆盖），失败时不留下残缺文件
     */
    public static void copyAssetsToFile(Context context, String assetName, String destPath) {
        // Opened here and therefore closed here in finally, since writeFile leaves its input open.
        InputStream in = null;
        try {
            in = context.getAssets().open(assetName);
            if (!writeFile(in, destPath, true))
                MyLogger.e("FileUtils", "复制 assets 文件失败：" + assetName);
        } catch (IOException e) {
            // Logged and not thrown, so the caller gets no failure signal.
            MyLogger.e("FileUtils", "assets 中没有 " + assetName + "：" + e.getMessage());
        } finally {
            IOUtils.close(in);
        }
    }

    /**
     * 把流写入文件（会创建上级目录），不关闭传入的流
     *
     * @param overwrite true：覆盖已有文件；false：接在已有内容之后
     * @return 是否写入成功
     */
    public static boolean writeFile(InputStream in, String filePath, boolean overwrite) {
        if (in == null || filePath == null)
            return false;
        File file = new File(filePath);
        File parent = file.getParentFile();
        // A missing parent that cannot be created fails before any file is opened.
        if (parent != null && !parent.exists() && !parent.mkdirs())
            return false;
        OutputStream out = null;
        try {
            // The second argument is append mode, so overwrite true truncates the file and false
            // appends to it.
            out = new FileOutputStream(file, !overwrite);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Closes before delete so the partial file is released, then nulls out so finally does
            // not close it a second time.
            IOUtils.close(out);
            out = null;
            // Only an overwritten file is deleted; in append mode the earlier content is kept,
            // with whatever part of the new data was written after it.
            if (overwrite)
                file.delete();
            return false;
        } finally {
            IOUtils.close(out);
        }
    }
}
