package com.talvavan.lingjidashi.base.lib.httpcallback;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The envelope of every backend answer: {"code":200,"msg":"...","data":...}. Code 200 is success;
 * any other code is a failure whose text is in msg.
 */
public class HttpModel<T> implements Serializable {
    public static final int CODE_SUCCESS = 200;
    /** The session token is missing or no longer valid. */
    public static final int CODE_NOT_LOGIN = 401;

    private int code;
    private String msg;
    private T data;

    /**
     * A model that is successful and carries data.
     */
    public static boolean dataSuccess(HttpModel<?> model) {
        return model != null && model.success() && model.getData() != null;
    }

    public boolean success() {
        return code == CODE_SUCCESS;
    }

    public boolean notLogin() {
        return code == CODE_NOT_LOGIN;
    }

    public boolean isMsgNull() {
        return TextUtils.isEmpty(msg);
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

    @Override
    public String toString() {
        return "HttpModel{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
