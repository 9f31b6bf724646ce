package com.lanvovo.dashi.live.room.widget.bottombar;

/**
 * 点击底部输入框后弹出的编辑栏：底部栏 init 时收下它，输入框的点击（{@link InputBarStarItem}）弹出它。
 */
public interface RoomBottomEditInputBar {

    /** 弹出编辑栏 */
    void show();
}
