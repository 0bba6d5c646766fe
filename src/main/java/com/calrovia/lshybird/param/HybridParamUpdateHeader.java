/*
 * Header update request for a page. It carries navigation and status bar colors, left and right
 * button lists, a title, a tab id and display flags. Each button keeps its own callback fields
 * through HybridParamCallback.
 */
package com.calrovia.lshybird.param;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class HybridParamUpdateHeader implements Serializable {
    /**
     * 背景色
     */
    public String navgationColor = "#ffffff";
    /**
     * 覆盖右侧按钮，参数为空表示删除所有右侧按钮
     */
    public ArrayList<NavgationButtonParam> right;
    /**
     *  覆盖左侧按钮，参数为空表示删除所有左侧按钮
     */
    public ArrayList<NavgationButtonParam> left;
    /**
     * 标题
     */
    public NavgationButtonParam title;
    /**
     * 若tabbar存在时，为该值
     */
    public int id;
    /**
     * 状态栏背景色
     */
    public String statusColor = "#ffffffff";
    /**
     * 是否禁用浏览进度条
     */
    public boolean hideRefresh = false;
    /**
     * 是否是黑色 statusDarkFont=1是黑色字体，0为白色
     */
    public boolean statusDarkFont = true;
    /**
     * 标题栏是否是透明的
     */
    public boolean tranTop = false;

    /**
     * Extends HybridParamCallback, so each button or title carries its own callback name and
     * result fields.
     */
    public static class NavgationButtonParam extends HybridParamCallback {
        /**
         * 标题 或 按键，不能为空
         */
        public String value;
        public String color;
        /**
         * 副标题
         */
        public String subTitle;
        /**
         * 優先徵信icon，如果存在該字段，則忽略title 取值public、person,public表示共有信息，person表示隐私信息
         */
        public String icon;

        public NavgationButtonParam(String callback) {
            super(callback);
        }

        /**
         * Falls back to white "#ffffff" when color is null or empty.
         */
        public String getColor() {
            return TextUtils.isEmpty(color) ? "#ffffff" : color;
        }
    }
}
