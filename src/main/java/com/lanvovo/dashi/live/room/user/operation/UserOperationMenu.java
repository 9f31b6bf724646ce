/*
 * Builds the list of operations shown in a live-room user's menu, picking which entries appear
 * from that user's role. The role-specific nested providers each pick entries by resource id from
 * the full map passed in. The outer buildOperations then runs the picked list through a
 * ServerCardBinder loaded with four operation objects and returns the values of the map it
 * produces, in that map's order.
 */
package com.lanvovo.dashi.live.room.user.operation;

import android.content.Context;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.enums.UserRoleInfo;
import com.lanvovo.dashi.live.room.user.card.operation.OnServerSelectListener;
import com.lanvovo.dashi.live.room.user.card.operation.provider.BaseOperationProvider;
import com.lanvovo.dashi.live.room.user.card.operation.provider.EmptyOperationProvider;
import com.lanvovo.dashi.live.room.user.card.operation.provider.OperationProvider;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * desc:用户操作菜单
 */
public class UserOperationMenu extends BaseOperationProvider {

    private Context context;

    private UserRoleInfo userRoleInfo;

    private OnServerSelectListener listener;

    /**
     * The three arguments go to the base constructor and are also kept here, because
     * createProvider needs them to build the nested menu.
     */
    public UserOperationMenu(Context context, UserRoleInfo userRoleInfo, OnServerSelectListener listener) {
        super(context, userRoleInfo, listener);
        this.context = context;
        this.userRoleInfo = userRoleInfo;
        this.listener = listener;
    }

    @Override
    public List<OperationModel> buildOperations(LinkedHashMap<Integer, OperationModel> operations) {
        // The role-specific provider is created anew on each call, so a change in userRoleInfo
        // between calls changes which entries are picked.
        List<OperationModel> buildOperations = createProvider(context, userRoleInfo, listener).buildOperations(operations);
        ServerCardBinder binder = new ServerCardBinder(userRoleInfo);
        binder.bind(new BaseOperationProvider.ProfileOperation());
        binder.bind(new BaseOperationProvider.TalkOperation());
        binder.bind(new BaseOperationProvider.SeatOperation());
        binder.bind(new BaseOperationProvider.KickOperation());
        // The picked list is turned back into an id-keyed map for the binder, and the final list
        // follows the iteration order of the map the binder returns.
        LinkedHashMap<Integer, OperationModel> buildOperationMap = binder.bindMap(toMap(buildOperations));
        return new ArrayList<>(buildOperationMap.values());
    }

    /**
     * Picks a provider from the role; any role not listed below gets an EmptyOperationProvider.
     */
    private OperationProvider createProvider(Context context, UserRoleInfo userRoleInfo, OnServerSelectListener listener) {
        UserRoleEnum role = userRoleInfo.getRole();
        // This check comes before the role checks, so when isEnabled() is true the role is ignored
        // and an EmptyOperationProvider is returned.
        if (userRoleInfo.isEnabled()) {
            return new EmptyOperationProvider();
        }
        if (UserRoleEnum.NORMAL_USER == role) {
            return new NormalUserMenu(context, userRoleInfo, listener);
        } else if (UserRoleEnum.SEAT_UP_USER == role) {
            return new SeatUpUserMenu(context, userRoleInfo, listener);
        } else if (UserRoleEnum.SEAT_QUEUE_USER == role || UserRoleEnum.SEAT_QUEUE_FIRST_USER == role) {
            return new SeatQueueUserMenu(context, userRoleInfo, listener);
        } else {
            return new EmptyOperationProvider();
        }
    }

    /**
     * Picks the ban-talk, cancel-ban-talk and kick-out-of-room entries.
     */
    private static class NormalUserMenu extends BaseOperationProvider {

        NormalUserMenu(Context context, UserRoleInfo userRoleInfo, OnServerSelectListener listener) {
            super(context, userRoleInfo, listener);
        }

        @Override
        public List<OperationModel> buildOperations(LinkedHashMap<Integer, OperationModel> operations) {
            // Entries are added in a fixed order. Because LinkedHashMap.get returns null for a
            // missing key, an id absent from the map adds a null element.
            List<OperationModel> operationModels = new ArrayList<>();
            operationModels.add(operations.get(R.id.live_room_ban_talk));
            operationModels.add(operations.get(R.id.live_room_cancel_ban_talk));
            operationModels.add(operations.get(R.id.live_room_kick_out_room));
            return operationModels;
        }
    }

    /**
     * Picks the view-profile and kick-out-of-room entries.
     */
    private static class SeatUpUserMenu extends BaseOperationProvider {

        SeatUpUserMenu(Context context, UserRoleInfo userRoleInfo, OnServerSelectListener listener) {
            super(context, userRoleInfo, listener);
        }

        @Override
        public List<OperationModel> buildOperations(LinkedHashMap<Integer, OperationModel> operations) {
            List<OperationModel> operationModels = new ArrayList<>();
            operationModels.add(operations.get(R.id.live_room_watch_profile));
            operationModels.add(operations.get(R.id.live_room_kick_out_room));
            return operationModels;
        }
    }

    /**
     * Picks four entries in this order: view profile, move to the top seat, remove from the queue,
     * and kick out of the room.
     */
    private static class SeatQueueUserMenu extends BaseOperationProvider {

        SeatQueueUserMenu(Context context, UserRoleInfo userRoleInfo, OnServerSelectListener listener) {
            super(context, userRoleInfo, listener);
        }

        @Override
        public List<OperationModel> buildOperations(LinkedHashMap<Integer, OperationModel> operations) {
            List<OperationModel> operationModels = new ArrayList<>();
            operationModels.add(operations.get(R.id.live_room_watch_profile));
            operationModels.add(operations.get(R.id.live_room_jump_top_seat));
            operationModels.add(operations.get(R.id.live_room_kick_out_queue));
            operationModels.add(operations.get(R.id.live_room_kick_out_room));
            return operationModels;
        }
    }
}
