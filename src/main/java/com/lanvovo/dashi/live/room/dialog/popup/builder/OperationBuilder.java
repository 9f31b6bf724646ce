/*
 * Builds the ordered action list for a user card from who is looking (current), who is shown
 * (target) and the target's state. buildOperations clears and refills an internal list and build
 * returns a copy, so calls must go buildOperations then build, and an already returned list is not
 * changed by a later rebuild. When the viewer looks at someone else, entries are looked up by id
 * in a Catalog, a SeatUpOperations subclass keyed by operation id, in a fixed order. Entries on
 * one's own card are made directly from string resources.
 */
package com.lanvovo.dashi.live.room.dialog.popup.builder;

import android.content.Context;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.LiveUserRole;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.enums.UserRoleInfo;
import com.lanvovo.dashi.live.room.dialog.popup.operation.UserStateProvider;
import com.lanvovo.dashi.live.room.seat.operation.SeatUpOperations;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 用户卡片的操作列表：看的人（current）对被看的人（target）能做什么。
 * <ul>
 * <li>看自己：上麦中开/关自己的麦、下麦；排麦中退出排麦。</li>
 * <li>老师或房管看别人：关注，再按对方角色（上麦、排麦首位、排麦、观众）给出管理操作；禁言/解禁按对方当前状态，
 * 设为房管、取消房管只有老师能做；超过三项时第三项是"更多"，其余放进更多里。</li>
 * <li>其他人：关注（已关注）和主页。</li>
 * </ul>
 * 操作的名字、颜色取自上麦用户的操作表 {@link SeatUpOperations}。
 */
public class OperationBuilder {

    private final Context context;
    private final List<OperationModel> operations = new ArrayList<>();

    public OperationBuilder(Context context) {
        this.context = context;
    }

    /**
     * Returns this for chaining; with a null current or target the list stays empty after the
     * clear.
     */
    public OperationBuilder buildOperations(LiveUserRole current, LiveUserRole target, UserStateProvider state) {
        operations.clear();
        if (current == null || target == null) {
            return this;
        }
        UserRoleEnum targetRole = target.getRole();
        // A viewer with a null uid never counts as self, even if the target's uid is also null.
        boolean self = current.getUid() != null && current.getUid().equals(target.getUid());
        // One's own card shows only seat actions and no follow entry; a viewer who is neither on a
        // seat nor in the queue gets an empty list.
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
        Catalog catalog = new Catalog(target);
        LinkedHashMap<Integer, OperationModel> all = catalog.all();
        // Follow or following always comes first on others' cards; a null state shows follow.
        operations.add(all.get(state != null && state.isFollow() ? R.id.live_room_following : R.id.live_room_follow));
        boolean isTeacher = current.getRole() == UserRoleEnum.TEACHER;
        // Managers get the same actions as teachers except the manager toggle below; no one gets
        // management actions on a teacher, whose card falls to the follow-and-home branch.
        if ((isTeacher || current.isManager()) && targetRole != UserRoleEnum.TEACHER) {
            List<Integer> manage = new ArrayList<>();
            if (targetRole == UserRoleEnum.SEAT_UP_USER) {
                // 开麦、闭麦只留一个：由上麦过滤器按对方的麦当前是否开着决定
                manage.addAll(catalog.filterMic(all).keySet());
                manage.retainAll(Arrays.asList(R.id.live_room_enable_mic, R.id.live_room_disable_mic));
                manage.add(R.id.live_room_please_leave_seat);
            } else if (targetRole == UserRoleEnum.SEAT_QUEUE_FIRST_USER) {
                manage.add(R.id.live_room_invitation_seat_up);
                manage.add(R.id.live_room_kick_out_queue);
            } else if (targetRole == UserRoleEnum.SEAT_QUEUE_USER) {
                manage.add(R.id.live_room_jump_top_seat);
                manage.add(R.id.live_room_kick_out_queue);
            }
            boolean forbidden = state != null && state.isGroupForbid();
            manage.add(forbidden ? R.id.live_room_cancel_ban_talk : R.id.live_room_ban_talk);
            manage.add(R.id.live_room_kick_out_room);
            if (isTeacher) {
                manage.add(target.isManager() ? R.id.live_room_cancel_setup_manager : R.id.live_room_setup_manager);
            }
            // Example: a teacher viewing a queued user who is neither muted nor a manager has
            // follow plus jump-top, kick-from-queue, ban, kick-out and set-manager: 1 + 5 = 6 > 3.
            // The result is follow, jump-top, more, then the other four in order. A manager
            // viewing an audience member has 1 + 2 = 3, so no more entry is added.
            if (operations.size() + manage.size() > 3) {
                operations.add(all.get(manage.remove(0)));
                operations.add(all.get(R.id.live_room_more));
            }
            for (Integer id : manage) {
                operations.add(all.get(id));
            }
        } else {
            operations.add(all.get(R.id.live_room_watch_home));
        }
        return this;
    }

    public List<OperationModel> build() {
        return new ArrayList<>(operations);
    }

    private void add(int nameRes, int id) {
        operations.add(new OperationModel(context.getString(nameRes), id));
    }

    /**
     * 上麦用户的全部操作（SeatUpOperations），对方的麦开着时闭麦可用。
     */
    private class Catalog extends SeatUpOperations {

        Catalog(LiveUserRole target) {
            super(context, new UserRoleInfo(target.getRole()), target::isMicEnabled);
        }

        LinkedHashMap<Integer, OperationModel> all() {
            return toOperationMap(buildOperations(getContext()));
        }

        LinkedHashMap<Integer, OperationModel> filterMic(LinkedHashMap<Integer, OperationModel> operations) {
            // The map is copied first so the filter works on its own map and the caller's full
            // catalog stays intact for the later lookups.
            return new SeatUpFilter().filterOperations(null, new LinkedHashMap<>(operations));
        }
    }
}
