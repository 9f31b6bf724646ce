package com.lanvovo.dashi.live.room.upseat;

/**
 * 排麦申请信息
 */
public class ApplySeatModel {
}
