package com.lanvovo.dashi.live.room.pb;

/**
 * Package-private. Count and range arguments are boxed and may be null.
 */
interface PbCountListener {
    /**
     * 是否显示
     * @param visibility true 显示; false 不显示
     */
    void onVisibilityChanged(boolean visibility);

    /**
     * 可用状态改变
     * @param enabled true 可用; false 不可用
     */
    void onStateChanged(boolean enabled);

    /**
     * 重置
     */
    void onReset();

    /**
     * P币数量变化
     */
    void onCountChanged(Integer count);

    /**
     * 可显示区间改变
     */
    void onRangeChanged(Integer start, Integer end);
}
