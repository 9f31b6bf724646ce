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
        // Opens the profile of the applicant given at construction, not the viewed user.
        LiveProfileLauncher.launch(statusFunction.roomTipComponent.getActivity(), applyInfo);
    }

    @Override
    public void onAgree() {
        // Agreeing sends the applicant's id and issue to followUser, and passes null for the last
        // two arguments.
        statusFunction.roomTipComponent.getRoomPresenter().getApi()
                .followUser(applyInfo.getId(), applyInfo.getIssue(), null, null);
    }

    @Override
    public void onRefresh(SeatUpUserProfileModel seatUpInfo) {

    }
}
