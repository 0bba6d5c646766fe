/* Stand-in for com.sensetime.senseid.sdk.ocr.quality.common.network.AbstractHttpUtils of SenseTime's SenseID OCR quality SDK (aar), which can't be had: only the members OcrHttpUtils and IdCardLibrary use (an HTTPS POST on HttpURLConnection). */
package com.sensetime.senseid.sdk.ocr.quality.common.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;

/**
 * 向 {@link #getHost()} 发送 JSON 请求
 */
public abstract class AbstractHttpUtils {

    private static final int TIMEOUT_MILLIS = 10 * 1000;

    // HttpResult 的请求状态：已得到应答、超时、无法访问服务器
    private static final int STATUS_OK = 0;
    private static final int STATUS_TIMEOUT = 1;
    private static final int STATUS_ACCESS_ERROR = 2;

    private volatile HttpURLConnection mConnection;
    private volatile boolean mCanceled;

    /**
     * @return 服务器域名
     */
    public abstract String getHost();

    /**
     * 在当前线程 POST json 到 https://host/path1/path2/...，结束后回调 listener（已取消的请求不回调）
     */
    protected final void sendRequestSync(HttpListener listener, String json, Map<String, String> headers,
                                         String... paths) {
        mCanceled = false;
        StringBuilder url = new StringBuilder("https://").append(getHost());
        for (String path : paths) {
            url.append('/').append(path);
        }
        HttpResult result;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            mConnection = connection;
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (header.getValue() != null) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
            }
            OutputStream out = connection.getOutputStream();
            try {
                out.write((json == null ? "" : json).getBytes("UTF-8"));
            } finally {
                out.close();
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            result = new HttpResult(STATUS_OK, code, connection.getHeaderFields(), readFully(in));
        } catch (SocketTimeoutException e) {
            result = new HttpResult(STATUS_TIMEOUT, -1, null, null);
        } catch (IOException e) {
            result = new HttpResult(STATUS_ACCESS_ERROR, -1, null, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            mConnection = null;
        }
        if (!mCanceled && listener != null) {
            listener.onFinished(result);
        }
    }

    /**
     * 取消进行中的请求，其结果不再回调
     */
    public void cancel() {
        mCanceled = true;
        HttpURLConnection connection = mConnection;
        if (connection != null) {
            connection.disconnect();
        }
    }

    private static String readFully(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] bytes = new byte[4096];
            int read;
            while ((read = in.read(bytes)) != -1) {
                buffer.write(bytes, 0, read);
            }
            return buffer.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
