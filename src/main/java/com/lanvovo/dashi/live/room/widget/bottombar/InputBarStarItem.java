/*
 * Single-method click action that the input bar runs with the clicked view.
 */
package com.lanvovo.dashi.live.room.widget.bottombar;

import android.view.View;

/**
 * 点击输入框（或回答按钮）时要做的事，如弹出编辑栏。
 */
public interface InputBarStarItem {
    void onClick(View view);
}
