/*
 * Lists mini-program visitors, each with WeChat avatar and nickname plus name and telephone, along
 * with a totals count.
 */
package com.cyvenix.efj.modle.miniprogram;

import com.cyvenix.efj.modle.BaseBean;

import java.util.List;

/**
 * 小程序 访客（客户）列表
 */
public class CustomerListBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;
    /**
     * Defaults to 0 if missing; it is not derived from data, so the count and the list size are
     * read separately.
     */
    private int totals;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getTotals() {
        return totals;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String wxPhoto;//微信头像
        private String wxNickname;//微信昵称
        private String name;
        private String telephone;

        public String getWxPhoto() {
            return wxPhoto;
        }

        public String getWxNickname() {
            return wxNickname;
        }

        public String getName() {
            return name;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
