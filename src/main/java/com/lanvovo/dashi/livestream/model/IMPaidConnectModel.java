package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息：付费连麦
 */
public class IMPaidConnectModel extends IIMBaseModel {
}
