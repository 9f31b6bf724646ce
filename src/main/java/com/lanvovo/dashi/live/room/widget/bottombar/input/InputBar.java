/*
 * Per-role contract for the room's bottom input bar. init lays the bar out on the given
 * DynamicBar; it also takes the edit bar to pop up and flags for the reward and star buttons. The
 * setters wire the star click action, the bottom bar view, the button listener and the bar state.
 * getRole supplies the role that every listener call carries.
 */
package com.lanvovo.dashi.live.room.widget.bottombar.input;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarState;
import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarView;
import com.lanvovo.dashi.live.room.widget.bottombar.InputBarStarItem;
import com.lanvovo.dashi.live.room.widget.bottombar.OnServerSelectListener;
import com.lanvovo.dashi.live.room.widget.bottombar.RoomBottomEditInputBar;
import com.talvavan.lingjidashi.base.lib.view.DynamicBar;

/**
 * 直播间底部输入栏：每种角色一种实现，把输入框和按钮放到底部的 DynamicBar 上。
 */
public interface InputBar {

    void init(Context context, LifecycleOwner lifecycleOwner, DynamicBar bottomBar, RoomBottomEditInputBar editInputBar, boolean showRewardButton, boolean showStar);

    /** 这条栏所属的角色，每个点击回调都带着它 */
    UserRoleEnum getRole();

    String getInputText();

    void setInputHint(String hintText);

    void setStarItem(InputBarStarItem starItem);

    void setBottomBarView(BottomBarView bottomBarView);

    /** 按钮点击的去处 */
    void setListener(OnServerSelectListener listener);

    void setBottomBarState(BottomBarState state);

    void release();
}
