/*
 * Builds and sends the ID card OCR HTTP request. buildRequestBody turns an IdCardData into a JSON
 * body. sendIdCardRequest hashes that JSON with SHA-256, builds signed headers from native calls
 * and the app key, and passes everything to the inherited sendRequestSync. The signature fields
 * and the bundle id come from native methods, so the Java side only assembles them.
 * getSignatureSha1 separately computes the lowercase hex SHA-1 of the app's first signing
 * certificate, and toHex encodes every digest here.
 */
package com.sensetime.senseid.sdk.ocr.quality.id;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.sensetime.senseid.sdk.ocr.quality.common.network.AbstractHttpUtils;
import com.sensetime.senseid.sdk.ocr.quality.common.network.HttpListener;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具类
 *
 */
final class OcrHttpUtils extends AbstractHttpUtils {
    /**
     * 获取应用签名的 Sha1
     *
     * @param context Application Context
     * @return 获取失败返回空
     */
    static String getSignatureSha1(Context context) {
        final PackageManager pm = context.getPackageManager();
        final String packageName = context.getPackageName();
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }

        final Signature[] signature = packageInfo.signatures;
        // Only the first signature is used. Its 20-byte SHA-1 digest becomes a 40-character
        // lowercase hex string.
        byte[] certificateBytes = signature[0].toByteArray();

        X509Certificate x509Cert;
        String sha1 = null;
        final InputStream input = new ByteArrayInputStream(certificateBytes);
        try {
            // If the certificate cannot be parsed, null is returned. A missing SHA1 provider or an
            // encoding failure leaves sha1 null, and the empty check below turns that into a null
            // return.
            CertificateFactory cf = CertificateFactory.getInstance("X509");
            x509Cert = (X509Certificate) cf.generateCertificate(input);
        } catch (CertificateException e) {
            return null;
        }

        try {
            final MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(x509Cert.getEncoded());
            sha1 = toHex(publicKey);
        } catch (NoSuchAlgorithmException ignored) {
        } catch (CertificateEncodingException ignored) {
        }

        if (!TextUtils.isEmpty(sha1)) {
            sha1.toLowerCase(Locale.getDefault());
        }

