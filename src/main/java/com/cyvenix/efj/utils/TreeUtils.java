/*
 * Computes a team node's depth by walking parent ids through a map of nodes keyed by id, and looks
 * nodes up by id.
 */
package com.cyvenix.efj.utils;

import com.cyvenix.efj.modle.teammanagement.TreePoint;

import java.util.Map;

/**
 * 描述：团队树（TreePoint，PARENTID 为 "0" 的是根结点）
 */
public class TreeUtils {

    /**
     * 结点所在层级：根结点为 0，其子结点为 1，依此类推。父结点不在 map 中时按根结点计。
     */
    public static int getLevel(TreePoint point, Map<String, TreePoint> pointMap) {
        int level = 0;
        TreePoint current = point;
        // 最多走 map.size() 步，数据有环时也能结束
        while (current != null && !"0".equals(current.getPARENTID()) && level < pointMap.size()) {
            current = pointMap.get(current.getPARENTID());
            if (current == null)
                break;
            // E.g. root A, B under A and C under B: C climbs twice and gets level 2.
            level++;
        }
        return level;
    }

    /**
     * 按 id 取结点
     */
    public static TreePoint getTreePoint(String id, Map<String, TreePoint> pointMap) {
        return pointMap.get(id);
    }
}
