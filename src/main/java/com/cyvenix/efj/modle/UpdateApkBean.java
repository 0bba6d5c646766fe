/*
 * Holds the version-check reply: a success flag and message plus a nested DataBean whose type,
 * download url and version number are only read through getters.
 */
package com.cyvenix.efj.modle;

/**
 * 版本更新
 * type : 2-有新版本
 */
public class UpdateApkBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Kept as a String, so the new-version case is matched against the text "2", not the
         * number 2.
         */
        private String type;
        private String url;
        private String versionNumber;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getVersionNumber() {
            return versionNumber;
        }
    }
}
