package com.talvavan.lingjidashi.base.lib.httpcallback;

import java.io.Serializable;

/**
 * The backend's reply envelope: {@code code} (200 is success), {@code msg} and {@code data}.
 */
public class HttpModel<T> implements Serializable {

    public static final int CODE_SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public boolean success() {
        return code == CODE_SUCCESS;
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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
