package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息：服务预约
 */
public class IMServiceReservationModel extends IIMBaseModel {
}
