package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息：消息接收人
 */
public class IMToUserModel implements java.io.Serializable {
}
