/*
 * Holds home-page search results as a list of DataBean groups. Each group has a messageId that
 * tells which section it belongs to, a name, a link and a list of MessageDetail products. Unlike
 * the sibling beans, the top-level fields are public, so any code can read or overwrite them
 * without the getter.
 */
package com.cyvenix.efj.modle;

import java.util.List;

/**
 * 首页搜索结果
 * messageId : 100001-产品专题 100002-条款大全 100003-产品库
 */
public class SearchResultBean extends BaseBean {

    public String code;
    public String message;
    public boolean success;
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This is a String, so section tests compare with equals, for example equals("100003") for
         * the product library.
         */
        private String messageId;
        private String messageName;
        private String linkAddress;
        private List<MessageDetail> mapList;

        public String getMessageId() {
            return messageId;
        }

        public String getMessageName() {
            return messageName;
        }

        public String getLinkAddress() {
            return linkAddress;
        }

        public List<MessageDetail> getMapList() {
            return mapList;
        }

        /**
         * 产品库条目
         */
        public static class MessageDetail {

            private String productCode;
            private String productName;
            /**
             * This message belongs to each product and is separate from the response-level message
             * field.
             */
            private String message;
            private String image;
            private String planUrl;
            private String adverUrl;
            private String insureUrl;

            public String getProductCode() {
                return productCode;
            }

            public String getProductName() {
                return productName;
            }

            public String getMessage() {
                return message;
            }

            public String getImage() {
                return image;
            }

            public String getPlanUrl() {
                return planUrl;
            }

            public String getAdverUrl() {
                return adverUrl;
            }

            public String getInsureUrl() {
                return insureUrl;
            }
        }
    }
}
