/*
 * Stores and reads boolean, int and String values in one private SharedPreferences file named
 * config, reached through the context from UIUtils. Every call looks up the preferences again.
 * Saves and removes write with commit, so each one finishes writing before it returns and does the
 * disk work on the calling thread.
 */
package com.cyvenix.efj.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SPUtils {

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private static final int mode=Context.MODE_PRIVATE;
    /**
     * All methods use this one file, so keys of all three types share a single namespace; reading
     * a key through a getter of another type throws ClassCastException.
     */
    private static final String name="config";

    /**
     * 保存boolean值
     * @param key
     * @param value
     */
    public static void saveBoolean(String key,boolean value){
        SharedPreferences preferences = UIUtils.getContext().getSharedPreferences(name, mode);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key,value);
        // commit writes synchronously, unlike apply, so the value is on disk once this method
        // returns.
        editor.commit();
    }

    /**
     * 保存int值
     * @param key
     * @param value
     */
    public static void saveInt(String key,int value){
        SharedPreferences preferences = UIUtils.getContext().getSharedPreferences(name, mode);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key,value);
        editor.commit();
    }

    /**
     * 保存String值
     * @param key
     * @param value
     */
    public static void saveString(String key,String value){
        SharedPreferences preferences = UIUtils.getContext().getSharedPreferences(name, mode);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key,value);
        editor.commit();
    }


    /**
     * 根据key获取boolean类型值
     * @param key
     * @param defValue 当key不存在的时候返回默认值
     * @return
     */
    public static boolean getBoolean(String key,boolean defValue){
        SharedPreferences preferences = UIUtils.getContext().getSharedPreferences(name, mode);
        // defValue is returned only when the key is absent; for example, getBoolean("x", true)
        // before any save of "x" gives true.
        return preferences.getBoolean(key,defValue);
    }

    /**
     * 根据key获取int类型值
     * @param key
     * @param defValue 当key不存在的时候返回默认值
     * @return
     */
    public static int getInt(String key,int defValue){
        SharedPreferences preferences = UIUtils.getContext().getSharedPreferences(name, mode);
        // A missing key gives defValue; a stored value always wins, even when it equals 0.
        return preferences.getInt(key,defValue);
    }

    /**
     * 根据key获取String类型值
     * @param key
     * @param defValue 当key不存在的时候返回默认值
     * @return
     */
    public static String getString(String key,String defValue){
        SharedPreferences preferences = UIUtils.getContext().getSharedPreferences(name, mode);
        // A missing key gives defValue, which may itself be null.
        return preferences.getString(key,defValue);
    }

    /**
     * 根据key 删除键值对
     * @param key
     */
    public static void remove(String key){
        SharedPreferences preferences = UIUtils.getContext().getSharedPreferences(name, mode);
        SharedPreferences.Editor editor = preferences.edit();
        // Removing a key that was never stored changes nothing, but the commit still runs.
        editor.remove(key);
        editor.commit();
    }
}
