/*
 * Answers questions about seats from the shared room information. Seated users, seat count, lock,
 * managers, invitations and the queue are all read fresh from its seat list on every call, so they
 * follow whatever the room data currently holds. The seats list is a separate set of models,
 * changed only through setSeats, addSeat, swapSeat and the other edit methods. The mic status
 * stored by setUpMicStatus is combined with the first seated user to decide who counts as
 * speaking.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.live.LiveApi;
import com.lanvovo.dashi.live.room.LiveRoomDataManager;
import com.lanvovo.dashi.live.room.enums.SeatUpMicStatusEnum;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.model.RoomSeatModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHost;
import com.lanvovo.dashi.live.room.ui.component.base.RoomViewModel;
import com.lanvovo.dashi.live.room.view.SeatListView;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

/**
 * 直播间麦位组件：麦位列表与上麦用户（上麦用户取自房间信息里的麦位列表）
 */
public class SeatQueueComponent implements SeatListView {

    /**
     * Edited in place. setSeats copies the given items in, so later changes to the caller's list
     * do not reach it.
     */
    private final List<RoomSeatModel> seats = new ArrayList<>();
    /**
     * Stays null until setUpMicStatus is called, so isSpeaking is false until then.
     */
    private SeatUpMicStatusEnum micStatus;

    private IMSeatListModel getSeatList() {
        RoomInformationModel information = LiveRoomDataManager.getInstance().getLiveRoomViewModel().getRoomInformationLiveData();
        return information == null ? null : information.getSeatList();
    }

    private List<IMOutSitModel> getSitUsers() {
        IMSeatListModel seatList = getSeatList();
        // A missing seat list or user list is treated as empty, so callers never get null.
        return seatList == null || seatList.getSitUserList() == null ? Collections.emptyList() : seatList.getSitUserList();
    }

    private static boolean contains(List<String> uids, String userId) {
        // A null list or a null id gives false instead of a lookup.
        return uids != null && userId != null && uids.contains(userId);
    }

    /** 从服务端重新取麦位，房间数据随之更新 */
    @Override
    public void refreshSeats() {
        // Calls operateSeat with null and true. The result is ignored, and errors are only
        // printed.
        new RoomViewModel().operateSeat(null, true).compose(RxSchedulers.ioToMain())
                .subscribe(done -> { }, Throwable::printStackTrace);
    }

    @Override
    public boolean isSeatsEmpty() {
        return getSitUsers().isEmpty();
    }

    /** 麦上人数到了麦位数（没有麦位数时按一个麦位） */
    @Override
    public boolean isFull() {
        IMSeatListModel seatList = getSeatList();
        // A missing or non-positive seat count counts as one seat. Example: a count of 0 with one
        // user seated is full, and a count of 3 with two users seated is not.
        int seatCount = seatList == null || seatList.getSeatCount() <= 0 ? 1 : seatList.getSeatCount();
        return getSitUsers().size() >= seatCount;
    }

    @Override
    public boolean isLocked() {
        IMSeatListModel seatList = getSeatList();
        return seatList != null && seatList.isLock();
    }

    @Override
    public int getSeatCount() {
        // Counts seated users, not seat slots. Example: 2 users on 4 seats returns 2.
        return getSitUsers().size();
    }

    @Override
    public boolean isOnSeat(String userId) {
        for (IMOutSitModel user : getSitUsers()) {
            // A seated user without a uid is skipped, and a null userId never matches.
            if (user.getUid() != null && user.getUid().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** 首位上麦用户且麦克风开着 */
    @Override
    public boolean isSpeaking(String userId) {
        return isFirstSeatUser(userId) && micStatus == SeatUpMicStatusEnum.PLAYING;
    }

    @Override
    public boolean isAdmin(String userId) {
        IMSeatListModel seatList = getSeatList();
        return seatList != null && contains(seatList.getManagers(), userId);
    }

    @Override
    public boolean isInvited(String userId) {
        IMSeatListModel seatList = getSeatList();
        return seatList != null && contains(seatList.getInvited(), userId);
    }

    /** 用户在排麦队列里 */
    public boolean isQueued(String userId) {
        IMSeatListModel seatList = getSeatList();
        if (seatList == null || seatList.getList() == null || userId == null) {
            return false;
        }
        // The queue is the seat list's general list, kept apart from the seated users.
        for (IMOutSitModel user : seatList.getList()) {
            if (userId.equals(user.getUid())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSeats(List<RoomSeatModel> seats) {
        this.seats.clear();
        this.seats.addAll(seats);
    }

    @Override
    public void addSeat(RoomSeatModel seat) {
        seats.add(seat);
    }

    @Override
    public void addSeats(List<RoomSeatModel> seats) {
        this.seats.addAll(seats);
    }

    @Override
    public Observable<HttpModel<IMSeatListModel>> requestSeatList(IMRoomInfoModel roomInfo) {
        // roomInfo must not be null; its id selects the room.
        return LiveApi.getSeatList(RoomComponentHost.getInstance().getContext(), getTag(), roomInfo.getId());
    }

    @Override
    public void swapSeat(int from, int to) {
        // Both indices must lie within the list, or Collections.swap throws
        // IndexOutOfBoundsException.
        Collections.swap(seats, from, to);
    }

    @Override
    public void setUpMicStatus(SeatUpMicStatusEnum status) {
        micStatus = status;
    }

    @Override
    public void removeSeat(RoomSeatModel roomSeatModel) {
        // Removes only the first element equal to the given model.
        seats.remove(roomSeatModel);
    }

    @Override
    public void clear() {
        seats.clear();
    }

    @Override
    public RoomSeatModel peekFirst() {
        List<IMOutSitModel> users = getSitUsers();
        // Wraps the first seated user in a new model on each call. Returns null when nobody is
        // seated.
        return users.isEmpty() ? null : new RoomSeatModel(users.get(0));
    }

    @Override
    public boolean isFirstSeatUser(String userId) {
        List<IMOutSitModel> users = getSitUsers();
        return userId != null && !users.isEmpty() && userId.equals(users.get(0).getUid());
    }

    @Override
    public boolean isHost(String userId) {
        RoomInformationModel information = LiveRoomDataManager.getInstance().getLiveRoomViewModel().getRoomInformationLiveData();
        IMRoomInfoModel room = information == null ? null : information.getRoomInfo();
        // The host is the room owner's uid. A null id or missing room info gives false.
        return userId != null && room != null && userId.equals(room.getUid());
    }
}
