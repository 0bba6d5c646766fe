/*
 * Builds a TLS SSLSocketFactory and returns it together with the X509TrustManager behind it, so
 * callers can pass both. When certificate streams are given, only those certificates are trusted.
 * An empty or null array uses the platform's default trust store. bksFile and password are not
 * read, and no key managers are passed, so no client certificate is offered. Checked security and
 * I/O failures come out as IllegalStateException.
 */
package com.lorrito.myokhttp.https;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * HTTPS 配置：
 * 给了证书（certificates）时只信任这些证书（证书锁定），否则使用系统默认的信任管理器。
 * 不做客户端证书认证：bksFile 与 password 不使用（唯一的调用方传 null）。
 */
public class HttpsUtils {

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SSLParams getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            X509TrustManager trustManager = certificates != null && certificates.length > 0
                    ? trustManagerOf(certificates)
                    : systemTrustManager();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null KeyManager array means no client authentication. A null SecureRandom means
            // the default source is used.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            SSLParams params = new SSLParams();
            params.sSLSocketFactory = sslContext.getSocketFactory();
            params.trustManager = trustManager;
            return params;
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException("HTTPS 配置失败", e);
        }
    }

    private static X509TrustManager systemTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the system's default trusted certificates.
        factory.init((KeyStore) null);
        return x509Of(factory.getTrustManagers());
    }

    private static X509TrustManager trustManagerOf(InputStream[] certificates) throws GeneralSecurityException, IOException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null creates an empty store; it must be initialized before entries are
        // added.
        keyStore.load(null);
        int index = 0;
        for (InputStream in : certificates) {
            // Null streams are skipped. Each other stream is closed even if parsing fails.
            if (in == null)
                continue;
            try {
                for (Certificate certificate : certificateFactory.generateCertificates(in)) {
                    // One stream can hold several certificates. Aliases count across all streams:
                    // certificate0, certificate1, and so on.
                    keyStore.setCertificateEntry("certificate" + (index++), certificate);
                }
            } finally {
                in.close();
            }
        }
        // A non-empty array with no usable certificate fails instead of falling back to the system
        // trust store.
        if (index == 0)
            throw new GeneralSecurityException("没有可用的证书");
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        return x509Of(factory.getTrustManagers());
    }

    private static X509TrustManager x509Of(TrustManager[] trustManagers) {
        // Returns the first X509 manager the factory produced.
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager)
                return (X509TrustManager) trustManager;
        }
        throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
    }
}
