/*
 * Downloads a URL to a file using one shared OkHttp client and reports the outcome on the main
 * thread. The request runs asynchronously; on a successful response the body stream is written by
 * FileUtils.writeFile, replacing any existing file, and success or failure is posted to a
 * main-looper Handler. The returned Call lets the caller cancel, and the same Call is handed back
 * to the listener.
 */
package com.cyvenix.efj.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 描述：下载文件（如电子保单），结果在主线程回调
 */
public class DownloadUtils {

    public interface IDownLoadListener {
        /**
         * @param savePath 文件保存的完整路径
         * @param fileName 文件名
         */
        void success(Call call, String savePath, String fileName);

        /**
         * @param errorCode HTTP 状态码，网络或写文件失败时为 -1
         */
        void failed(Call call, int errorCode, String errorMsg);
    }

    /**
     * Bound to the main looper, so listener methods run on the UI thread although OkHttp calls
     * back on its own threads.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Built on first use in client() and then shared by every download.
     */
    private static OkHttpClient sClient;

    /**
     * 把 url 下载到 saveDir/fileName（已存在则覆盖）
     */
    public static Call download(String url, String saveDir, final String fileName, final IDownLoadListener listener) {
        // Built once and used both as the write target and in the success callback.
        final String savePath = saveDir + File.separator + fileName;
        Call call = client().newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors, and a cancelled call, arrive here and are reported as -1 with
                // the exception's message.
                postFailed(call, -1, e.getMessage(), listener);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                ResponseBody body = response.body();
                try {
                    // A non-2xx status or a missing body reports the HTTP code and reason phrase,
                    // e.g. 404 with its message.
                    if (!response.isSuccessful() || body == null) {
                        postFailed(call, response.code(), response.message(), listener);
                        return;
                    }
                    InputStream in = body.byteStream();
                    // Writing happens on OkHttp's callback thread, off the UI thread; a write
                    // failure is reported as -1.
                    if (FileUtils.writeFile(in, savePath, true)) {
                        sMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.success(call, savePath, fileName);
                            }
                        });
                    } else {
                        postFailed(call, -1, "文件保存失败", listener);
                    }
                } finally {
                    // Closing in finally releases the connection on every path, including the
                    // early return above.
                    response.close();
                }
            }
        });
        return call;
    }

    private static void postFailed(final Call call, final int code, final String msg, final IDownLoadListener listener) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.failed(call, code, msg);
            }
        });
    }

    /**
     * synchronized so that concurrent first calls build only one client; it connects within 15
     * seconds and waits up to 60 seconds on each read.
     */
    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }
}
