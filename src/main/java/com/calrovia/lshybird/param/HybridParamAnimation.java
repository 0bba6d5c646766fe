/*
 * Maps the animate value of a page-open request to a pair of enter and exit animation resources.
 * PUSH is the fallback for missing, non-text or unknown values.
 */
package com.calrovia.lshybird.param;

import android.text.TextUtils;

import com.calrovia.lshybird.R;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * 页面跳转动画
 * {"params":{"type":"webview","topage":"...","animate":"push"}}
 */
public enum HybridParamAnimation {
    /**
     * 从右侧推入
     */
    PUSH("push", R.anim.hy_push_in, R.anim.hy_push_out),
    /**
     * 从底部弹出
     */
    PRESENT("present", R.anim.hy_present_in, R.anim.hy_stay),
    /**
     * 淡入淡出
     */
    FADE("fade", android.R.anim.fade_in, android.R.anim.fade_out),
    /**
     * 无动画
     */
    NONE("none", 0, 0);

    public final String mValue;
    /**
     * Resource ids for overridePendingTransition. NONE uses 0 for both, which means no animation.
     */
    public final int enterAnim;
    public final int exitAnim;

    HybridParamAnimation(String value, int enterAnim, int exitAnim) {
        this.mValue = value;
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
    }

    /**
     * Matches either the short value or the constant name, ignoring case, so present and PRESENT
     * both give PRESENT. Empty or unmatched input gives PUSH.
     */
    public static HybridParamAnimation findByAbbr(String abbr) {
        if (TextUtils.isEmpty(abbr)) {
            return PUSH;
        }
        for (HybridParamAnimation value : HybridParamAnimation.values()) {
            if (value.mValue.equalsIgnoreCase(abbr) || value.name().equalsIgnoreCase(abbr)) {
                return value;
            }
        }
        return PUSH;
    }

    public static class TypeDeserializer implements JsonDeserializer<HybridParamAnimation> {
        @Override
        public HybridParamAnimation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // Objects, arrays and JSON null map to PUSH. Numbers and booleans go to findByAbbr as
            // text and also end at PUSH.
            if (json == null || json.isJsonNull() || !json.isJsonPrimitive()) {
                return PUSH;
            }
            return findByAbbr(json.getAsString());
        }
    }
}
