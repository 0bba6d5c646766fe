/* Stand-in for com.sensetime.senseid.sdk.ocr.quality.common.util.JsonparseUtil of SenseTime's SenseID OCR quality SDK (aar), which can't be had: only the members IdCardLibrary calls. */
package com.sensetime.senseid.sdk.ocr.quality.common.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 取值工具：源可以是 JSON 字符串或 {@link JSONObject}
 */
public final class JsonparseUtil {

    private JsonparseUtil() {
    }

    public static int optInt(Object json, String name, int fallback) {
        JSONObject object = toJsonObject(json);
        return object == null ? fallback : object.optInt(name, fallback);
    }

    public static String optString(Object json, String name) {
        JSONObject object = toJsonObject(json);
        return object == null ? "" : object.optString(name);
    }

    private static JSONObject toJsonObject(Object json) {
        if (json instanceof JSONObject) {
            return (JSONObject) json;
        }
        if (json instanceof String) {
            try {
                return new JSONObject((String) json);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }
}
