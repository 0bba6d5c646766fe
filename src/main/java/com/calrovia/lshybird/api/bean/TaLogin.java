/*
 * Serializable login result for the user session. getJson writes its five fields into a flat JSON
 * object with keys that match the field names, so the session can be passed as text.
 */
package com.calrovia.lshybird.api.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TaLogin implements Serializable {
    private String userId;
    private String accessToken;
    private String roleKey;
    private String saasUserId;
    /**
     * Defaults to false when the server response leaves it out.
     */
    private boolean saasStat;

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRoleKey() {
        return roleKey;
    }

    public void setRoleKey(String roleKey) {
        this.roleKey = roleKey;
    }

    public boolean isSaasStat() {
        return saasStat;
    }

    public void setSaasStat(boolean saasStat) {
        this.saasStat = saasStat;
    }

    /**
     * With org.json, putting a null value removes that key, so a null userId, token, roleKey or
     * saasUserId is missing from the output instead of written as null. Example: only accessToken
     * and saasStat set gives {"accessToken":"…","saasStat":false}.
     */
    public String getJson(){
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId",userId);
            obj.put("accessToken",accessToken);
            obj.put("roleKey",roleKey);
            obj.put("saasStat",saasStat);
            obj.put("saasUserId",saasUserId);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return obj.toString();
    }

    public String getSaasUserId() {
        return saasUserId;
    }

    public void setSaasUserId(String saasUserId) {
        this.saasUserId = saasUserId;
    }
}
