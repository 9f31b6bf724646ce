/*
 * Holds the result of an SDK login as a success flag and a code. Both are fixed in the constructor
 * and have no setters.
 */
package com.lanvovo.dashi.livestream.model;

/**
 * 即构 SDK 登录参数
 */
public class ZegoSdkModel implements java.io.Serializable {
    private boolean success;
    private int code;

    public ZegoSdkModel(boolean success, int code) {
        this.success = success;
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    /** The SDK's code: 0 on success. */
    public int getCode() {
        return code;
    }
}
