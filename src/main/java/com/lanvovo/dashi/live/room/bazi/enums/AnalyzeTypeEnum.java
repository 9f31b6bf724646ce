package com.lanvovo.dashi.live.room.bazi.enums;

/**
 * 八字排盘的分析类型
 */
public enum AnalyzeTypeEnum {
    /** 八字排盘 */
    BAZI
}
