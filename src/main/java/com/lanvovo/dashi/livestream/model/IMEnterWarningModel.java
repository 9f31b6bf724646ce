/*
 * Entry warning whose only content is its msg text, which is null when absent.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;

/**
 * 直播间 IM 自定义消息（IMEnterWarningModel）
 */
public class IMEnterWarningModel extends IIMBaseModel {
    @SerializedName("msg")
    private String msg;


    public String getMsg() {
        return msg;
    }

}
