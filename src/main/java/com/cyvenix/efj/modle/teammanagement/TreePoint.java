/*
 * Node of a flat team-tree list. Each node names its parent by id instead of holding its children,
 * so a tree is rebuilt by matching PARENTID against ID. Every field except the expand flag is set
 * once in the constructor and has no setter; isExpand starts false and is the only state that
 * changes.
 */
package com.cyvenix.efj.modle.teammanagement;

/**
 * 团队架构树的一个节点
 */
public class TreePoint {

    private String ID;//节点id
    private String AGENTCODE;//业务员代码
    private String NNAME;//节点显示名称
    private String PARENTID;//父节点id，"0" 为根节点
    /**
     * A string flag, not a boolean, so test it with string equality.
     */
    private String ISLEAF;//"1" 叶子节点，"0" 非叶子节点
    /**
     * Only stored here; nothing in this class sorts or compares nodes by it.
     */
    private int DISPLAY_ORDER;//同级中的显示顺序
    private boolean isExpand = false;//是否展开

    public TreePoint(String ID, String AGENTCODE, String NNAME, String PARENTID, String ISLEAF, int DISPLAY_ORDER) {
        this.ID = ID;
        this.AGENTCODE = AGENTCODE;
        this.NNAME = NNAME;
        this.PARENTID = PARENTID;
        this.ISLEAF = ISLEAF;
        this.DISPLAY_ORDER = DISPLAY_ORDER;
    }

    public String getID() {
        return ID;
    }

    public String getAGENTCODE() {
        return AGENTCODE;
    }

    public String getNNAME() {
        return NNAME;
    }

    public String getPARENTID() {
        return PARENTID;
    }

    public String getISLEAF() {
        return ISLEAF;
    }

    public int getDISPLAY_ORDER() {
        return DISPLAY_ORDER;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Lets a view toggle a node open or closed without rebuilding it.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
