package com.talvavan.lingjidashi.base.lib.utils.rank;

/**
 * 排行榜
 */
public class RankHelper {

    /** 一页排行数据 */
    public static class RankData {
    }
}
