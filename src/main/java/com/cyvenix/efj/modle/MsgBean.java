/*
 * Serves both the message list and a single message's detail, each as a list of DataBean entries
 * plus success, message and a totals page count. Entries are read-only except for flag and select,
 * which the app changes locally. flag marks a message read, and select tracks checkbox state while
 * editing. Their setters only assign the field.
 */
package com.cyvenix.efj.modle;

import java.util.List;

/**
 * 消息列表 / 消息详情
 * totals : 总页数
 */
public class MsgBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;
    /**
     * This is kept as a String, so parse it before comparing it with a page index. It is null if
     * absent.
     */
    private String totals;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getTotals() {
        return totals;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * flag : 0-未读 1-已读
     * select : 编辑模式下是否选中（本地状态）
     */
    public static class DataBean {

        private String type;
        private String sendCode;
        private String messageTitle;
        private String messageContent;
        private String messageCreateTime;
        private String messageUrl;
        private String imgName;
        private String imgUrl;
        private String flag;
        private boolean select;

        public String getType() {
            return type;
        }

        public String getSendCode() {
            return sendCode;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public String getMessageCreateTime() {
            return messageCreateTime;
        }

        public String getMessageUrl() {
            return messageUrl;
        }

        public String getImgName() {
            return imgName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getFlag() {
            return flag;
        }

        /**
         * Changes only this object, so setFlag("1") marks the entry read locally without sending
         * any request.
         */
        public void setFlag(String flag) {
            this.flag = flag;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
