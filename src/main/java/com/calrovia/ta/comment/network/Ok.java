/*
 * A lazily created singleton that builds one Retrofit from the OkConfig passed to init, with Gson
 * conversion and RxJava2 call adaptation, and caches one generated proxy per API interface. init
 * must run before the first api call; calling it again drops the Retrofit and cached proxies, so
 * the next api call rebuilds with the new config. DefineHostInterceptor retargets requests that
 * carry the ok_define_host header. It reads redirectHost entries from a map shared with the
 * singleton, so redirects added later still apply to a client that is already built. In debug mode
 * a second interceptor logs each request, its status and the elapsed time.
 */
package com.calrovia.ta.comment.network;

import android.util.Log;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit + RxJava 网络入口：Ok.instance().init(config) 后用 Ok.instance().api(XxxApi.class) 取接口
 */
public final class Ok {

    /**
     * 接口上用 @Headers("ok_define_host:https://host/") 指定与 baseUrl 不同的服务器
     */
    public static final String HEADER_DEFINE_HOST = "ok_define_host";

    private static final String TAG = "Ok";

    /**
     * Volatile for the double-checked locking in instance().
     */
    private static volatile Ok sInstance;

    private volatile OkConfig mConfig;
    private Retrofit mRetrofit;
    /**
     * Maps each service interface to its generated proxy; init clears it.
     */
    private final Map<Class<?>, Object> mApis = new ConcurrentHashMap<>();
    /**
     * ok_define_host 指定的服务器 -> 实际使用的服务器（调试时指到测试服务器）
     */
    private final Map<String, String> mHostRedirects = new ConcurrentHashMap<>();

    private Ok() {
    }

    public static Ok instance() {
        if (sInstance == null) {
            synchronized (Ok.class) {
                if (sInstance == null) {
                    sInstance = new Ok();
                }
            }
        }
        return sInstance;
    }

    public synchronized void init(OkConfig config) {
        mConfig = config;
        mRetrofit = null;
        // Clearing both caches makes the next api call rebuild the client and proxies from the new
        // config.
        mApis.clear();
    }

    /**
     * 把接口上 @Headers("ok_define_host:definedHost") 指定的服务器换成 url，例如调试时让这些接口也走测试服务器
     */
    public void redirectHost(String definedHost, String url) {
        if (definedHost == null || url == null) return;
        mHostRedirects.put(normalize(definedHost), url);
    }

    static String normalize(String host) {
        host = host.trim();
        return host.endsWith("/") ? host : host + "/";
    }

    @SuppressWarnings("unchecked")
    public <T> T api(Class<T> service) {
        Object api = mApis.get(service);
        // Proxies are created on first use, and every later call for the same interface returns
        // the cached one.
        if (api == null) {
            api = retrofit().create(service);
            mApis.put(service, api);
        }
        return (T) api;
    }

    private synchronized Retrofit retrofit() {
        if (mRetrofit == null) {
            OkConfig config = mConfig;
            if (config == null) {
                // Reached on the first api call made before init.
                throw new IllegalStateException("Ok.instance().init(OkConfig) must be called first");
            }
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(config.getBaseUrl())
                    .client(buildClient(config))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }

    private static OkHttpClient buildClient(final OkConfig config) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(config.getTimeoutSeconds(), TimeUnit.SECONDS)
                .readTimeout(config.getTimeoutSeconds(), TimeUnit.SECONDS)
                .writeTimeout(config.getTimeoutSeconds(), TimeUnit.SECONDS)
                .addInterceptor(new DefineHostInterceptor(HttpUrl.parse(config.getBaseUrl()), instance().mHostRedirects));
        // Added after the host interceptor, so the log shows the rewritten URL.
        if (config.isDebug()) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    long start = System.nanoTime();
                    Log.d(TAG, "--> " + request.method() + " " + request.url());
                    try {
                        okhttp3.Response response = chain.proceed(request);
                        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " ("
                                + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + "ms)");
                        return response;
                    } catch (IOException e) {
                        // The failure is logged and then rethrown, so the caller still receives
                        // the IOException.
                        Log.d(TAG, "<-- HTTP FAILED: " + request.url() + " " + e);
                        throw e;
                    }
                }
            });
        }
        return builder.build();
    }

    /**
     * 把带 ok_define_host 头的请求改到该头指定的服务器上
     */
    static final class DefineHostInterceptor implements Interceptor {
        private final HttpUrl baseUrl;
        private final Map<String, String> redirects;

        DefineHostInterceptor(HttpUrl baseUrl, Map<String, String> redirects) {
            this.baseUrl = baseUrl;
            this.redirects = redirects;
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String host = request.header(HEADER_DEFINE_HOST);
            // Requests without the header pass through unchanged.
            if (host == null) {
                return chain.proceed(request);
            }
            // The marker header is removed so it is never sent to the server.
            Request.Builder requestBuilder = request.newBuilder().removeHeader(HEADER_DEFINE_HOST);
            String redirect = redirects.get(normalize(host));
            // A registered redirect takes priority over the header's own value; if the chosen
            // value does not parse as a URL, the request keeps its original URL but still loses
            // the header.
            HttpUrl target = HttpUrl.parse(redirect != null ? redirect.trim() : host.trim());
            if (target != null) {
                HttpUrl url = request.url();
                String path = url.encodedPath();
                // 把 baseUrl 的路径前缀换成目标服务器的路径前缀
                if (baseUrl != null && path.startsWith(baseUrl.encodedPath())) {
                    String prefix = target.encodedPath();
                    if (!prefix.endsWith("/")) {
                        prefix = prefix + "/";
                    }
                    path = prefix + path.substring(baseUrl.encodedPath().length());
                }
                // The original query is kept; only the scheme, host, port and path are replaced.
                requestBuilder.url(url.newBuilder()
                        .scheme(target.scheme())
                        .host(target.host())
                        .port(target.port())
                        .encodedPath(path)
                        .build());
            }
            return chain.proceed(requestBuilder.build());
        }
    }
}
