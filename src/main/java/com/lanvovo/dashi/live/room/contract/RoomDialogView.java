/*
 * Room component contract: showDialog takes a cancel text; the other four calls dismiss, hide,
 * close or confirm.
 */
package com.lanvovo.dashi.live.room.contract;

import com.lanvovo.dashi.live.room.ui.component.base.RoomBaseComponent;

public interface RoomDialogView extends RoomBaseComponent {

    void showDialog(String cancel);

    void dismissDialog();

    void hideDialogs();

    void close();

    void confirm();
}
