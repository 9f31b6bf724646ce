package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息：控制摄像头
 */
public class IMControlCameraModel extends IIMBaseModel {
}
