/*
 * Receives the profile dialog's three clicks; onAvatarClick gets the profile stored when the
 * dialog was shown, which can be null.
 */
package com.lanvovo.dashi.live.room.ui.dialog;

import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;

/**
 * 上麦用户资料弹窗的点击：头像、上麦、关闭
 */
public interface UserProfileListener {

    void onAvatarClick(SeatUpUserProfileModel profile);

    void onSeatUpClick();

    void onCloseClick();
}
