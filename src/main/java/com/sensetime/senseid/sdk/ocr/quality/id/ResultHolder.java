/*
 * Wraps one HttpResult in a final field so it can be passed around as a single reference.
 */
package com.sensetime.senseid.sdk.ocr.quality.id;

import com.sensetime.senseid.sdk.ocr.quality.common.network.HttpResult;

/**
 * HTTP 请求结果的数据载体
 *
 */
final class ResultHolder {
    final HttpResult result;

    ResultHolder(HttpResult result) {
        this.result = result;
    }
}
