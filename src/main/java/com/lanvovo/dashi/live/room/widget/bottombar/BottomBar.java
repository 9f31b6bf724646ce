package com.lanvovo.dashi.live.room.widget.bottombar;

/**
 * 直播间底部栏
 */
public interface BottomBar {
}
