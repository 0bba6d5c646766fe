/*
 * Wraps a response that reports a team member's generation relative to a supervisor, with a
 * success flag and one data object.
 */
package com.cyvenix.efj.modle.teammanagement;

import com.cyvenix.efj.modle.BaseBean;

/**
 * 团队成员相对于主管的代数
 */
public class TeamGenBean extends BaseBean {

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

    public static class DataBean {

        /**
         * Kept as a string, so any numeric comparison needs parsing by the caller.
         */
        private String generation;//代

        public String getGeneration() {
            return generation;
        }
    }
}
