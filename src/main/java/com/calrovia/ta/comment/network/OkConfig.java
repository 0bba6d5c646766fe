/*
 * Immutable network settings built in two steps: the Builder collects a base URL and debug flag,
 * and build() checks and normalises the URL before the private constructor copies all three
 * values. Instances come only from the Builder, so every OkConfig has a non-empty base URL ending
 * in a slash.
 */
package com.calrovia.ta.comment.network;

/**
 * 网络配置
 */
public final class OkConfig {

    private final String baseUrl;
    private final boolean debug;
    private final long timeoutSeconds;

    private OkConfig(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.debug = builder.debug;
        this.timeoutSeconds = builder.timeoutSeconds;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public boolean isDebug() {
        return debug;
    }

    public long getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public static final class Builder {
        private String baseUrl;
        private boolean debug;
        /**
         * Request timeout in seconds, defaulting to 15; build() copies it unchanged.
         */
        private long timeoutSeconds = 15;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * 打开后在 logcat 打印请求与响应
         */
        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public OkConfig build() {
            // A null or zero-length URL stops the build with IllegalArgumentException, but a blank
            // string such as " " passes this check.
            if (baseUrl == null || baseUrl.length() == 0) {
                throw new IllegalArgumentException("baseUrl is empty");
            }
            // At most one slash is added, so ".../api" becomes ".../api/" while ".../api/" stays
            // as it is.
            if (!baseUrl.endsWith("/")) {
                baseUrl = baseUrl + "/";
            }
            return new OkConfig(this);
        }
    }
}
