/*
 * Turns a click in the user dialog into an observable operation result. It first records the click
 * on the shared room tip component so the later feedback step can pick a toast. It then either
 * opens a follow request, whose chosen entry goes to RoomTipOperationFunction, or hands the click
 * straight to the component's applyOperation, and both paths yield the same Boolean stream.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.live.room.view.SeatListView;
import com.lanvovo.dashi.live.room.model.RoomUserStatusModel;
import com.lanvovo.dashi.live.room.ui.dialog.RoomUserDialog;
import com.talvavan.lingjidashi.base.lib.view.operation.RoomFollowRequest;

import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;

/**
 * Description：对话框点击结果的处理
 */
class RoomTipApplyFunction implements Function<RoomUserDialog.ClickResult, ObservableSource<Boolean>> {
    final RoomTipStatusFunction statusFunction;
    final RoomUserDialog.OperationData userOperation;
    final SeatListView seatListView;
    final RoomUserStatusModel userStatus;

    RoomTipApplyFunction(RoomTipStatusFunction statusFunction,
                         RoomUserDialog.OperationData userOperation,
                         SeatListView seatListView,
                         RoomUserStatusModel userStatus) {
        this.statusFunction = statusFunction;
        this.userOperation = userOperation;
        this.seatListView = seatListView;
        this.userStatus = userStatus;
    }

    @Override
    public ObservableSource<Boolean> apply(RoomUserDialog.ClickResult isShowProfile) throws Exception {
        // 记录点击的操作
        statusFunction.roomTipComponent.clickedOperation = isShowProfile;
        // Follow clicks first open a follow request for the dialog's user, and
        // RoomTipOperationFunction then reads this object's fields through its parent reference.
        if (isShowProfile.isFollowAction()) {
            // 弹出操作列表，再处理选中的操作
            return new RoomFollowRequest(statusFunction.roomTipComponent.getContext(),
                    statusFunction.roomTipComponent.getLifecycleOwner())
                    .setTargetUserId(userOperation.getUserId())
                    .build()
                    .flatMap(new RoomTipOperationFunction(this));
        } else {
            // Other clicks go straight to applyOperation with the same seat list, user id and
            // status that the follow path uses.
            return statusFunction.roomTipComponent.applyOperation(isShowProfile,
                    seatListView, statusFunction.userId, userStatus);
        }

    }
}
