/*
 * Static lookup tables for the hybrid layer: ActionRegistry maps the tag names sent by pages to
 * action classes, and IconRegistry maps icon names to mipmap resource ids. Both tables are filled
 * once in static initializers and are read-only after that.
 */
package com.calrovia.lshybird.core;

import com.calrovia.lshybird.R;
import com.calrovia.lshybird.action.HyActionForward;
import com.calrovia.lshybird.action.HyBackAction;
import com.calrovia.lshybird.action.HybridActionHrMeasure;
import com.calrovia.lshybird.action.HybridActionPlank;
import com.calrovia.lshybird.action.HybridActionPushUp;
import com.calrovia.lshybird.action.HybridActionSquat;
import com.calrovia.lshybird.action.HybridActionUpdateHeader;
import com.calrovia.lshybird.action.HybridLogin;
import com.calrovia.lshybird.action.HybridShareHandle;
import com.calrovia.lshybird.action.HybridStepHandle;

import java.util.HashMap;

public final class HybridRegistry {
    public static final IconRegistry iconRegistry = new IconRegistry();

    public static final class ActionRegistry {
        /**
         * Thirteen tags map to ten classes; the step and share tags share handler classes, and
         * each handler then receives the tag in execute.
         */
        private static HashMap<String, Class> actions = new HashMap<>();

        static {

            //调起原生界面
            actions.put("forward", HyActionForward.class);
            actions.put("header", HybridActionUpdateHeader.class);
            actions.put("hrMeasure", HybridActionHrMeasure.class);
            //步数
            actions.put("getStep", HybridStepHandle.class);
            actions.put("uploadStepToService", HybridStepHandle.class);
            actions.put("registerStepChange", HybridStepHandle.class);
            //分享
            actions.put("screenShare", HybridShareHandle.class);
            actions.put("urlShare", HybridShareHandle.class);
            actions.put("back", HyBackAction.class);
            //俯卧撑
            actions.put("pushUp", HybridActionPushUp.class);
            //深蹲
            actions.put("squat", HybridActionSquat.class);
            //平板支撑
            actions.put("plank", HybridActionPlank.class);
            actions.put("readUserInfo", HybridLogin.class);
        }

        /**
         * Returns null for a tag that is not registered, including the empty tag that HybridBridge
         * gets when tagname is missing.
         */
        public static Class getActionClass(String methodName) {
            return actions.get(methodName);
        }

    }

    public static final class IconRegistry {
        /**
         * Its keys are separate from ActionRegistry's, so "back" here means only the arrow icon.
         */
        private static HashMap<String, Integer> icons = new HashMap<>();

        static {
            icons.put("back", R.mipmap.back_arrow);
            icons.put("share", R.mipmap.ic_share);
        }


        public static int getIconRes(String name) {
            // Checking the key first avoids unboxing a null Integer; example: "share" returns
            // R.mipmap.ic_share and "close" returns -1.
            if (!icons.containsKey(name)) {
                return -1;
            }
            return icons.get(name);
        }
    }
}
