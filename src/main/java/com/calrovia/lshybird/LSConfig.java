/*
 * Settings object for CalroviaAgent.init that is built only through the nested Builder. The
 * Builder's constructor takes the image loader and share callback, its chained setters fill in the
 * rest, and build copies every field into a new config.
 */
package com.calrovia.lshybird;

import com.calrovia.lshybird.impl.IApiRequestImp;
import com.calrovia.lshybird.impl.IImageLoadImpl;
import com.calrovia.lshybird.share.ILsShareCallback;

public class LSConfig {
    private IImageLoadImpl imageLoad;
    private String logPath;
    private String serverUrl;
    private boolean debug;
    private IApiRequestImp apiRequest;
    private ILsShareCallback lsShareCallback;

    public IImageLoadImpl getImageLoad() {
        return imageLoad;
    }

    public String getLogPath() {
        return logPath;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public boolean isDebug() {
        return debug;
    }

    public IApiRequestImp getApiRequest() {
        return apiRequest;
    }

    public ILsShareCallback getLsShareCallback() {
        return lsShareCallback;
    }

    /**
     * Private, so configs come only from Builder.build; the fields are copied, so later calls on
     * the builder don't change a config that is already built.
     */
    private LSConfig(Builder builder) {
        this.imageLoad = builder.imageLoad;
        this.logPath = builder.logPath;
        this.serverUrl = builder.serverUrl;
        this.debug = builder.debug;
        this.apiRequest = builder.apiRequest;
        this.lsShareCallback = builder.lsShareCallback;
    }


    public static class Builder {

        private IApiRequestImp apiRequest;
        private String logPath;
        /**
         * Defaults to the same host getSaHost returns when qaEnv is false; debug defaults to true,
         * so a config built without setDebug leaves debug on.
         */
        private String serverUrl = "https://sports-beta.health-platform.example/";
        private boolean debug = true;
        private IImageLoadImpl imageLoad;
        private ILsShareCallback lsShareCallback;

        /**
         * Either argument may be null, in which case init skips installing that implementation.
         */
        public Builder(IImageLoadImpl impl, ILsShareCallback shareCallback) {
            this.imageLoad = impl;
            this.lsShareCallback = shareCallback;
        }


        public Builder setApiRequest(IApiRequestImp apiRequest) {
            this.apiRequest = apiRequest;
            return this;
        }



        /**
         * Replaces the callback given to the constructor; the last value set wins.
         */
        public Builder setLsShareCallback(ILsShareCallback lsShareCallback) {
            this.lsShareCallback = lsShareCallback;
            return this;
        }

        /**
         * Leaving this unset keeps logPath null, which makes init fall back to the external
         * storage root.
         */
        public Builder setLogPath(String logPath) {
            this.logPath = logPath;
            return this;
        }

        public Builder setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }


        /**
         * No values are checked, so a null serverUrl set here reaches ApiUtils as it is.
         */
        public LSConfig build() {
            return new LSConfig(this);
        }
    }

}
