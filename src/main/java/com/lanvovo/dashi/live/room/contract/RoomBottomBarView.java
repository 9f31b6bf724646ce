/*
 * Bottom action bar contract, handed out by RoomComponentHost.getSeatActionComponent.
 */
package com.lanvovo.dashi.live.room.contract;

import com.lanvovo.dashi.live.room.ui.component.base.RoomBaseComponent;

public interface RoomBottomBarView extends RoomBaseComponent {

    void showBar();

    void hideBar();

    void refresh();

    /**
     * Visibility can be set by flag here as well as through showBar and hideBar.
     */
    void setVisible(boolean isShow);

    void setBottomBar(com.lanvovo.dashi.live.room.widget.bottombar.BottomBar bottomBar);

    void reset();

    void setEnabled(boolean isEnabled);

    /**
     * 清除
     */
    void clear();

    void sometimesNaive();
}
