package com.lanvovo.dashi.live.room.widget.bottombar;

/**
 * 点击底部输入框后弹出的编辑栏。底部栏 init 时收下它，但不调用它的任何成员。
 */
public interface RoomBottomEditInputBar {
}
