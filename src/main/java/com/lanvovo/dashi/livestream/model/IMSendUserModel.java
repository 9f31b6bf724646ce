package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息发送人
 */
public class IMSendUserModel implements java.io.Serializable {
}
