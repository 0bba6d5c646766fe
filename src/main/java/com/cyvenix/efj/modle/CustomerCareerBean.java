/*
 * Two-level occupation catalogue: each DataBean is a category with a name and its jobs, and each
 * job pairs a display name with the code to submit.
 */
package com.cyvenix.efj.modle;

import java.util.List;

/**
 * 职业分类及职业（选择职业名称代码）
 */
public class CustomerCareerBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        /**
         * Finding a code means scanning each category's job list in turn, because no index by name
         * or code is kept.
         */
        private List<JobBean> job;

        public String getName() {
            return name;
        }

        public List<JobBean> getJob() {
            return job;
        }

        public static class JobBean {

            private String jobName;
            private String jobCode;

            public String getJobName() {
                return jobName;
            }

            public String getJobCode() {
                return jobCode;
            }
        }
    }
}
