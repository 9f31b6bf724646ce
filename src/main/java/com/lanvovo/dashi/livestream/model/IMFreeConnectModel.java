package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息：免费连麦
 */
public class IMFreeConnectModel extends IIMBaseModel {
}
