/*
 * Contract for sending an LsRequest and reporting its result through an ApiUtils callback.
 */
package com.calrovia.lshybird.impl;

import com.calrovia.lshybird.api.ApiUtils;
import com.calrovia.lshybird.api.LsRequest;

public interface IApiRequestImp {
    void send(LsRequest request, ApiUtils.IApiResultCallback callback);
}
