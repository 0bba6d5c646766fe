/*
 * Sends form-encoded POST requests over OkHttp and hands the reply, parsed as a JSON object, to a
 * listener. request() posts the JSONObject set through the nested Builder as the "dataList" field,
 * plus the app session, to a fixed base address with the Builder's path appended. postrequest()
 * posts every entry of an HttpParams map to a full URI given by the caller. Both build a new
 * client per call, add a tenant header to the request through an interceptor, enqueue the call,
 * and report through the three MyOkHelperListener callbacks on OkHttp's background thread.
 */
package com.cyvenix.efj.modle.myOkhttp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.utils.LogUtil;
import com.lorrito.myokhttp.HttpParams;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyOkHelper {
    /**
     * Path appended to the fixed base address in request(); only Builder.url sets it, and
     * postrequest() ignores it.
     */
    private String url;
    /**
     * Payload sent as the "dataList" field in request(); request() calls toString() on it with no
     * null check, so Builder.dataList must have set it first.
     */
    private JSONObject  datalist;


    /**
     * Returns at once; the result arrives later, off the calling thread, through one of
     * mListener's callbacks.
     */
    public void request(Context mContext, MyOkHelperListener mListener) {


        OkHttpClient.Builder builder1 = new OkHttpClient.Builder();
        // 10 * 1000 ms = 10 s to connect and to write, and 25 * 1000 ms = 25 s to read the reply;
        // postrequest() uses the same values.
        builder1.connectTimeout(10 * 1000, TimeUnit.MILLISECONDS);
        builder1.readTimeout(25 * 1000, TimeUnit.MILLISECONDS);
        builder1.writeTimeout(10 * 1000, TimeUnit.MILLISECONDS);
        // The header goes into a rebuilt copy of the request because OkHttp requests are
        // immutable; every request through this client carries it.
        builder1.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request oldRequest = chain.request();
                // 给请求添加租户头
                Request headRequest = oldRequest.newBuilder()
                        .addHeader("X-ebao-tenant-id", "TIANAN")
                        .build();
                return chain.proceed(headRequest);
            }
        });
        OkHttpClient client = builder1.build();
        LogUtil.e("SSSSSSSSSSSSSSSSS--->",datalist.toString());
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("dataList",datalist.toString());
        // A null or empty MyApplication.session is sent as "", so the "session" field is always
        // present in the form.
        builder.add("session", TextUtils.isEmpty(MyApplication.session) ? "" : MyApplication.session);
        FormBody formBody = builder.build();


        Request request = new Request.Builder()
                .url("https://sit.example/appserver/" + url)
                .post(formBody)
                .build();
        Call call = client.newCall(request);
        // enqueue runs the call on OkHttp's dispatcher thread, and both callbacks run there too,
        // so a listener that updates views must move to the main thread itself.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mListener.onSysError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() drains the body, and it can be read only once, so the same text serves
                // both the log line and the parsing.
                String string = response.body().string();
                Log.e("SSSSSSSSSSSSSSSSSS","response.body().string()-->"+string);

                // Only status 200 counts as success, so any other code, including other 2xx codes,
                // goes to onOtherError and its body is not parsed.
                if (response.code() == 200) {
                    mListener.onSuccess(JSONObject.parseObject(string));
                } else {
                    mListener.onOtherError();
                }
            }
        });
    }





    //post请求
    public void postrequest(Context mContext,String uri, HttpParams mParams, MyOkHelperListener mListener) {


        OkHttpClient.Builder builder1 = new OkHttpClient.Builder();
        builder1.connectTimeout(10 * 1000, TimeUnit.MILLISECONDS);
        builder1.readTimeout(25 * 1000, TimeUnit.MILLISECONDS);
        builder1.writeTimeout(10 * 1000, TimeUnit.MILLISECONDS);
        builder1.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request oldRequest = chain.request();
                // 给请求添加租户头
                Request headRequest = oldRequest.newBuilder()
                        .addHeader("X-ebao-tenant-id", "TIANAN")
                        .build();
                return chain.proceed(headRequest);
            }
        });
        OkHttpClient client = builder1.build();
        LogUtil.e("SSSSSSSSSSSSSSSSS--->",uri);

        FormBody.Builder builder5 = new FormBody.Builder();
        // Each map entry becomes one form field, in the map's iteration order. Unlike request(),
        // no session field is added, and the Builder's url and dataList are not used.
        Iterator<Map.Entry<String, String>> entries = mParams.getParams().entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            builder5.add(entry.getKey(),entry.getValue());
            LogUtil.e("SSSSSSSSSSSSSSSSSentry.getValue()",entry.getKey());
            LogUtil.e("SSSSSSSSSSSSSSSSSentry.getValue()",entry.getValue());
        }
        FormBody formBody5 = builder5.build();


        // uri is used as given, so it must be a complete absolute address.
        Request request = new Request.Builder()
                .url(uri)
                .post(formBody5)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mListener.onSysError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                Log.e("SSSSSSSSSSSSSSSSSS","response.body().string()-->"+string);

                if (response.code() == 200) {
                    mListener.onSuccess(JSONObject.parseObject(string));
                } else {
                    mListener.onOtherError();
                }
            }
        });
    }



    /**
     * onSuccess receives the parsed body of a 200 reply, onSysError is called when OkHttp reports
     * an IOException, and onOtherError is called for any other status code.
     */
    public interface MyOkHelperListener {
        void onSuccess(JSONObject response);
        void onSysError();//onfailure
        void onOtherError();//status != 200
    }

    /**
     * Each setter writes straight into a single MyOkHelper made in the constructor. build()
     * returns that same instance every time, so a setter called after build() still changes the
     * helper already handed out.
     */
    public static class Builder {

        private MyOkHelper target;

        public Builder() {
            target = new MyOkHelper();
        }

        public Builder url(String url) {
            target.url = url;
            return this;
        }

        public Builder dataList(JSONObject dataList) {
            target.datalist = dataList;
            return this;
        }
        public MyOkHelper build() {
            return target;
        }

    }
}
