package com.lanvovo.dashi.live.room.dialog.popup.builder;

import android.content.Context;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.LiveUserRole;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.dialog.popup.operation.UserStateProvider;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户卡片的操作列表：看的人（current）对被看的人（target）能做什么。
 * <ul>
 * <li>看自己：上麦中开/关自己的麦、下麦；排麦中退出排麦。</li>
 * <li>老师或房管看别人：关注，再按对方角色（上麦、排麦首位、排麦、观众）给出管理操作；禁言/解禁按对方当前状态，
 * 取消房管只有老师能做；超过三项时第三项是"更多"，其余放进更多里。</li>
 * <li>其他人：关注（已关注）和主页。</li>
 * </ul>
 */
public class OperationBuilder {

    private final Context context;
    private final List<OperationModel> operations = new ArrayList<>();

    public OperationBuilder(Context context) {
        this.context = context;
    }

    public OperationBuilder buildOperations(LiveUserRole current, LiveUserRole target, UserStateProvider state) {
        operations.clear();
        if (current == null || target == null) {
            return this;
        }
        UserRoleEnum targetRole = target.getRole();
        boolean self = current.getUid() != null && current.getUid().equals(target.getUid());
        if (self) {
            if (targetRole == UserRoleEnum.SEAT_UP_USER) {
                if (target.isMicEnabled()) {
                    add(R.string.live_room_user_seat_up_operation_disable_mic, R.id.live_room_disable_mic_me);
                } else {
                    add(R.string.live_room_user_seat_up_operation_enable_mic, R.id.live_room_enable_mic_me);
                }
                add(R.string.live_room_operation_leave_seat, R.id.live_room_leave_seat);
            } else if (targetRole == UserRoleEnum.SEAT_QUEUE_USER || targetRole == UserRoleEnum.SEAT_QUEUE_FIRST_USER) {
                add(R.string.live_room_operation_leave_seat, R.id.live_room_leave_seat);
            }
            return this;
        }
        addFollow(state);
        boolean isTeacher = current.getRole() == UserRoleEnum.TEACHER;
        if ((isTeacher || current.isManager()) && targetRole != UserRoleEnum.TEACHER) {
            List<OperationModel> manage = new ArrayList<>();
            if (targetRole == UserRoleEnum.SEAT_UP_USER) {
                manage.add(model(target.isMicEnabled() ? R.string.live_room_user_seat_up_operation_disable_mic
                                : R.string.live_room_user_seat_up_operation_enable_mic,
                        target.isMicEnabled() ? R.id.live_room_disable_mic : R.id.live_room_enable_mic));
                manage.add(model(R.string.live_room_operation_please_leave_seat, R.id.live_room_please_leave_seat));
            } else if (targetRole == UserRoleEnum.SEAT_QUEUE_FIRST_USER) {
                manage.add(model(R.string.live_room_operation_invitation_seat_up, R.id.live_room_invitation_seat_up));
                manage.add(model(R.string.live_room_operation_kick_out_queue, R.id.live_room_kick_out_queue));
            } else if (targetRole == UserRoleEnum.SEAT_QUEUE_USER) {
                manage.add(model(R.string.live_room_operation_jump_top_seat, R.id.live_room_jump_top_seat));
                manage.add(model(R.string.live_room_operation_kick_out_queue, R.id.live_room_kick_out_queue));
            }
            boolean forbidden = state != null && state.isGroupForbid();
            manage.add(forbidden ? model(R.string.live_room_operation_cancel_ban_talk, R.id.live_room_cancel_ban_talk)
                    : model(R.string.live_room_operation_ban_talk, R.id.live_room_ban_talk));
            manage.add(model(R.string.live_room_operation_kick_out_room, R.id.live_room_kick_out_room));
            if (isTeacher && target.isManager()) {
                manage.add(model(R.string.live_room_operation_cancel_setup_manager, R.id.live_room_cancel_setup_manager));
            }
            if (operations.size() + manage.size() > 3) {
                operations.add(manage.remove(0));
                add(R.string.live_room_user_seat_up_operation_more, R.id.live_room_more);
            }
            operations.addAll(manage);
        } else {
            add(R.string.live_room_user_seat_up_operation_user_home, R.id.live_room_watch_home);
        }
        return this;
    }

    public List<OperationModel> build() {
        return new ArrayList<>(operations);
    }

    private void addFollow(UserStateProvider state) {
        if (state != null && state.isFollow()) {
            operations.add(new OperationModel(context.getString(R.string.live_room_following), R.id.live_room_following,
                    R.color.base_txt_color_normal_second3));
        } else {
            operations.add(new OperationModel(context.getString(R.string.live_room_follow_go), R.id.live_room_follow,
                    R.color.base_txt_color_blue));
        }
    }

    private void add(int nameRes, int id) {
        operations.add(model(nameRes, id));
    }

    private OperationModel model(int nameRes, int id) {
        return new OperationModel(context.getString(nameRes), id);
    }
}
