/*
 * Bundles module name, category name, content id, agent code and a type code as strings for one
 * record. Fields start as empty strings except staType, which starts as "0". Each setter returns
 * this, so all values can be set in one chained expression.
 */
package com.cyvenix.efj.modle;

public class StaInfo {
    private String moduleName = "";
    private String categoryName = "";
    private String contentId = "";
    private String agentCode = "";
    /**
     * This is the only non-empty default, so an object whose type is never set returns "0" from
     * getStaType.
     */
    private String staType = "0";

    public String getModuleName() {
        return moduleName;
    }

    public StaInfo setModuleName(String moduleName) {
        this.moduleName = moduleName;
        return this;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public StaInfo setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        return this;
    }

    public String getContentId() {
        return contentId;
    }

    public StaInfo setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public StaInfo setAgentCode(String agentCode) {
        this.agentCode = agentCode;
        return this;
    }

    public String getStaType() {
        return staType;
    }

    public StaInfo setStaType(String staType) {
        this.staType = staType;
        return this;
    }
}
