/*
 * Holds one service-history record for editing: the service type, the remark and the chosen
 * standard and added content ids as comma-separated text, plus four lists describing the available
 * types and contents. Parent lists carry an id and a name, while content rows carry only a "Y"
 * selected flag and no id of their own.
 */
package com.cyvenix.efj.modle.policy;

import com.cyvenix.efj.modle.BaseBean;

import java.util.List;

/**
 * 编辑服务历史：服务记录详情
 */
public class SerHisEditorBean extends BaseBean {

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

        private String serviceType;//服务方式，如 电话
        /**
         * For example "2,5" lists contents 2 and 5 as chosen; split on commas and parse each part
         * to an int before comparing it with an int id.
         */
        private String standardServiceContent;//已选标准服务内容 id，逗号分隔
        private String addedServiceContent;//已选增值服务内容 id，逗号分隔
        private String remark;
        private List<StandardParentsBean> standardParents;//标准服务类型
        private List<StandardContentsBean> standardContents;//标准服务内容
        private List<AddedParentsBean> addedParents;//增值服务类型
        private List<AddedContentsBean> addedContents;//增值服务内容

        public String getServiceType() {
            return serviceType;
        }

        public String getStandardServiceContent() {
            return standardServiceContent;
        }

        public String getAddedServiceContent() {
            return addedServiceContent;
        }

        public String getRemark() {
            return remark;
        }

        public List<StandardParentsBean> getStandardParents() {
            return standardParents;
        }

        public List<StandardContentsBean> getStandardContents() {
            return standardContents;
        }

        public List<AddedParentsBean> getAddedParents() {
            return addedParents;
        }

        public List<AddedContentsBean> getAddedContents() {
            return addedContents;
        }

        /**
         * StandardParentsBean and AddedParentsBean have the same two fields but are separate
         * types, so code handling both must treat them apart or copy values across.
         */
        public static class StandardParentsBean {

            private int id;
            private String serviceContentName;

            public int getId() {
                return id;
            }

            public String getServiceContentName() {
                return serviceContentName;
            }
        }

        public static class StandardContentsBean {

            /**
             * Only "Y" marks the content as chosen; null, from a missing key, matches nothing.
             */
            private String selected;//Y 已选

            public String getSelected() {
                return selected;
            }
        }

        public static class AddedParentsBean {

            private int id;
            private String serviceContentName;

            public int getId() {
                return id;
            }

            public String getServiceContentName() {
                return serviceContentName;
            }
        }

        public static class AddedContentsBean {

            private String selected;//Y 已选

            public String getSelected() {
                return selected;
            }
        }
    }
}
