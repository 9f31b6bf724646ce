package com.lanvovo.dashi.livestream.model;

/**
 * 麦位列表
 */
public class IMSeatListModel extends IIMBaseModel {
}
