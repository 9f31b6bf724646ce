/*
 * Builds the operation list a host sees for another room user. filterOperations hands the full
 * id-to-model map to a menu that createMenu picks by role, and that menu returns a fixed, ordered
 * selection of entries. The selection is turned back into a map and run through a newly built
 * chain of provider operations that includes a seat-up filter. The chain's map values become the
 * returned list. The context, role info and provider given to the constructor are shared by every
 * nested menu created here.
 */
package com.lanvovo.dashi.live.room.operation.menu;

import android.content.Context;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.enums.UserRoleInfo;
import com.lanvovo.dashi.live.room.seat.operation.OperationProvider;
import com.lanvovo.dashi.live.room.seat.operation.SeatUpOperations;
import com.lanvovo.dashi.live.room.user.operation.menu.UserOperationProvider;
import com.lanvovo.dashi.live.room.operation.menu.BaseOperationMenu;
import com.lanvovo.dashi.live.room.user.operation.menu.role.DefaultOperationMenu;
import com.lanvovo.dashi.live.room.user.operation.menu.role.UserOperationMenu;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HostOperationMenu extends SeatUpOperations {

    /**
     * These fields hold the same values given to the superclass, so createMenu can pass them on to
     * each nested menu.
     */
    private Context                           context;
    private UserRoleInfo                      userRoleInfo;
    /**
     * It is passed to nested menu constructors that take UserOperationProvider, so its type must
     * be assignable to that one for this class to compile.
     */
    private OperationProvider operationProvider;

    public HostOperationMenu(Context context, UserRoleInfo userRoleInfo, OperationProvider operationProvider) {
        super(context, userRoleInfo, operationProvider);
        this.context = context;
        this.userRoleInfo = userRoleInfo;
        this.operationProvider = operationProvider;
    }

    @Override
    public List<OperationModel> filterOperations(LinkedHashMap<Integer, OperationModel> operations) {
        // A new role menu is created on every call, so if the role info changes between calls, the
        // next build uses the new role.
        List<OperationModel> menu = createMenu(context, userRoleInfo).filterOperations(operations);

        // The chain is rebuilt on each call, and the provider receives the operations in this add
        // order. The seat-up filter sits between the fourth and fifth operations, so moving a line
        // changes where it falls.
        BaseOperationMenu.BaseOperationProvider baseOperationProvider = new BaseOperationMenu.BaseOperationProvider(userRoleInfo);
        baseOperationProvider.addOperation(new BaseOperationMenu.OperationOne());
        baseOperationProvider.addOperation(new BaseOperationMenu.OperationTwo());
        baseOperationProvider.addOperation(new BaseOperationMenu.OperationThree());
        baseOperationProvider.addOperation(new BaseOperationMenu.OperationFour());
        baseOperationProvider.addOperation(new SeatUpOperations.SeatUpFilter());
        baseOperationProvider.addOperation(new BaseOperationMenu.OperationFive());

        // The role menu's list is converted back to a map before buildMap runs. The returned list
        // copies the resulting map's values in that map's iteration order.
        LinkedHashMap<Integer, OperationModel> map = baseOperationProvider.buildMap(toOperationMap(menu));
        List<OperationModel> models = new ArrayList<>(map.values());
        return models;
    }

    // Picks the menu that matches the target user's role.
    private UserOperationMenu createMenu(Context context, UserRoleInfo userRoleInfo) {
        // The role is read once and compared by identity. A null role matches none of the four
        // checks, and comparing against null does not throw.
        UserRoleEnum userRoleEnum = userRoleInfo.getRole();

        if (UserRoleEnum.SEAT_UP_USER == userRoleEnum) {
            return new SeatUpMenu(context, userRoleInfo, operationProvider);
        }

        if (UserRoleEnum.SEAT_QUEUE_FIRST_USER == userRoleEnum) {
            return new QueueFirstMenu(context, userRoleInfo, operationProvider);
        }

        if (UserRoleEnum.SEAT_QUEUE_USER == userRoleEnum) {
            return new QueueMenu(context, userRoleInfo, operationProvider);
        }

        if (UserRoleEnum.NORMAL_USER == userRoleEnum) {
            return new NormalMenu(context, userRoleInfo, operationProvider);
        }

        // Reached for any role not tested above, including a null role.
        return new DefaultOperationMenu();
    }

    private static class NormalMenu extends BaseOperationMenu {
        NormalMenu(Context context, UserRoleInfo userRoleInfo, UserOperationProvider operationProvider) {
            super(context, userRoleInfo, operationProvider);
        }

        @Override
        public List<OperationModel> filterOperations(LinkedHashMap<Integer, OperationModel> operations) {
            // The add order here is the order in which entries are handed back to toOperationMap.
            // Map.get returns null for an id the map lacks, and that null is added as an entry;
            // nothing in this method checks for it.
            List<OperationModel> list = new ArrayList<>();
            list.add(operations.get(R.id.live_room_follow));
            list.add(operations.get(R.id.live_room_following));
            list.add(operations.get(R.id.live_room_watch_home));
            list.add(operations.get(R.id.live_room_more));

            // When the target is already a manager, both the set-up and cancel manager entries are
            // left out. Otherwise both are listed, and nothing in this method chooses between
            // them.
            if (!getUserRoleInfo().isManager()) {
                list.add(operations.get(R.id.live_room_setup_manager));
                list.add(operations.get(R.id.live_room_cancel_setup_manager));
            }
            list.add(operations.get(R.id.live_room_ban_talk));
            list.add(operations.get(R.id.live_room_cancel_ban_talk));
            list.add(operations.get(R.id.live_room_kick_out_room));
            return list;
        }
    }

    private static class QueueFirstMenu extends BaseOperationMenu {

        QueueFirstMenu(Context context, UserRoleInfo userRoleInfo, UserOperationProvider operationProvider) {
            super(context, userRoleInfo, operationProvider);
        }

        @Override
        public List<OperationModel> filterOperations(LinkedHashMap<Integer, OperationModel> operations) {
            List<OperationModel> list = new ArrayList<>();
            list.add(operations.get(R.id.live_room_follow));
            list.add(operations.get(R.id.live_room_following));
            // Unlike NormalMenu, this menu offers live_room_invitation_seat_up in place of
            // live_room_watch_home. It also lists only the cancel-manager entry, whatever the
            // target's manager flag.
            list.add(operations.get(R.id.live_room_invitation_seat_up));
            list.add(operations.get(R.id.live_room_more));
            list.add(operations.get(R.id.live_room_kick_out_queue));
            list.add(operations.get(R.id.live_room_kick_out_room));
            list.add(operations.get(R.id.live_room_cancel_setup_manager));
            return list;
        }
    }

    private static class QueueMenu extends BaseOperationMenu {

        QueueMenu(Context context, UserRoleInfo userRoleInfo, UserOperationProvider operationProvider) {
            super(context, userRoleInfo, operationProvider);
        }

        @Override
        public List<OperationModel> filterOperations(LinkedHashMap<Integer, OperationModel> operations) {
            List<OperationModel> list = new ArrayList<>();
            list.add(operations.get(R.id.live_room_follow));
            list.add(operations.get(R.id.live_room_following));
            list.add(operations.get(R.id.live_room_watch_home));
            list.add(operations.get(R.id.live_room_more));
            // Other queued users keep live_room_watch_home and add live_room_jump_top_seat, which
            // QueueFirstMenu leaves out. Both menus share live_room_kick_out_queue.
            list.add(operations.get(R.id.live_room_jump_top_seat));
            list.add(operations.get(R.id.live_room_kick_out_queue));
            list.add(operations.get(R.id.live_room_kick_out_room));
            list.add(operations.get(R.id.live_room_cancel_setup_manager));
            return list;
        }

    }

    private static class SeatUpMenu extends BaseOperationMenu {

        public SeatUpMenu(Context context, UserRoleInfo userRoleInfo, UserOperationProvider operationProvider) {
            super(context, userRoleInfo, operationProvider);
        }

        @Override
        public List<OperationModel> filterOperations(LinkedHashMap<Integer, OperationModel> operations) {
            List<OperationModel> models = new ArrayList<>();
            models.add(operations.get(R.id.live_room_follow));
            models.add(operations.get(R.id.live_room_following));
            // live_room_please_leave_seat and the two mic entries appear only in this menu. Enable
            // and disable are both listed, like follow and following, and this method does not
            // pick between them.
            models.add(operations.get(R.id.live_room_please_leave_seat));
            models.add(operations.get(R.id.live_room_more));
            models.add(operations.get(R.id.live_room_enable_mic));
            models.add(operations.get(R.id.live_room_disable_mic));
            models.add(operations.get(R.id.live_room_kick_out_room));
            models.add(operations.get(R.id.live_room_cancel_setup_manager));
            return models;
        }
    }
}
