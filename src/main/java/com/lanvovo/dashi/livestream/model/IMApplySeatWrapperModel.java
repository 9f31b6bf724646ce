package com.lanvovo.dashi.livestream.model;

/**
 * 排麦申请
 */
public class IMApplySeatWrapperModel extends IIMBaseModel {
}
