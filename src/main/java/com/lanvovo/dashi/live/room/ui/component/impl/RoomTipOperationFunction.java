/*
 * Applies the entry chosen from the follow operation list, reusing the seat list, user id and
 * status held by the RoomTipApplyFunction that created it.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.live.room.ui.dialog.model.UserOperationModel;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;

/**
 * Description：操作列表中选中项的处理
 */
class RoomTipOperationFunction implements Function<OperationModel, ObservableSource<Boolean>> {
    final RoomTipApplyFunction parent;

    RoomTipOperationFunction(RoomTipApplyFunction parent) {
        this.parent = parent;
    }

    @Override
    public ObservableSource<Boolean> apply(OperationModel o) throws Exception {
        // The cast expects the follow request to emit only UserOperationModel entries. Any other
        // OperationModel throws ClassCastException inside flatMap, which ends the stream with an
        // error.
        UserOperationModel operationModel = (UserOperationModel) o;
        return parent.statusFunction.roomTipComponent.applyOperation(operationModel, parent.seatListView,
                parent.statusFunction.userId, parent.userStatus);
    }
}
