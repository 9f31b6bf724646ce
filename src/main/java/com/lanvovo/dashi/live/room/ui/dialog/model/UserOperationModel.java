/*
 * Models one entry of a live-room user action sheet and tells which action it stands for by
 * comparing its operation id with fixed Android resource ids. Each isClick method is a single
 * equality check, so a caller can branch on the tapped entry without reading the id itself. An
 * isLast flag is stored alongside but plays no part in the checks.
 */
package com.lanvovo.dashi.live.room.ui.dialog.model;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.ui.dialog.UserOperationChecker;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

public class UserOperationModel extends OperationModel implements UserOperationChecker {

    private final long serialVersionUID = 8604795272917919251L;
    /**
     * Neither constructor takes an operation id, so every check below depends on the id held by
     * the base class.
     */
    public UserOperationModel(String title, int iconRes) {
        super(title, iconRes);
    }

    public UserOperationModel(String title, int iconRes, int selectedIconRes) {
        super(title, iconRes, selectedIconRes);
    }

    /**
     * Plain flag that the caller sets; it starts false and no check in this class reads it.
     */
    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    private boolean isLast;

    @Override
    public boolean isClickCancelForbidTalk() {
        // Example: an entry carrying the cancel-ban-talk id returns true here but false from
        // isClickForbidTalk, since each method tests exactly one id.
        return R.id.live_room_cancel_ban_talk == getOperationId();
    }

    @Override
    public boolean isClickForbidTalk() {
        return R.id.live_room_ban_talk == getOperationId();
    }

    @Override
    public boolean isClickJumpTopSeat() {
        return R.id.live_room_jump_top_seat == getOperationId();
    }

    @Override
    public boolean isClickInviteSeatUp() {
        return R.id.live_room_invitation_seat_up == getOperationId();
    }

    @Override
    public boolean isClickLeaveSeat() {
        return R.id.live_room_please_leave_seat == getOperationId();
    }

    @Override
    public boolean isClickEnableMic() {
        return R.id.live_room_enable_mic == getOperationId();
    }

    @Override
    public boolean isClickDisableMic() {
        return R.id.live_room_disable_mic == getOperationId();
    }

    @Override
    public boolean isClickEnableCamera() {
        return R.id.live_room_enable_camera == getOperationId();
    }

    @Override
    public boolean isClickDisableCamera() {
        return R.id.live_room_disable_camera == getOperationId();
    }

    @Override
    public boolean isClickKickOutQueue() {
        return R.id.live_room_kick_out_queue == getOperationId();
    }

    @Override
    public boolean isClickSetupManager() {
        return R.id.live_room_setup_manager == getOperationId();
    }

    @Override
    public boolean isClickCancelSetupManager() {
        return R.id.live_room_cancel_setup_manager == getOperationId();
    }

    @Override
    public boolean isClickKickOutRoom() {
        return R.id.live_room_kick_out_room == getOperationId();
    }

    @Override
    public boolean isClickFollowUser() {
        // The follow and home checks work like the seat and mic ones, matching a single resource
        // id each.
        return R.id.live_room_follow == getOperationId();
    }

    @Override
    public boolean isClickUserHome() {
        return R.id.live_room_watch_home == getOperationId();
    }
}
