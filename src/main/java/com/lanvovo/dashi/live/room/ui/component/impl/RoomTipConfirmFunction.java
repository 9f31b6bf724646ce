/*
 * Maps the outcome of a dialog operation to user feedback and passes the outcome on unchanged. On
 * success it closes the dialog and picks a toast from the click recorded by RoomTipApplyFunction.
 * On failure it shows a failure toast and leaves the dialog open.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.ui.dialog.RoomUserDialog;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtil;

import io.reactivex.functions.Function;

/**
 * Description：操作结果的提示
 */
class RoomTipConfirmFunction implements Function<Boolean, Boolean> {
    final RoomTipStatusFunction statusFunction;
    final RoomUserDialog dialog;

    RoomTipConfirmFunction(RoomTipStatusFunction statusFunction, RoomUserDialog dialog) {
        this.statusFunction = statusFunction;
        this.dialog = dialog;
    }

    @Override
    public Boolean apply(Boolean isSuccess) throws Exception {
        if (isSuccess) {
            // 如果成功了，就移除掉
            dialog.dismissDialog();
            // Without a recorded click, success only closes the dialog.
            if (statusFunction.roomTipComponent.clickedOperation != null) {
                if (statusFunction.roomTipComponent.clickedOperation.isClickFollowUser()) {
                    ToastUtil.showToast(statusFunction.roomTipComponent.getContext(),
                            R.string.live_room_follow_success);
                } else if(!statusFunction.roomTipComponent.clickedOperation.isClickUserHome()){
                    ToastUtil.showToast(statusFunction.roomTipComponent.getContext(),
                            R.string.base_operation_success);
                }
            }
        } else {
            ToastUtil.showToast(statusFunction.roomTipComponent.getContext(),
                    R.string.base_operation_fail);
        }
        // 返回也是传递
        return isSuccess;
    }
}
