/*
 * Reply to the update check: a success flag plus a DataBean with latest-version and forced-update
 * markers, the new version number and release remarks.
 */
package com.cyvenix.efj.modle;

/**
 * 检查 App 更新
 */
public class CheckAppUpdateBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * isLatestVersion : 是否最新版本，Y-是;N-否
     * isUpdate : 是否强制更新
     */
    public static class DataBean {

        /**
         * Held as text, so test it with "Y".equals(...) rather than as a boolean; a missing value
         * reads as null and matches neither Y nor N.
         */
        private String isLatestVersion;
        private String isUpdate;
        private String versionNumber;
        private String remarks;

        public String getIsLatestVersion() {
            return isLatestVersion;
        }

        public String getIsUpdate() {
            return isUpdate;
        }

        public String getVersionNumber() {
            return versionNumber;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
