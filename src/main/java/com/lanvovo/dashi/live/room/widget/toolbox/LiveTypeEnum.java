package com.lanvovo.dashi.live.room.widget.toolbox;

/**
 * 直播间类型，决定工具箱里的工具
 */
public enum LiveTypeEnum {
    /** 命理 */
    DESTINY,
    /** 情感 */
    EMOTION,
    /** 塔罗 */
    TAROT
}
