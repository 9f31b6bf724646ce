/*
 * Namespace for the listener through which the tarot spread dialog is shown and refreshed.
 */
package com.lanvovo.dashi.live.tarot;

/**
 * 塔罗牌阵的展示
 */
public interface TarotController {

    /** 牌阵弹窗：显示，以及牌有了变化时刷新 */
    interface Listener {

        void refresh();

        void show();
    }
}
