/*
 * Maps the string type of a forward request to an enum constant, and lets Gson read that string
 * into the enum through TypeDeserializer.
 */
package com.calrovia.lshybird.param;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * 只用于跳转时候区分跳转类型
 * {"callback":"doForward","params":{"type":"webview","topage":"http:\/\/www.baidu.com"},"tagname":"jsonForward"}
 */
public enum HybridParamType {
    H5("webview"),
    NATIVE("native"),
    YOUZAN("youzan");
    public String mValue;

    HybridParamType(String type) {
        this.mValue = type;
    }

    /**
     * Compares each constant's mValue exactly and case-sensitively; "native" gives NATIVE. Unknown
     * or null input returns null.
     */
    public static HybridParamType findByAbbr(String abbr) {
        for (HybridParamType value : HybridParamType.values()) {
            if (value.mValue.equals(abbr)) {
                return value;
            }
        }
        return null;
    }

    public static class TypeDeserializer implements JsonDeserializer<HybridParamType> {
        @Override
        public HybridParamType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // Registered with Gson for this enum. An unknown string yields a null field rather
            // than an error.
            return findByAbbr(json.getAsString());
        }
    }
}
