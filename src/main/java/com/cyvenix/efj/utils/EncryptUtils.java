/*
 * Computes a request signature for either parameter container by taking its string map and signing
 * it the same way.
 */
package com.cyvenix.efj.utils;

import com.lorrito.myokhttp.HttpParams;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 描述：请求参数签名
 * <p>
 * 签名规则（服务端按同一规则校验）：
 * 1. 取全部请求参数，去掉 "sign" 本身，值为 null 的按空串 "" 计；
 * 2. 按参数名的字典序（String.compareTo，区分大小写）升序排列；
 * 3. 拼成 "k1=v1&k2=v2&...&kn=vn"（不做 URL 编码）；
 * 4. 对拼接串的 UTF-8 字节取 MD5，结果为 32 位小写十六进制串。
 */
public class EncryptUtils {

    public static String getSign(HttpParamsMap params) {
        return sign(params.getParams());
    }

    public static String getSign(HttpParams params) {
        return sign(params.getParams());
    }

    private static String sign(Map<String, String> params) {
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null key would make the TreeMap throw, so such entries are skipped, as is sign
            // itself.
            if (entry.getKey() == null || "sign".equals(entry.getKey()))
                continue;
            // TreeMap orders keys by natural String order, which is case-sensitive; e.g. keys b,
            // A, a come out as A, a, b.
            sorted.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            // The separator goes before every pair but the first, so there is no trailing &; e.g.
            // a=1 and b=null give a=1&b=.
            if (sb.length() > 0)
                sb.append('&');
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return md5(sb.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Emits the high nibble then the low one; masking with 0xF makes a negative byte's
                // nibbles 0 to 15 and forDigit gives lowercase digits, so each byte becomes
                // exactly two characters, e.g. -1 becomes ff.
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so this only satisfies the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
