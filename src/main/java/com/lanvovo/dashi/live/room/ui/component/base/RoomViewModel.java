/*
 * Gives components one object for the live room's seat, video and user operations, and resolves
 * each of them afresh from the RoomComponentHost singleton on every call instead of holding
 * references. The seat and action views are the host's seat queue component, and the video and
 * player views are its LiveCoreComponent. The several view-model accessors all return this same
 * instance. Seat operations combine the user operation component, the seat-list API and the shared
 * LiveRoomViewModel: seatUp asks the server first, then reuses operateSeat with refresh set to
 * push the new seat list into the room information.
 */
package com.lanvovo.dashi.live.room.ui.component.base;

import com.lanvovo.dashi.live.LiveApi;
import com.lanvovo.dashi.live.room.LiveRoomDataManager;
import com.lanvovo.dashi.live.room.LiveRoomViewModel;
import com.lanvovo.dashi.live.room.RoomService;
import com.lanvovo.dashi.live.room.contract.RoomVideoView;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.ui.component.impl.LiveCoreComponent;
import com.lanvovo.dashi.live.room.ui.dialog.UserProfileDialog;
import com.lanvovo.dashi.live.room.view.SeatListView;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;

import io.reactivex.Observable;

/**
 * 组件通过 {@link BaseComponentBridge} 拿到的直播间视图与操作：麦位、音视频、上麦用户资料、主播主页、
 * 当前用户的房管权限与上麦。
 */
public class RoomViewModel {

    private static final String TAG = RoomViewModel.class.getName();

    private RoomComponentHost host() {
        return RoomComponentHost.getInstance();
    }

    private IMRoomInfoModel room() {
        return host().getRoomInfo();
    }

    public SeatListView getSeatListView() {
        return host().getSeatQueueComponent();
    }

    /** 麦位上的身份（房管、主播）也由麦位组件回答 */
    public SeatListView getSeatActionView() {
        return getSeatListView();
    }

    public RoomVideoView getRoomVideoView() {
        return host().getComponent(LiveCoreComponent.class);
    }

    public RoomVideoView getPlayerView() {
        return getRoomVideoView();
    }

    public RoomViewModel getSeatViewModel() {
        return this;
    }

    public RoomViewModel getProfileViewModel() {
        return this;
    }

    public RoomViewModel getTeacherView() {
        return this;
    }

    public RoomViewModel getSeatManager() {
        return this;
    }

    /** 当前用户是否本直播间的房管 */
    public boolean isAdmin() {
        IMSendUserModel user = host().getSendUser();
        // A user counts as admin either by the manager flag on their own model or when the seat
        // list reports their uid as admin; with no current user the answer is false.
        return user != null && (user.isHasManagerAuthority() || getSeatListView().isAdmin(user.getUid()));
    }

    /**
     * 对麦位上的用户操作：refresh 时从服务端重新取麦位；否则打开他的上麦资料（主播、房管可让他上麦）。
     *
     * @return 是否完成
     */
    public Observable<Boolean> operateSeat(String uid, boolean refresh) {
        // Without refresh the result is true once the seat-up dialog's observable emits, whatever
        // value it emitted.
        if (!refresh) {
            return host().getUserOperationComponent().buildSeatUpDialog(uid, true)
                    .map(result -> true);
        }
        IMRoomInfoModel room = room();
        return LiveApi.getSeatList(host().getContext(), TAG, room.getId()).map(model -> {
            // A failed seat-list response yields false and leaves the room information untouched.
            if (!model.success()) {
                return false;
            }
            LiveRoomViewModel viewModel = LiveRoomDataManager.getInstance().getLiveRoomViewModel();
            // the room info as it is when the seats answer: a room_info the IM group sent meanwhile stays
            viewModel.setRoomInformation(new RoomInformationModel(room(), model.getData()));
            return true;
        });
    }

    /** 上麦用户的资料；id 是他的 uid 或申请 id */
    public Observable<UserProfileDialog.ProfileLoadResult> loadUserProfile(String id, boolean online) {
        return host().getUserOperationComponent().loadUserProfile(id, online);
    }

    /** 打开主播的个人主页 */
    public void showTeacherProfile() {
        ((UCenterService) RouterHelper.navigate("/ucenters/main")).goUCenter(room().getUid());
    }

    /** 让用户上麦，之后刷新麦位 */
    public void seatUp(String uid, String question, Integer seatId, String seatName) {
        IMRoomInfoModel room = room();
        // The seat-up response is not inspected: any emission triggers the seat refresh, both
        // results are dropped, and errors are only printed.
        RoomService.getInstance().seatUp(TAG, room.getId(), room.getLiveId(), uid)
                .flatMap(model -> operateSeat(uid, true))
                .subscribe(done -> {
                }, Throwable::printStackTrace);
    }

}
