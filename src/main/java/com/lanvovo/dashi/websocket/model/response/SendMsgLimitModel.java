/*
 * Adds message-limit fields to SendMsgModel, decoded by Gson from a send-message response. limit()
 * turns the is_limit code into a boolean, and the service list reuses
 * AutomaticResponseMsg.ServiceBean.
 */
package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.websocket.model.response.msg.AutomaticResponseMsg;

import java.util.List;

public class SendMsgLimitModel extends SendMsgModel {
    /**
     * A fixed UID keeps serialized instances readable across compatible changes.
     */
    private static final long serialVersionUID = 627313197411516687L;

    @SerializedName("is_limit")
    private int isLimit;
    /**
     * 还可以发送的消息数量
     */
    @SerializedName("msg_limit")
    private int leftMsgCount;

    /**
     * 服务选择
     */
    @SerializedName("service_recommend")
    private List<AutomaticResponseMsg.ServiceBean> serviceBeanList;
    private String text;
    @SerializedName("voc_recommend")
    private boolean vocRecommend;

    public int getIsLimit() {
        return isLimit;
    }

    /**
     * Filled from "msg_limit"; 0 when absent, which looks the same as none left.
     */
    public int getLeftMsgCount() {
        return leftMsgCount;
    }

    public List<AutomaticResponseMsg.ServiceBean> getServiceBeanList() {
        return serviceBeanList;
    }

    public String getText() {
        return text;
    }

    public boolean isVocRecommend() {
        return vocRecommend;
    }

    /**
     * True only when is_limit is exactly 1; a missing key gives 0 and so false.
     */
    public boolean limit() {
        return isLimit == 1;
    }

    public void setIsLimit(int isLimit) {
        this.isLimit = isLimit;
    }

    public void setLeftMsgCount(int leftMsgCount) {
        this.leftMsgCount = leftMsgCount;
    }

    public void setServiceBeanList(List<AutomaticResponseMsg.ServiceBean> serviceBeanList) {
        this.serviceBeanList = serviceBeanList;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVocRecommend(boolean vocRecommend) {
        this.vocRecommend = vocRecommend;
    }
}
