/*
 * Holds a list of service-type choices, each with an id, a display name, a code and a selection
 * flag. The selection flag is the only value with a setter, so the dialog keeps each option's
 * check state on the item itself.
 */
package com.cyvenix.efj.modle.policy;

import com.cyvenix.efj.modle.BaseBean;

import java.util.List;

/**
 * 服务类型（标准服务 / 增值服务 / 险种），供多选弹窗选择
 */
public class ServiceTypeBean extends BaseBean {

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

        private int id;
        private String serviceContentName;
        private String ssCode;//险种代码
        /**
         * Starts false until setSelected is called; the getter is named getSelected, not
         * isSelected.
         */
        private boolean selected;//弹窗中是否选中

        public int getId() {
            return id;
        }

        public String getServiceContentName() {
            return serviceContentName;
        }

        public String getSsCode() {
            return ssCode;
        }

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
