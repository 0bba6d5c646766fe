/*
 * Holds the reply to a leave or attendance-correction submission: success, message, and data typed
 * only as Object, which callers must cast.
 */
package com.cyvenix.efj.modle;

/**
 * 提交请假 / 补勤申请
 */
public class LeaveSubmitBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;
    private Object data;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }
}
