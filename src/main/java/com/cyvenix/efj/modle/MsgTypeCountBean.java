/*
 * Holds the list of message types with their names and unread counts, plus a success flag. The
 * rows are read-only.
 */
package com.cyvenix.efj.modle;

import java.util.List;

/**
 * 消息类型及未读数
 */
public class MsgTypeCountBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String type;
        private String name;
        /**
         * The unread count arrives as a String, so parse it before adding it up or testing it
         * against zero.
         */
        private String count;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }
    }
}
