/*
 * Collects a result for a JavaScript callback. putData adds fields to a data object created on
 * first use. response serializes data, errno (taken from code) and msg into one JSON string.
 */
package com.calrovia.lshybird.param;

import java.io.Serializable;

import org.json.JSONObject;

public class HybridParamCallback implements Serializable {
    public int code;
    public String params;
    public JSONObject dataJson;
    public String tagname = "";
    public String callback = "";
    public String msg = "";

    public HybridParamCallback(String callback) {
        this.callback = callback;
    }

    public String response() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null dataJson makes put remove the key, so "data" is absent when nothing was
            // added.
            jsonObject.put("data", dataJson);
            jsonObject.put("errno", code);
            jsonObject.put("msg", msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public HybridParamCallback putData(String key, Object object) {
        try {
            if (null == dataJson) {
                dataJson = new JSONObject();
            }
            dataJson.put(key, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns this so calls can be chained.
        return this;
    }

    /**
     * Same as the Object overload; the compiler picks it for String values.
     */
    public HybridParamCallback putData(String key, String value) {
        try {
            if (null == dataJson) {
                dataJson = new JSONObject();
            }
            dataJson.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }
}
