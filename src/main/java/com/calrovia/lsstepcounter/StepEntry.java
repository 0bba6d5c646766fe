/*
 * Holds one day's step count and upload flag, and converts it to and from a JSON object string
 * with the keys dateUtc, step and upload.
 */
package com.calrovia.lsstepcounter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 某一天的步数记录
 */
public class StepEntry {
    /**
     * 日期（当天 0 点的时间戳，毫秒）
     */
    private long dateUtc;
    private int step;
    /**
     * 是否已上传服务端
     */
    private boolean upload;

    public StepEntry(long dateUtc, int step, boolean upload) {
        this.dateUtc = dateUtc;
        this.step = step;
        this.upload = upload;
    }

    public long getDateUtc() {
        return dateUtc;
    }

    public int getStep() {
        return step;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    /**
     * On a JSONException the trace is printed and the object built so far is still serialised and
     * returned.
     */
    String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("dateUtc", dateUtc);
            object.put("step", step);
            object.put("upload", upload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Returns null for null, empty or malformed input, or when dateUtc or step is missing or not
     * numeric; a missing upload key reads as false, so such records still load.
     */
    static StepEntry fromJson(String json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            return new StepEntry(object.getLong("dateUtc"), object.getInt("step"), object.optBoolean("upload"));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "StepEntry{dateUtc=" + dateUtc + ", step=" + step + ", upload=" + upload + '}';
    }
}
