/*
 * Formatting helpers for pages and network parameters: money text, a special-character check for
 * search history, month-range timestamps for queries, and jump URLs built from a flag. All are
 * static and stateless, except that appendJumpUrl reads the agent and organisation codes from
 * SPUtils on each call.
 */
package com.cyvenix.efj.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * 描述：格式化工具
 */
public class FormatUtils {

    private static final String H5_BASE = "https://app.example/base/#/";

    private static final Pattern SPECIAL = Pattern.compile(
            "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\\\\\"_！￥…（）—【】‘’；：“”。，、？\n\r\t]");

    /**
     * 金额：千分位、两位小数，如 12345.6 -> "12,345.60"
     */
    public static String formatNumber(double number) {
        // Uses default-locale symbols and DecimalFormat's default HALF_EVEN rounding, so
        // 1234567.891 gives "1,234,567.89" and 0.125 gives "0.12".
        return new DecimalFormat("#,##0.00").format(number);
    }

    /**
     * 是否含有特殊字符（标点、通配符等），含有时不作为搜索记录
     */
    public static boolean hasSpecial(String text) {
        // Null is false; one matching character anywhere in the text is enough.
        return text != null && SPECIAL.matcher(text).find();
    }

    /**
     * 从本月起偏移 monthOffset 个月的月初 00:00:00.000，到其后第 months 个月的月末 23:59:59.999，单位毫秒。
     * 如 (0, 1) 为本月，(-1, 1) 为上月，(-2, 5) 为前两个月到后两个月。
     *
     * @return [开始时间, 结束时间]
     */
    public static long[] getFirstAndLastTime(int monthOffset, int months) {
        Calendar start = Calendar.getInstance();
        // The month is shifted before the day is set to 1. From the 31st, adding a month first
        // clamps the day to the end of the target month, and then the day is reset to 1, so no
        // month is skipped.
        start.add(Calendar.MONTH, monthOffset);
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        // months below 1 count as 1. For (-2, 5) the end is the first day, 00:00, five months
        // after the start; subtracting 1 ms gives 23:59:59.999 on the last day of the month
        // before.
        end.add(Calendar.MONTH, Math.max(months, 1));
        return new long[]{start.getTimeInMillis(), end.getTimeInMillis() - 1};
    }

    /**
     * 按 appendFlag 拼接跳转地址（与首页轮播图的规则相同）：
     * "0" 原地址；"1" 追加工号；"2" 追加工号和所属机构号；"3" H5 基础地址 + jumpUrl；"4" 扫一扫页面；
     * 其他（含空、"7" 活动）不跳转，返回 ""。jumpUrl 为空时也返回 ""。
     */
    public static String appendJumpUrl(String jumpUrl, String appendFlag) {
        if (TextUtils.isEmpty(jumpUrl) || TextUtils.isEmpty(appendFlag))
            return "";
        // Both codes are read before the switch and become "" when they are not stored, giving for
        // example "?agentCode=" with an empty value.
        String agentCode = SPUtils.getString("agentCode", "");
        String orgCode = SPUtils.getString("orgCode", "");
        switch (appendFlag) {
            case "0":
                return jumpUrl;
            case "1":
                return jumpUrl + "?agentCode=" + agentCode;
            case "2":
                return jumpUrl + "?agentCode=" + agentCode + "&manageCom=" + orgCode;
            case "3":
                return H5_BASE + jumpUrl;
            case "4":
                return H5_BASE + "LoadImage";
            default:
                MyLogger.e("FormatUtils", "外链拼接参数字段错误：" + appendFlag);
                return "";
        }
    }
}
