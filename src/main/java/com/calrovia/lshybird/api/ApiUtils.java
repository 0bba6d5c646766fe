/*
 * Keeps the server base URL and the request implementation in static fields, so both must be set
 * before any request is built or sent. buildUrl appends a path and a fresh requestId, and send
 * passes an LsRequest to the installed implementation.
 */
package com.calrovia.lshybird.api;

import com.calrovia.lshybird.impl.IApiRequestImp;
import com.calrovia.lshybird.utils.URLface;

import java.io.IOException;
import java.util.UUID;

public class ApiUtils {

    public static final String API_LOGIN_YOUZAN = "/soa/reward-rest/youzan/login";
    public static final String API_UPLOAD_STEP = "/saasdata_service/movementdata/syncsteptoserver";

    private static String serverUrl;
    private static IApiRequestImp sIApiRequestImp;

    /**
     * If setServerUrl was never called, the concatenation gives a URL that starts with the literal
     * text null.
     */
    public static String buildUrl(String uri) {
        return URLface.formatUrlParams(serverUrl + uri, "requestId", genUUID());
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    public static void setServerUrl(String serverUrl) {
        ApiUtils.serverUrl = serverUrl;
    }

    public static void setApiRequestImpl(IApiRequestImp requestImp) {
        ApiUtils.sIApiRequestImp = requestImp;
    }

    public static void send(LsRequest lsRequest, IApiResultCallback callBack){
        // If no implementation is installed, the callback still gets a failure, with a null
        // exception, so onApiFail handlers must accept null.
        if (sIApiRequestImp != null) {
            sIApiRequestImp.send(lsRequest, callBack);
        } else if (callBack != null) {
            callBack.onApiFail(null);
        }
    }

    public static String genUUID() {
        // Removes the four hyphens from the 36-character UUID text, which leaves 32 hex
        // characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public interface IApiResultCallback {

        void onApiSucceed(LsResponse lsResponse);

        void onApiFail(IOException e);

    }
}
