/*
 * Builds the user dialog from the fetched room user status and chains the click handling onto it.
 * When data is present it reads the applicant, role, emotion test and manager flag, records a view
 * event and shows a RoomUserDialog. Each click then flows through RoomTipApplyFunction for the
 * operation and RoomTipConfirmFunction for feedback. This instance is shared by those steps and by
 * RoomTipApplyListener, which read the component, user id and callback from it. A missing response
 * or missing data yields a single false without showing anything.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.live.LiveEventRecorder;
import com.lanvovo.dashi.live.enums.RoomTipCallback;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.view.SeatListView;
import com.lanvovo.dashi.live.room.model.RoomUserStatusModel;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.live.room.ui.dialog.RoomUserDialog;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;

/**
 * Description：状态的判断
 */
class RoomTipStatusFunction implements Function<HttpModel<RoomUserStatusModel>, ObservableSource<Boolean>> {
    final RoomTipComponent roomTipComponent;
    final String userId;
    final IMRoomInfoModel roomInfo;
    final RoomTipCallback callback;
    final boolean isFollow;

    RoomTipStatusFunction(RoomTipComponent roomTipComponent,
                          String userId,
                          IMRoomInfoModel roomInfo,
                          RoomTipCallback callback, boolean isFollow) {
        this.roomTipComponent = roomTipComponent;
        this.userId = userId;
        this.roomInfo = roomInfo;
        this.callback = callback;
        this.isFollow = isFollow;
    }

    @Override
    public ObservableSource<Boolean> apply(HttpModel<RoomUserStatusModel> model) throws Exception {
        if (model != null && model.getData() != null) {
            SeatListView seatListView = roomTipComponent.getRoomPresenter().getSeatListView();
            RoomUserStatusModel data = model.getData();
            // 申请连麦用户的信息
            SeatUpUserProfileModel applyInfo = data.getApplyInfo();
            // 获取用户的角色信息
            UserRoleEnum userRole = data.getUserRoleEnum();
            // 情绪测试信息
            RoomUserStatusModel.EmotionTest emotionTest = data.getEmotionTest();
            boolean isRoomManager = data.getBaseInfo().isRoomManager();
            // The callback passed to show is the caller's, while this separate one carries only
            // the viewed user's role and manager flag.
            RoomTipCallback operationInfo = new RoomTipCallback(userRole);
            // 设置是否为直播间管理员
            operationInfo.setRoomManager(isRoomManager);
            // 操作列表对话框的数据
            RoomUserDialog.OperationData dialogOperation = roomTipComponent.createOperationDialog(seatListView, data, this.userId);
            // 创建用户对话框
            RoomUserDialog mDialog = new RoomUserDialog(roomTipComponent.getContext(), roomTipComponent.getLifecycleOwner(), new RoomTipApplyListener(this, applyInfo));
            // 记录
            LiveEventRecorder.recordViewUser(this.roomTipComponent.getContext(), roomInfo.getId(), this.userId);
            // hide() masks the dialog's observable type. Each click then becomes an operation
            // result and then a toast, so the emitted Boolean is the operation's success.
            return mDialog
                    .show(roomTipComponent.dialogHost,
                            roomTipComponent.getActivity(),
                            dialogOperation,
                            callback,
                            operationInfo,
                            this.isFollow,
                            roomInfo.getLiveSphereType(),
                            emotionTest,
                            roomTipComponent.getRoomType()
                    )
                    .hide()
                    .flatMap(new RoomTipApplyFunction(this, dialogOperation, seatListView, data))
                    .map(new RoomTipConfirmFunction(this, mDialog));
        }
        // Callers still get a stream with one value, false, so nothing downstream has to handle an
        // empty result.
        return Observable.just(false);
    }
}
