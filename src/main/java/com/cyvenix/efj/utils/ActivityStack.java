/*
 * Keeps a process-wide list of open activities, ordered bottom to top, so code can finish the top
 * few or all of them and end the app. init must run once before any other method, because every
 * method reads the static instance without a null check. add, getStackTopAct and back synchronize
 * on the class object.
 */
package com.cyvenix.efj.utils;

import android.app.Activity;

import java.util.ArrayList;

public class ActivityStack {
    static ActivityStack instrance = null;

    /**
     * Index 0 holds the bottom activity and the last index the top.
     */
    ArrayList<Activity> stack = null;

    private ActivityStack() {
        stack = new ArrayList<Activity>();
    }

    /**
     * 添加时调用生成放到栈中
     */
    public static void init() {
        // Calling init again keeps the existing instance and its list.
        if (instrance == null) {
            instrance = new ActivityStack();
        }
    }

    /**
     * 添加activity到内存中
     * @param activity
     */
    public static void add(Activity activity) {
        synchronized (ActivityStack.class) {
            instrance.stack.add(activity);
        }
    }

    /**
     * 获取栈顶Activity
     * @return
     */
    public static Activity getStackTopAct() {
        synchronized (ActivityStack.class) {
            // On an empty stack size()-1 is -1, and get throws IndexOutOfBoundsException.
            return instrance.stack.get(instrance.stack.size() - 1);
        }
    }

    /**
     * 从栈顶起关闭activity，栈底的activity始终保留
     * @param num            关闭的activity的个数
     * @param isCurrentClass 未使用
     */
    public static void back(int num, boolean isCurrentClass) {
        synchronized (ActivityStack.class) {
            ArrayList<Activity> stack = instrance.stack;
            // The size()>1 test keeps the bottom activity: with 5 entries, back(3) finishes 3 and
            // leaves 2, while back(10) finishes 4 and leaves 1.
            for (int i = 0; stack.size() > 1 && i < num; i++) {
                stack.remove(stack.size() - 1).finish();
            }
        }
    }

    public static void finishAllActivity() {
        ArrayList<Activity> stack = instrance.stack;
        for (Activity activity : stack) {
            if (activity != null) {
                activity.finish();
            }
        }
        stack.clear();
    }

    /**
     * 真正退出应用程序
     */
    public static void exit() {
        try {
            // back stops at one remaining entry, so clear is what empties the list before the
            // instance is dropped.
            back(instrance.stack.size(), false);
            instrance.stack.clear();
            instrance.stack = null;
            instrance = null;
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            // If init never ran, instrance is null, the NullPointerException from the first line
            // lands here, and the process exits with status -1.
            System.exit(-1);
        }
    }
}
