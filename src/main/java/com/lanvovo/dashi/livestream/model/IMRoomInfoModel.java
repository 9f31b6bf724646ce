package com.lanvovo.dashi.livestream.model;

/**
 * 直播间信息
 */
public class IMRoomInfoModel implements java.io.Serializable {
}
