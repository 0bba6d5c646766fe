/*
 * Retrofit service interface whose methods each return an RxJava Observable that wraps the
 * server's Response envelope around a typed payload. Relative paths are resolved against the
 * Retrofit instance's base URL, and the two step-upload calls put the access token in the query
 * string.
 */
package com.calrovia.lshybird.api;

import com.calrovia.lshybird.api.bean.TaLogin;
import com.calrovia.lshybird.api.bean.YoudaoLogin;
import com.calrovia.ta.comment.network.base.Response;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TaApi {

    String SA_HOST = "https://sports.example/";

    @POST("tiananuser_service/user/login")
    Observable<Response<TaLogin>> login(@Body Map<String, String> requestBody);

    /**
     * Only this call carries the custom ok_define_host header, whose value is SA_HOST.
     */
    @Headers("ok_define_host:" + SA_HOST)
    @POST("saasdata_service/movementdata/syncsteptoserver")
    Observable<Response<String>> uploadStep(@Query("accessToken") String accessToken, @Body Map<String, Object> requestBody);

    @POST("tianansp_service/stepActivity/falling")
    Observable<Response<String>> uploadStepForTA(@Query("accessToken") String accessToken, @Body Map<String, Object> requestBody);

    /**
     * Same path as ApiUtils.API_LOGIN_YOUZAN; userId is sent as a query parameter and there is no
     * body.
     */
    @POST("soa/reward-rest/youzan/login")
    Observable<Response<YoudaoLogin>> youdaoLogin(@Query("userId") String userId);

}
