/*
 * Wraps one shared OkHttp client in a singleton that sends GET, form POST and multipart upload
 * requests and hands results back on the Android main thread. Each async request goes through
 * requestNet, which registers the call in the callback's call list, parses the body as a JSON
 * object and routes it by its "code" field to success, error, re-login or retry. Per-request cache
 * behaviour is chosen from a max-age argument, but only while the network check passes.
 * Certificates must be set before the first getInstance call, because the client is built once and
 * then reused.
 */
package com.lorrito.myokhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lorrito.myokhttp.cookie.PersistentCookieJar;
import com.lorrito.myokhttp.https.HttpsUtils;
import com.lorrito.myokhttp.intercepter.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OkHttpEngine {
    private static Context mContext;
    private static PersistentCookieJar cookieJar;
    private static final int DEFAULT_GET_AGE = 0;
    private static final int DEFAULT_POST_AGE = 0;
    /**
     * Size limit of the HTTP disk cache: 1024 * 1024 * 5 = 5,242,880 bytes.
     */
    private static final int DEFAULT_CACHE_SIZE = 1024 * 1024 * 5;
    private static final String DEFAULT_CACHE_FILE = "okhttp_cache";
    private static final String sSessionExpired = "SessionExpired";
    private static final String sSessionEmpty = "SessionEmpty";
    private static final String sOtherPlaceLogined = "OtherPlaceLogined";
    private static final String sNeedReLogin = "NeedReLogin";
    private static OkHttpClient sOkHttpClient;
    /**
     * Time in milliseconds of the last re-login that loginAgain reported as successful; it starts
     * at 0, so the first expired-session response always triggers a login attempt.
     */
    private static long sLastTime;
    private static InputStream[] certificates = null;

    private static OkHttpEngine okHttpEngine = new OkHttpEngine();

    /**
     * Bound to the main looper so that every HttpCallback method except the rate-limited
     * loginAgain(true, ...) runs on the UI thread.
     */
    private Handler mHandler;

    private OkHttpEngine() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Only takes effect if called before the first getInstance call, since the SSL factory is read
     * once when the client is built.
     */
    public static void setCertificates(InputStream[] certificates) {
        OkHttpEngine.certificates = certificates;
    }

    /**
     * The context is replaced on every call and later used for the network check, but the cache
     * directory comes from the context passed when the client was first built.
     */
    public static OkHttpEngine getInstance(final Context context) {
        mContext = context;
        if (sOkHttpClient == null) {
            synchronized (OkHttpEngine.class) {
                if (sOkHttpClient == null) {
                    HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(certificates, null, null);
                    sOkHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                            .readTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                            .hostnameVerifier(new HostnameVerifier() {
                                @Override
                                public boolean verify(String hostname, SSLSession session) {
                                    // Delegates to the platform's default verifier, so host names
                                    // are still checked against the certificate even with the
                                    // custom socket factory.
                                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                                }
                            })
                            .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                            .cache(new Cache(new File(context.getCacheDir(), DEFAULT_CACHE_FILE), DEFAULT_CACHE_SIZE))
                            .build();
                }
            }
        }
        return okHttpEngine;
    }

    public Call get(final String url, int requestCode, HttpCallback callback) {
        return get(url, null, requestCode, callback, DEFAULT_GET_AGE);
    }

    public Call get(final String url, int requestCode, HttpCallback callback, int maxAgeSeconds) {
        return get(url, null, requestCode, callback, maxAgeSeconds);
    }

    public Call get(String url, HttpParams etParams, int requestCode, HttpCallback callback) {
        return get(url, etParams, requestCode, callback, DEFAULT_GET_AGE);
    }

    /**
     * maxAgeSeconds chooses the cache policy: positive allows a cached copy up to that many
     * seconds stale, negative forces the cache, and 0 forces the network. For example, 30 lets a
     * response cached 20 s past expiry be reused.
     */
    public Call get(String url, HttpParams etParams, int requestCode, HttpCallback callback, int maxAgeSeconds) {
        Request.Builder builder = new Request.Builder().get();
        if (etParams != null) {
            Map<String, String> headers = etParams.getHeaders();
            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    String k = entry.getKey();
                    String v = entry.getValue();
                    // A null or empty value becomes "", so only entries with a null key are
                    // skipped.
                    if (TextUtils.isEmpty(v))
                        v = "";
                    if (k != null && v != null)
                        builder.addHeader(k, v);
                }
            }
            // The query text is appended as-is, so the URL must not already end in a way that
            // conflicts with what toGetParams returns.
            url += etParams.toGetParams();
        }
        builder.url(url);
        // When the network check fails, no cache control is set and OkHttp's default caching rules
        // apply.
        if (NetworkUtils.checkNetwork(mContext)) {
            if (maxAgeSeconds > 0)
                builder.cacheControl(new CacheControl.Builder().maxStale(maxAgeSeconds, TimeUnit.SECONDS).build());
            if (maxAgeSeconds < 0)
                builder.cacheControl(CacheControl.FORCE_CACHE);
            if (maxAgeSeconds == 0)
                builder.cacheControl(CacheControl.FORCE_NETWORK);
        }
        // GET passes null params, so an expired-session response on a GET always ends in netError
        // instead of a retry.
        return requestNet(builder.build(), requestCode, callback, url, null, sOkHttpClient);
    }

    public Call post(final String url, final HttpParams params, int requestCode, final HttpCallback callback) {
        return post(url, params, requestCode, callback, DEFAULT_POST_AGE);
    }

    public Call post(final String url, HttpParams params, int requestCode, final HttpCallback callback, int maxAgeSeconds) {
        Request.Builder builder = getRequest(url, params);
        if (NetworkUtils.checkNetwork(mContext)) {
            if (maxAgeSeconds > 0)
                builder.cacheControl(new CacheControl.Builder().maxStale(maxAgeSeconds, TimeUnit.SECONDS).build());
            // Nulling params here means a cache-only POST is never re-sent through
            // needRequestAgain after an expired-session response.
            if (maxAgeSeconds < 0) {
                builder.cacheControl(CacheControl.FORCE_CACHE);
                params = null;
            }
            if (maxAgeSeconds == 0)
                builder.cacheControl(CacheControl.FORCE_NETWORK);
        }
        return requestNet(builder.build(), requestCode, callback, url, params, sOkHttpClient);
    }

    /**
     * Builds a form-encoded POST. Param values and header values get the same null-to-empty
     * handling, and an absent or empty param map still yields an empty form body.
     */
    private Request.Builder getRequest(String url, HttpParams params) {
        Request.Builder builder = new Request.Builder().url(url);
        FormBody.Builder fParams = new FormBody.Builder();
        if (params != null) {
            Map<String, String> postParams = params.getParams();
            if (postParams != null && !postParams.isEmpty()) {
                for (Map.Entry<String, String> entry : postParams.entrySet()) {
                    String k = entry.getKey();
                    String v = entry.getValue();
                    if (TextUtils.isEmpty(v))
                        v = "";
                    if (k != null && v != null)
                        fParams.add(k, v);
                }
            }
            Map<String, String> headers = params.getHeaders();
            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    String k = entry.getKey();
                    String v = entry.getValue();
                    if (TextUtils.isEmpty(v))
                        v = "";
                    if (k != null && v != null)
                        builder.addHeader(k, v);
                }
            }
        }
        builder.post(fParams.build());
        return builder;
    }

    /**
     * 上传文件
     */
    public Call postFile(String url, HttpParams params, String fileName, File file, int requestCode, HttpCallback callback) {
        // Fails fast on the caller's thread before any request is built.
        if (file == null)
            throw new IllegalArgumentException("请设置上传文件");
        Request.Builder builder = new Request.Builder().url(url);
        MultipartBody.Builder fParams = new MultipartBody.Builder();
        // The file part goes under the form field named fileName and uses the file's own name as
        // its filename. The remaining params become plain text parts in the same multipart body.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        fParams.addFormDataPart(fileName, file.getName(), fileBody);
        if (params != null) {
            Map<String, String> postFiles = params.getParams();
            if (postFiles != null && !postFiles.isEmpty()) {
                for (Map.Entry<String, String> entry : postFiles.entrySet()) {
                    String k = entry.getKey();
                    String v = entry.getValue();
                    if (TextUtils.isEmpty(v))
                        v = "";
                    if (k != null && v != null)
                        fParams.addFormDataPart(k, v);
                }
            }
            Map<String, String> headers = params.getHeaders();
            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    // Unlike the other builders, header values are added without null-to-empty
                    // handling.
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        builder.post(fParams.build());
        //上传文件时 设置超时时长
        OkHttpClient client = sOkHttpClient.newBuilder()
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .build();
        // The derived client shares the connection pool and cache of the main client but allows up
        // to 60 s per read. Passing null params rules out an automatic retry after session expiry.
        return requestNet(builder.build(), requestCode, callback, url, null, client);
    }

    private Call requestNet(final Request request, final int requestCode, final HttpCallback callback, final String url, final HttpParams etParams, OkHttpClient client) {
        final Call newCall = client.newCall(request);
        // The call is added to the list on the caller's thread and removed on the main thread just
        // before a result is delivered.
        callback.getCalls().add(newCall);
        newCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (callback != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.getCalls().remove(newCall);
                            callback.netError(requestCode, e);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                ResponseBody body = response.body();
                if (body != null && callback != null) {
                    final String result;
                    try {
                        // Reading the body can fail mid-stream; that failure is routed through
                        // onFailure so the caller still gets netError on the main thread.
                        result = body.string();
                    } catch (IOException e) {
                        onFailure(call, e);
                        return;
                    }
                    if (result != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optString returns "" when the field is missing, so ordinary
                            // responses without a code fall through to the final branch.
                            String code = jsonObject.optString("code");
                            if (code.equals(sSessionExpired) || code.equals(sSessionEmpty)) {
                                boolean ir;
                                // The class lock makes concurrent expired-session responses share
                                // one re-login. The first one in a minute calls loginAgain; the
                                // others assume it worked.
                                synchronized (OkHttpEngine.class) {
                                    // re-login at most once per minute
                                    if (System.currentTimeMillis() - sLastTime > 60 * 1000) {
                                        // Runs on OkHttp's background thread, not the main thread,
                                        // and blocks other expired-session handling until it
                                        // returns.
                                        ir = callback.loginAgain(true, requestCode);
                                        if (ir) {
                                            // The timestamp only advances on success, so a failed
                                            // login is retried by the next expired response, even
                                            // within the same minute.
                                            sLastTime = System.currentTimeMillis();
                                        }
                                    } else {
                                        ir = true;
                                    }
                                    final boolean finalIr = ir;
                                    // The 200 ms delay comes before the retry decision. A retry is
                                    // only offered when the request carried params, which only the
                                    // form POST path provides.
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.getCalls().remove(newCall);
                                            if (finalIr && etParams != null)
                                                callback.needRequestAgain(url, etParams, requestCode);
                                            else
                                                callback.netError(requestCode, new Exception("取消再次请求"));
                                        }
                                    }, 200);
                                }
                            } else if (code.equals(sNeedReLogin) || sOtherPlaceLogined.equals(code)) {
                                // Forced logout: loginAgain is told not to log in early, and the
                                // request is then always reported as failed.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.getCalls().remove(newCall);
                                        callback.loginAgain(false, requestCode);
                                        callback.netError(requestCode, new Exception("需要重新登录"));
                                    }
                                });
                            } else {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.getCalls().remove(newCall);
                                        // Any HTTP status of 400 or above is an error even if the
                                        // body parsed as a JSON object. A body that is not a JSON
                                        // object reaches the JSONException branch instead, even
                                        // with a 2xx status.
                                        if (response.code() < 400)
                                            callback.netSuccess(requestCode, result);
                                        else
                                            callback.netError(requestCode, new Exception("网络请求错误码:" + response.code()));
                                    }
                                });
                            }
                        } catch (final JSONException e) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.getCalls().remove(newCall);
                                    callback.netError(requestCode, e);
                                }
                            });
                        }
                    }
                }
            }
        });
        return newCall;
    }

    /**
     * Runs synchronously on the calling thread and always bypasses the cache. It returns null when
     * the call throws IOException, so callers must check for null and close a non-null response.
     */
    public Response postExecute(String url, HttpParams params) {
        Request.Builder builder = getRequest(url, params).cacheControl(CacheControl.FORCE_NETWORK);
        Call call = sOkHttpClient.newCall(builder.build());
        Response response = null;
        try {
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Receives the results of async requests. Request codes are opaque tags echoed back to tell
     * concurrent requests apart.
     */
    public interface HttpCallback {
        /**
         * The sixteen predefined codes run consecutively from 87001 to 87016.
         */
        int REQUESTCODE_1 = 87001;
        int REQUESTCODE_2 = 87002;
        int REQUESTCODE_3 = 87003;
        int REQUESTCODE_4 = 87004;
        int REQUESTCODE_5 = 87005;
        int REQUESTCODE_6 = 87006;
        int REQUESTCODE_7 = 87007;
        int REQUESTCODE_8 = 87008;
        int REQUESTCODE_9 = 87009;
        int REQUESTCODE_10 = 87010;
        int REQUESTCODE_11 = 87011;
        int REQUESTCODE_12 = 87012;
        int REQUESTCODE_13 = 87013;
        int REQUESTCODE_14 = 87014;
        int REQUESTCODE_15 = 87015;
        int REQUESTCODE_16 = 87016;

        /**
         * earlyReLogin is true for expired or empty sessions, where the return value decides
         * whether the request is re-sent. It is false for forced re-login, where the return value
         * is ignored.
         */
        boolean loginAgain(boolean earlyReLogin, int requestCode);

        /**
         * Called on the main thread 200 ms after a successful or rate-limited re-login, with the
         * original URL and form params.
         */
        void needRequestAgain(String url, HttpParams etParams, int requestCode);

        void netSuccess(int requestCode, String result);

        void netError(int requestCode, Throwable e);

        /**
         * Must return the same mutable list on every call, since the engine adds and removes its
         * in-flight calls there. This lets the owner cancel outstanding requests.
         */
        List<Call> getCalls();
    }

    /**
     * Does nothing when no cookie jar is set.
     */
    public static void logout() {
        if (cookieJar != null)
            cookieJar.clear();
    }

    /**
     * Returns a new empty list when no cookie jar is set, so callers never receive null.
     */
    public static List<Cookie> getCookie() {
        if (cookieJar != null)
            return cookieJar.getCookie();
        return new ArrayList<>();
    }
}
