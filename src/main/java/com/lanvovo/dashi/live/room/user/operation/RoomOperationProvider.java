/*
 * Builds the list of menu operations shown for a room user, chosen by that user's role.
 * getOperations first asks a role-specific provider, picked in createProvider, to select entries
 * from the caller's defaultIds map. It then converts that selection to a map with toOperationMap
 * and passes it through an OperationBuilder that has four operation sets added. Finally it returns
 * the resulting map's values as a new list. The nested menus receive the same context, role and
 * callback given to this provider's constructor, and only the role's enum value decides which
 * nested menu is used.
 */
package com.lanvovo.dashi.live.room.user.operation;

import android.content.Context;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.enums.UserRoleInfo;
import com.lanvovo.dashi.live.room.user.operation.provider.BaseOperationProvider;
import com.lanvovo.dashi.live.room.user.operation.provider.base.AbstractOperationProvider;
import com.lanvovo.dashi.live.room.user.operation.provider.base.OperationProvider;
import com.lanvovo.dashi.live.room.user.operation.provider.base.UserOperationMenu;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 房间用户操作提供
 */
public class RoomOperationProvider extends AbstractOperationProvider {

    /**
     * Kept so createProvider and getOperations can reach the constructor arguments; they are set
     * once in the constructor and never reassigned here.
     */
    private Context context;
    private UserRoleInfo role;
    private BaseOperationProvider callback;

    public RoomOperationProvider(Context context, UserRoleInfo userRoleInfo, BaseOperationProvider callback) {
        super(context, userRoleInfo, callback);
        this.context = context;
        this.role = userRoleInfo;
        this.callback = callback;
    }

    /**
     * Result order follows the iteration order of the map returned by buildMap. For example, a
     * NORMAL_USER role starts from the five manager, ban-talk and kick-out entries picked by
     * NormalUserMenu before the builder steps apply.
     */
    @Override
    public List<OperationModel> getOperations(LinkedHashMap<Integer, OperationModel> defaultIds) {
        List<OperationModel> list = createProvider(context, role).getOperations(defaultIds);
        // A new builder is made on each call with the current role, so no builder state carries
        // over between calls.
        OperationBuilder builder = new OperationBuilder(role);
        builder.add(new AddManagerOperations());
        builder.add(new AddSeatOperations());
        builder.add(new AddQueueOperations());
        builder.add(new AddProfileOperations());
        LinkedHashMap<Integer, OperationModel> map = builder.buildMap(toOperationMap(list));
        // Copying the values into a new ArrayList gives the caller a list separate from the map.
        return new ArrayList<>(map.values());
    }

    /**
     * Compares the role enum by identity and checks the first-in-queue role before the seated,
     * queued and normal roles; each of these four roles maps to exactly one nested menu.
     */
    private OperationProvider createProvider(Context context,
                                             UserRoleInfo userRoleInfo) {
        UserRoleEnum ure = userRoleInfo.getRole();
       if (UserRoleEnum.SEAT_QUEUE_FIRST_USER == ure) {
            return new FirstSeatQueueUserMenu(context, userRoleInfo, callback);
        }
        if (UserRoleEnum.SEAT_UP_USER == ure) {
            return new SeatUpUserMenu(context, userRoleInfo, callback);
        }
        if (UserRoleEnum.SEAT_QUEUE_USER == ure) {
            return new SeatQueueUserMenu(context, userRoleInfo, callback);
        }
        if (UserRoleEnum.NORMAL_USER == ure) {
            return new NormalUserMenu(context, userRoleInfo, callback);
        }
        // Any other role, including a null enum value, falls through to a plain UserOperationMenu,
        // which is built without the context, role or callback.
        return new UserOperationMenu();
    }

    /**
     * 普通用户
     */
    private static class NormalUserMenu extends AbstractOperationProvider {

        NormalUserMenu(Context context, UserRoleInfo userRoleInfo, BaseOperationProvider callback) {
            super(context, userRoleInfo, callback);
        }

        /**
         * Each entry is looked up by resource id. LinkedHashMap.get yields null for an id absent
         * from defaultIds, so the list then holds null in that position. The order of the add
         * calls is the order passed on.
         */
        @Override
        public List<OperationModel> getOperations(LinkedHashMap<Integer, OperationModel> defaultIds) {
            List<OperationModel> list = new ArrayList<>();
            list.add(defaultIds.get(R.id.live_room_setup_manager));
            list.add(defaultIds.get(R.id.live_room_cancel_setup_manager));
            list.add(defaultIds.get(R.id.live_room_ban_talk));
            list.add(defaultIds.get(R.id.live_room_cancel_ban_talk));
            list.add(defaultIds.get(R.id.live_room_kick_out_room));
            return list;
        }
    }

    /**
     * 排麦用户
     */
    private static class SeatQueueUserMenu extends AbstractOperationProvider {

        SeatQueueUserMenu(Context context, UserRoleInfo userRoleInfo, BaseOperationProvider callback) {
            super(context, userRoleInfo, callback);
        }

        @Override
        public List<OperationModel> getOperations(LinkedHashMap<Integer, OperationModel> defaultIds) {
            List<OperationModel> list = new ArrayList<>();
            // Queued users get profile, jump-to-top and remove-from-queue actions, while the first
            // queued user gets a seat-up invitation in place of jump-to-top.
            list.add(defaultIds.get(R.id.live_room_watch_profile));
            list.add(defaultIds.get(R.id.live_room_jump_top_seat));
            list.add(defaultIds.get(R.id.live_room_kick_out_queue));
            list.add(defaultIds.get(R.id.live_room_kick_out_room));
            list.add(defaultIds.get(R.id.live_room_cancel_setup_manager));
            return list;
        }
    }

    /**
     * 上麦用户
     */
    private static class SeatUpUserMenu extends AbstractOperationProvider {

        SeatUpUserMenu(Context context, UserRoleInfo userRoleInfo, BaseOperationProvider callback) {
            super(context, userRoleInfo, callback);
        }

        @Override
        public List<OperationModel> getOperations(LinkedHashMap<Integer, OperationModel> defaultIds) {
            List<OperationModel> list = new ArrayList<>();
            list.add(defaultIds.get(R.id.live_room_watch_profile));
            // A seated user gets a leave-seat request in place of the queue actions.
            list.add(defaultIds.get(R.id.live_room_please_leave_seat));
            list.add(defaultIds.get(R.id.live_room_kick_out_room));
            list.add(defaultIds.get(R.id.live_room_cancel_setup_manager));
            return list;
        }
    }

    /**
     * 第一个排麦人
     */
    private static class FirstSeatQueueUserMenu extends AbstractOperationProvider {

        FirstSeatQueueUserMenu(Context context, UserRoleInfo userRoleInfo, BaseOperationProvider callback) {
            super(context, userRoleInfo, callback);
        }

        @Override
        public List<OperationModel> getOperations(LinkedHashMap<Integer, OperationModel> defaultIds) {
            List<OperationModel> list = new ArrayList<>();
            list.add(defaultIds.get(R.id.live_room_watch_profile));
            // Only the first queued user is offered a direct seat-up invitation.
            list.add(defaultIds.get(R.id.live_room_invitation_seat_up));
            list.add(defaultIds.get(R.id.live_room_kick_out_queue));
            list.add(defaultIds.get(R.id.live_room_kick_out_room));
            list.add(defaultIds.get(R.id.live_room_cancel_setup_manager));
            return list;
        }
    }
}