        // Null and empty both end up as null, so callers need only a null check.
        if (TextUtils.isEmpty(sha1)) {
            return null;
        }
        return sha1.toLowerCase(Locale.getDefault());
    }

    /**
     * sha256转hex字符串
     */
    private static String sha256Hex(String str) {
        // Null or empty input gives "" instead of a digest, and so does a missing SHA-256
        // provider; otherwise the result is 64 lowercase hex characters.
        if (TextUtils.isEmpty(str))
            return "";
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(str.getBytes());
            return toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String toUtf8String(byte[] bytes) {
        // Decodes the encrypted content bytes as UTF-8 text, which buildRequestBody sends in the
        // base64 fields; null or empty input gives "".
        if (null == bytes || (bytes.length == 0))
            return "";

        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 获取签名 JNI, V4s
     *
     * @param appKey    应用上获取的key
     * @param signature 签名版本
     * @param bodyHash  请求体hash
     * @return 返回签名信息
     */
    private native static ApiResult<Map<String, String>> nativeGetSignature(String appKey, String signature,
                                                                            String bodyHash);

    /**
     * 获取签名 JNI, V4s
     *
     * @return 返回签名信息
     */
    private static Map<String, String> getSignatureMap(String appKey, String signature, String bodyHash) {
        ApiResult<Map<String, String>> result = nativeGetSignature(appKey, signature, bodyHash);
        // Passes the native result's map through unchanged. buildHeaders reads the keys sn,
        // timestamp, nonce, signature and signature_extra from it.
        return result.getResult();
    }

    private static Map<String, String> buildHeaders(String appKey, String sdkName, String sdkVer, String body) {
        Map<String, String> headerMap = new HashMap<>();

        // The body argument is the SHA-256 hex of the JSON, not the JSON itself, because
        // sendIdCardRequest passes it that way. The sign version "v4s" is sent both as a header
        // and to the native signer.
        headerMap.put("Content-Type", "application/json");
        headerMap.put("X-SenseTime-App-Sign-Version", "v4s");
        Map<String, String> signMap = getSignatureMap(appKey, "v4s", body);
        headerMap.put("X-SenseTime-Sn", signMap.get("sn"));
        headerMap.put("X-SenseTime-Timestamp", signMap.get("timestamp"));
        headerMap.put("X-SenseTime-Nonce", signMap.get("nonce"));
        headerMap.put("X-SenseTime-Signature", signMap.get("signature"));
        headerMap.put("X-SenseTime-Signature-Extra", signMap.get("signature_extra"));

        headerMap.put("X-SenseTime-Client-Source", getBundleId());
        // The tag is the first 6 hex characters of the app key's SHA-1; a null or empty key makes
        // this header value null.
        headerMap.put("X-SenseTime-App-Sign-Tag", shortSha1Hex(appKey));
        headerMap.put("X-SenseTime-Info-Sdk-Version", sdkVer);
        headerMap.put("X-SenseTime-Info-Sdk-Name", sdkName);
        headerMap.put("X-SenseTime-Info-Platform", "android");
        return headerMap;
    }
    /**
     * 构造 HTTP Post 中的 body
     */
    protected static JSONObject buildRequestBody(IdCardData idCardData, long timeCost, String sdkVersion, String bizNo) {
        // platform is fixed at 1, and biz_no is added only when it is non-empty. When IdCardData
        // or one side's encrypted data is null, that side's image fields are filled with empty
        // strings.
        JSONObject req = new JSONObject();

        try {
            req.put("platform", 1);
            if (!TextUtils.isEmpty(bizNo)) {
                req.put("biz_no", bizNo);
            }
            req.put("duration", timeCost);

            if (idCardData != null) {
                String frontImageBase64 = null;
                String frontImageSign = null;
                String backImageBase64 = null;
                String backImageSign = null;
                int encType;
                if (null != idCardData.frontEncrypted) {
                    SignedObject frontEncrypted = idCardData.frontEncrypted;
                    // Content that is null or of length 0 becomes ""; otherwise the bytes are
                    // decoded as UTF-8 text.
                    frontImageBase64 = null == frontEncrypted.getContent() ? "" : (1 > frontEncrypted.getContent().length ? "" : toUtf8String(frontEncrypted.getContent()));
                    frontImageSign = frontEncrypted.getSignature();
                    req.put("front_image_base64", frontImageBase64);
                    req.put("front_image_signature", frontImageSign);
                } else {
                    req.put("front_image_base64", "");
                    req.put("front_image_signature", "");
                }
                if (null != idCardData.backEncrypted) {
                    SignedObject backEncrypted = idCardData.backEncrypted;
                    backImageBase64 = null == backEncrypted.getContent() ? "" : (1 > backEncrypted.getContent().length ? "" : toUtf8String(backEncrypted.getContent()));
                    backImageSign = backEncrypted.getSignature();
                    req.put("back_image_base64", backImageBase64);
                    req.put("back_image_signature", backImageSign);
                } else {
                    req.put("back_image_base64", "");
                    req.put("back_image_signature", "");
                }
                encType = idCardData.encryptType;
                req.put("encryption_type", encType);
            } else {
                req.put("front_image_base64", "");
                req.put("front_image_signature", "");
                req.put("back_image_base64", "");
                req.put("back_image_signature", "");
                req.put("encryption_type", "");
            }
            req.put("sdk_ver", sdkVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return req;
    }

    /**
     * 获取 BundleId JNI
     *
     * @return 返回 Bundle Id
     */
    private native static ApiResult<String> nativeGetBundleId();

    /**
     * 获取 BundleId
     *
     * @return 返回 Bundle Id
     */
    private static String getBundleId() {
        // The value comes from native code and is sent as the client-source header.
        ApiResult<String> result = nativeGetBundleId();
        return result.getResult();
    }

    /**
     * sha1 转成短 16 进制字符串（取前 6 位）
     */
    private static String shortSha1Hex(String str) {
        // For example, a 20-byte SHA-1 becomes 40 hex characters, of which the first 6 are kept.
        // Null or empty input, or a missing SHA1 provider, returns null.
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        String result = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            byte[] sha1 = digest.digest(str.getBytes());

            if (sha1 != null && sha1.length > 0) {
                result = "";
                for (byte b : sha1) {
                    result += String.format("%02x", (b & 0xff));
                }
                result = result.substring(0, 6);
            }
        } catch (NoSuchAlgorithmException e) {
        }
        return result;
    }

    /**
     * byte 数组转成 16 进制字符串
     */
    private static String toHex(byte[] bytes) {
        // Each byte is masked with 0xff so that negative bytes print as two digits, for example -1
        // becomes "ff". Null or empty input returns null.
        if (bytes == null || bytes.length <= 0) {
            return null;
        }

        String result = "";
        for (byte b : bytes) {
            result += String.format("%02x", (b & 0xff));
        }
        return result;
    }

    final void sendIdCardRequest(HttpListener listener, String json, String appId, String sdkName, String sdkVersion) {
        // The headers are signed over the SHA-256 of this exact json string, so the body sent must
        // be the same string. appId serves as the key for signing and for the sign tag.
        Map<String, String> headers = buildHeaders(appId, sdkName, sdkVersion, sha256Hex(json));
        this.sendRequestSync(listener, json, headers, "v3", "mobile", "ocr", "idcard");
    }

    /**
     * Overrides the base class's host with a fixed name.
     */
    @Override
    public final String getHost() {
        return "v2-auth-api.visioncloudapi.com";
    }
}
