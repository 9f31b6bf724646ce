/*
 * Operation list for a user who is on a seat. buildOperations returns fifteen models in a fixed
 * order, each pairing a display string with an R.id key, and a few also carry a text color. The
 * inner SeatUpFilter recognises seat-up users and trims the two mic entries down to one, using the
 * provider's isOperationAvailable flag. The provider goes through the constructor to
 * BaseOperationProvider and is read back, narrowed, by getOperationProvider.
 */
package com.lanvovo.dashi.live.room.seat.operation;

import android.content.Context;
import android.content.res.Resources;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.enums.UserRoleInfo;
import com.lanvovo.dashi.live.room.user.operation.provider.base.BaseOperationProvider;
import com.lanvovo.dashi.live.room.user.operation.provider.base.SeatUpUserFilter;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 上麦用户的操作列表
 */
public abstract class SeatUpOperations extends BaseOperationProvider {

    public SeatUpOperations(Context context, UserRoleInfo roleInfo, OperationProvider operationProvider) {
        super(context, roleInfo, operationProvider);
    }

    @Override
    protected List<OperationModel> buildOperations(Context context) {
        Resources resources = context.getResources();
        List<OperationModel> operations = new ArrayList<>();
        operations.add(new OperationModel(resources.getString(R.string.live_room_user_seat_up_operation_enable_mic), R.id
                .live_room_enable_mic));
        operations.add(new OperationModel(resources.getString(R.string.live_room_user_seat_up_operation_disable_mic),
                R.id.live_room_disable_mic));
        operations.add(new OperationModel(getString(R.string.live_room_operation_please_leave_seat),
                R.id.live_room_please_leave_seat));
        operations.add(new OperationModel(resources.getString(R.string.live_room_user_seat_up_operation_user_home),
                R.id.live_room_watch_home));
        operations.add(new OperationModel(resources.getString(R.string.live_room_user_seat_up_operation_more), R.id
                .live_room_more));
        operations.add(new OperationModel(getString(R.string.live_room_operation_jump_top_seat), R.id
                .live_room_jump_top_seat));
        operations.add(new OperationModel(resources.getString(R.string.live_room_operation_kick_out_queue), R.id
                .live_room_kick_out_queue));
        // The follow, following and cancel-ban-talk entries pass a color resource as a third
        // argument; the other entries use the two-argument constructor.
        operations.add(new OperationModel(getString(R.string.live_room_follow_go), R.id.live_room_follow, R.color.base_txt_color_blue));
        operations.add(new OperationModel(getString(R.string.live_room_following), R.id.live_room_following, R.color
                .base_txt_color_normal_second3));
        operations.add(new OperationModel(getString(R.string.live_room_operation_ban_talk), R.id.live_room_ban_talk));

        operations.add(new OperationModel(getString(R.string.live_room_operation_cancel_ban_talk), R.id
                .live_room_cancel_ban_talk, R.color
                .base_text_color_red2));

        operations.add(new OperationModel(getString(R.string.live_room_operation_invitation_seat_up),
                R.id.live_room_invitation_seat_up));

        operations.add(new OperationModel(getString(R.string.live_room_operation_kick_out_room), R.id
                .live_room_kick_out_room));
        operations.add(new OperationModel(getString(R.string.live_room_operation_setup_manager), R.id
                .live_room_setup_manager));
        operations.add(new OperationModel(getString(R.string.live_room_operation_cancel_setup_manager), R.id
                .live_room_cancel_setup_manager));
        return operations;
    }

    /**
     * Narrows the inherited provider to OperationProvider so SeatUpFilter can call
     * isOperationAvailable. The cast throws ClassCastException if the base returns any other type.
     */
    @Override
    public OperationProvider getOperationProvider() {
        return (OperationProvider) super.getOperationProvider();
    }

    /**
     * 上麦用户过滤器
     */
    public class SeatUpFilter implements SeatUpUserFilter {

        @Override
        public boolean isSeatUpUser(UserRoleEnum role) {
            // Only SEAT_UP_USER matches; any other role, including null, returns false.
            return role == UserRoleEnum.SEAT_UP_USER;
        }

        @Override
        public LinkedHashMap<Integer, OperationModel> filterOperations(UserRoleInfo roleInfo,
                LinkedHashMap<Integer, OperationModel> operations) {
            // Mutates the passed map and returns the same instance. When isOperationAvailable is
            // true, the enable-mic entry is removed and disable-mic stays; when it is false, the
            // reverse happens. The id is autoboxed to an Integer key, and a key that is missing is
            // simply ignored by remove.
            if (getOperationProvider().isOperationAvailable()) {
                operations.remove(R.id.live_room_enable_mic);
            } else {
                operations.remove(R.id.live_room_disable_mic);
            }
            return operations;
        }
    }
}
