package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * 直播间 IM 自定义消息的基类
 */
public abstract class IIMBaseModel implements Serializable {
    /** Who sent the message (the message's "send_user" element). */
    private IMSendUserModel sendUser;

    public IMSendUserModel getSendUser() {
        return sendUser;
    }

    public void setSendUser(IMSendUserModel sendUser) {
        this.sendUser = sendUser;
    }
}
