/*
 * Defines the bottom-bar component: init, show, a visibility toggle and injection of the
 * BottomBarView it drives.
 */
package com.lanvovo.dashi.live.room.dialog.contract;

import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarView;

public interface RoomBottomBarView extends Component {
    void init();

    void show();

    void setVisible(boolean v);

    /**
     * Takes the concrete BottomBarView widget rather than creating one.
     */
    void setBottomBar(BottomBarView view);
}
