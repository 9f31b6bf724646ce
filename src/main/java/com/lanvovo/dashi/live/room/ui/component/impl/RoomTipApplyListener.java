/*
 * Handles the user dialog's callbacks for a seat-up applicant. Showing the profile opens it from
 * the room tip component's activity, and agreeing sends a seat-up request through the room
 * presenter's API.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.live.LiveProfileLauncher;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.live.room.ui.dialog.RoomUserDialogListener;

/**
 * Description：申请的展示
 */
class RoomTipApplyListener implements RoomUserDialogListener {
    final RoomTipStatusFunction statusFunction;
    final SeatUpUserProfileModel applyInfo;

    RoomTipApplyListener(RoomTipStatusFunction statusFunction, SeatUpUserProfileModel applyInfo) {
        this.statusFunction = statusFunction;
        this.applyInfo = applyInfo;
    }

    @Override
    public void onShowProfile() {
        LiveProfileLauncher.launch(statusFunction.roomTipComponent.getActivity(), applyInfo);
    }

    @Override
    public void onAgree() {
        // Agreeing seats the applicant up with the issue they applied with; no seat or reason is
        // given.
        statusFunction.roomTipComponent.getRoomPresenter().getApi()
                .seatUp(applyInfo.getUserId(), applyInfo.getIssue(), null, null);
    }

    /**
     * Refresh events are ignored, so applyInfo stays the data captured when the dialog was built.
     */
    @Override
    public void onRefresh(SeatUpUserProfileModel seatUpInfo) {

    }
}
