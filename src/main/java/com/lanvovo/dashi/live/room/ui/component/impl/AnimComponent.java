package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.live.room.ui.component.base.Component;

/**
 * 直播间动画组件
 */
public class AnimComponent implements Component {

    private int loginAnimationCount;

    /** 在直播间内登录成功：播放一次登录动画 */
    public void onLoginSuccess() {
        loginAnimationCount++;
    }

    /** 已播放的登录动画次数 */
    public int getLoginAnimationCount() {
        return loginAnimationCount;
    }
}
