/*
 * Result of an IM operation: success is fixed when the object is built, while code and msg are set
 * afterward.
 */
package com.lanvovo.dashi.livestream.model;

/**
 * IM 操作结果
 */
public class IMResultModel implements java.io.Serializable {
    /**
     * Final, unlike code and msg, which stay 0 and null until their setters run.
     */
    private final boolean success;
    private int code;
    private String msg;

    public IMResultModel(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
