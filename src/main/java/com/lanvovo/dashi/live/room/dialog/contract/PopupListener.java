/*
 * Callback contract for a popup: handling back presses and reacting to back-enable changes.
 */
package com.lanvovo.dashi.live.room.dialog.contract;

public interface PopupListener {
    boolean onBackPressed();

    /**
     * 是否可以返回事件变化
     * @param backEnabled 是否可以
     */
    void onBackEnabledChanged(boolean backEnabled);
}
