/*
 * Builds the list of actions shown in a live-room user menu, based on the viewer's role.
 * createOperations first picks a role-specific menu, which selects a subset of the caller's
 * id-to-model map in a fixed order. It then passes that subset through a
 * RoleOperationMenu.OperationMapBuilder loaded with six operation objects, and returns the
 * resulting map's values in order. Each nested menu class only reads from the map it receives and
 * keeps no state of its own.
 */
package com.lanvovo.dashi.live.room.operation.menu;

import android.content.Context;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.enums.UserRoleInfo;
import com.lanvovo.dashi.live.room.operation.menu.base.MenuOperationProvider;
import com.lanvovo.dashi.live.room.seat.operation.SeatUpOperations;
import com.lanvovo.dashi.live.room.seat.operation.OperationProvider;
import com.lanvovo.dashi.live.room.user.info.operation.menu.DefaultOperationMenu;
import com.lanvovo.dashi.live.room.user.info.operation.menu.OperationMenu;
import com.lanvovo.dashi.live.room.user.info.operation.menu.RoleOperationMenu;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class BaseOperationMenu extends SeatUpOperations {

    /**
     * Kept here so that createMenu can pass the same context, role and provider to whichever role
     * menu it builds on each call.
     */
    private Context context;
    private UserRoleInfo roleInfo;
    private OperationProvider operationProvider;

    /**
     * The provider is a MenuOperationProvider, but it is stored as an OperationProvider because
     * that is the type the role menus accept.
     */
    public BaseOperationMenu(Context context, UserRoleInfo roleInfo, MenuOperationProvider operationProvider) {
        super(context, roleInfo, operationProvider);
        this.context = context;
        this.roleInfo = roleInfo;
        this.operationProvider = operationProvider;
    }

    @Override
    public List<OperationModel> createOperations(LinkedHashMap<Integer, OperationModel> map) {
        // A new role menu is created on every call, so it reflects whatever state roleInfo holds
        // at that moment.
        List<OperationModel> operationModels = createMenu(context, roleInfo, operationProvider).createOperations(map);

        // The builder is given the same roleInfo as the role menu, and it receives the operation
        // objects in the order they are added below.
        RoleOperationMenu.OperationMapBuilder mapBuilder = new RoleOperationMenu.OperationMapBuilder(roleInfo);
        mapBuilder.addOperation(new RoleOperationMenu.FollowOperation());
        mapBuilder.addOperation(new RoleOperationMenu.FollowingOperation());
        mapBuilder.addOperation(new RoleOperationMenu.WatchHomeOperation());
        mapBuilder.addOperation(new RoleOperationMenu.MoreOperation());
        // Unlike the other five operations, this one comes from SeatUpOperations rather than
        // RoleOperationMenu.
        mapBuilder.addOperation(new SeatUpOperations.ShareOperation());
        mapBuilder.addOperation(new RoleOperationMenu.KickOutRoomOperation());

        // The role-specific models are first converted with createOperationsList, and buildMap
        // then turns them into an ordered map keyed by Integer.
        LinkedHashMap<Integer, OperationModel> baseOperationList = mapBuilder.buildMap(createOperationsList(operationModels));

        // Copying the values of a LinkedHashMap keeps the builder's insertion order in the
        // returned list.
        return new ArrayList<>(baseOperationList.values());
    }

    /**
     * The checks are ordered. The host menu takes precedence whenever roleInfo is enabled,
     * whatever the role is. Otherwise the first matching role wins.
     */
    private OperationMenu createMenu(Context context, UserRoleInfo roleInfo, OperationProvider operationProvider) {
        UserRoleEnum role = roleInfo.getRole();
        if (roleInfo.isEnabled()) {
            return new HostOperationMenu(context, roleInfo, operationProvider);
        }
        if (UserRoleEnum.NORMAL_USER == role) {
            return new NormalUserOperationMenu(context, roleInfo, operationProvider);
        }
        if (UserRoleEnum.SEAT_UP_USER == role) {
            return new SeatUpOperationMenu(context, roleInfo, operationProvider);
        }
        if (UserRoleEnum.SEAT_QUEUE_USER == role) {
            return new SeatQueueOperationMenu(context, roleInfo, operationProvider);
        }
        if (UserRoleEnum.SEAT_QUEUE_FIRST_USER == role) {
            // Users first in the seat queue get the MicSeatOperationMenu rather than the
            // SeatQueueOperationMenu.
            return new MicSeatOperationMenu(context, roleInfo, operationProvider);
        }
        // Any role not matched above, including a null role, falls back to DefaultOperationMenu.
        return new DefaultOperationMenu();
    }

    /**
     * 房主
     */
    private static class HostOperationMenu extends RoleOperationMenu {

        HostOperationMenu(Context context, UserRoleInfo roleInfo, OperationProvider operationProvider) {
            super(context, roleInfo, operationProvider);
        }

        /**
         * Returns only the follow, following and watch-home entries, in that order. Any id missing
         * from the map adds a null element, because LinkedHashMap.get returns null for an absent
         * key.
         */
        @Override
        public List<OperationModel> createOperations(LinkedHashMap<Integer, OperationModel> map) {
            List<OperationModel> operationModelList = new ArrayList<>();
            operationModelList.add(map.get(R.id.live_room_follow));
            operationModelList.add(map.get(R.id.live_room_following));
            operationModelList.add(map.get(R.id.live_room_watch_home));
            return operationModelList;
        }
    }

    /**
     * 普通用户,观众(非房主)
     */
    private static class NormalUserOperationMenu extends RoleOperationMenu {

        NormalUserOperationMenu(Context context, UserRoleInfo roleInfo, OperationProvider operationProvider) {
            super(context, roleInfo, operationProvider);
        }

        /**
         * Adds more, ban-talk, cancel-ban-talk and kick-out-room to the three common entries. Both
         * ban states are listed, so any filtering between them happens later.
         */
        @Override
        public List<OperationModel> createOperations(LinkedHashMap<Integer, OperationModel> map) {
            List<OperationModel> operationModelList = new ArrayList<>();
            operationModelList.add(map.get(R.id.live_room_follow));
            operationModelList.add(map.get(R.id.live_room_following));
            operationModelList.add(map.get(R.id.live_room_watch_home));
            operationModelList.add(map.get(R.id.live_room_more));
            operationModelList.add(map.get(R.id.live_room_ban_talk));
            operationModelList.add(map.get(R.id.live_room_cancel_ban_talk));
            operationModelList.add(map.get(R.id.live_room_kick_out_room));
            return operationModelList;
        }
    }

    /**
     * 排麦用户
     */
    private static class SeatQueueOperationMenu extends RoleOperationMenu {

        SeatQueueOperationMenu(Context context, UserRoleInfo roleInfo, OperationProvider operationProvider) {
            super(context, roleInfo, operationProvider);
        }

        /**
         * Adds more, jump-to-top-of-queue, remove-from-queue and kick-out-room to the three common
         * entries, for a total of seven lookups.
         */
        @Override
        public List<OperationModel> createOperations(LinkedHashMap<Integer, OperationModel> map) {
            List<OperationModel> operationModelList = new ArrayList<>();
            operationModelList.add(map.get(R.id.live_room_follow));
            operationModelList.add(map.get(R.id.live_room_following));
            operationModelList.add(map.get(R.id.live_room_watch_home));
            operationModelList.add(map.get(R.id.live_room_more));
            operationModelList.add(map.get(R.id.live_room_jump_top_seat));
            operationModelList.add(map.get(R.id.live_room_kick_out_queue));
            operationModelList.add(map.get(R.id.live_room_kick_out_room));
            return operationModelList;
        }
    }

    /**
     * 排麦首位用户
     */
    private static class MicSeatOperationMenu extends RoleOperationMenu {

        MicSeatOperationMenu(Context context, UserRoleInfo roleInfo, OperationProvider operationProvider) {
            super(context, roleInfo, operationProvider);
        }

        /**
         * Unlike the other role menus, this one omits live_room_following. It returns five
         * lookups: follow, watch home, more, remove from queue and kick out of room.
         */
        @Override
        public List<OperationModel> createOperations(LinkedHashMap<Integer, OperationModel> map) {
            List<OperationModel> operationModelList = new ArrayList<>();
            operationModelList.add(map.get(R.id.live_room_follow));
            operationModelList.add(map.get(R.id.live_room_watch_home));
            operationModelList.add(map.get(R.id.live_room_more));
            operationModelList.add(map.get(R.id.live_room_kick_out_queue));
            operationModelList.add(map.get(R.id.live_room_kick_out_room));
            return operationModelList;
        }
    }

    /**
     * 麦位用户
     */
    private static class SeatUpOperationMenu extends RoleOperationMenu {

        SeatUpOperationMenu(Context context, UserRoleInfo roleInfo, OperationProvider operationProvider) {
            super(context, roleInfo, operationProvider);
        }

        /**
         * Adds more, enable-mic, disable-mic, please-leave-seat and kick-out-room to the three
         * common entries. Both mic entries are requested regardless of the current mic state.
         */
        @Override
        public List<OperationModel> createOperations(LinkedHashMap<Integer, OperationModel> map) {
            List<OperationModel> operationModelList = new ArrayList<>();
            operationModelList.add(map.get(R.id.live_room_follow));
            operationModelList.add(map.get(R.id.live_room_following));
            operationModelList.add(map.get(R.id.live_room_watch_home));
            operationModelList.add(map.get(R.id.live_room_more));
            operationModelList.add(map.get(R.id.live_room_enable_mic));
            operationModelList.add(map.get(R.id.live_room_disable_mic));
            operationModelList.add(map.get(R.id.live_room_please_leave_seat));
            operationModelList.add(map.get(R.id.live_room_kick_out_room));
            return operationModelList;
        }
    }
}
