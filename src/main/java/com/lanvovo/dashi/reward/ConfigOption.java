/*
 * Holds the reward panel's display options as chained setters, each returning this so calls can be
 * strung together; all flags start false and only giftSingleTab can be read back here.
 */
package com.lanvovo.dashi.reward;

/**
 * 礼物面板的配置
 */
public class ConfigOption {

    private boolean giftSingleTab;
    private boolean needPb;
    private boolean needFreeConnect;

    /** 只显示礼物一页（不显示背包） */
    public ConfigOption setGiftSingleTab(boolean giftSingleTab) {
        this.giftSingleTab = giftSingleTab;
        return this;
    }

    /** 显示排盘礼物 */
    public ConfigOption setNeedPb(boolean needPb) {
        this.needPb = needPb;
        return this;
    }

    /** 显示免费连麦 */
    public ConfigOption setNeedFreeConntect(boolean needFreeConnect) {
        this.needFreeConnect = needFreeConnect;
        return this;
    }

    public boolean isGiftSingleTab() {
        return giftSingleTab;
    }
}
