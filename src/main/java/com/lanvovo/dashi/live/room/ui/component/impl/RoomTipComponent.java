/*
 * Shows two kinds of room tips. One is the kicked-out toast, after which the hosting activity is
 * closed. The other is the user card. showUserTip builds the viewer's own role from
 * LiveCoreComponent plus an admin flag, then fetches the target user's status in this room. It
 * hands that status, together with this component, to RoomTipConsumer and RoomTipStatusFunction.
 * applyOperation turns one clicked card operation into an Observable<Boolean>. It recurses once
 * for each "more" menu the user opens.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.LiveApi;
import com.lanvovo.dashi.live.enums.RoomTipCallback;
import com.lanvovo.dashi.live.enums.RoomTypeEnum;
import com.lanvovo.dashi.live.room.LiveRoomManager;
import com.lanvovo.dashi.live.room.contract.RoomApi;
import com.lanvovo.dashi.live.room.contract.view.RoomTipView;
import com.lanvovo.dashi.live.room.model.RoomUserStatusModel;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHost;
import com.lanvovo.dashi.live.room.ui.component.base.RoomViewModel;
import com.lanvovo.dashi.live.room.ui.dialog.RoomUserDialog;
import com.lanvovo.dashi.live.room.ui.dialog.model.UserOperationModel;
import com.lanvovo.dashi.live.room.view.SeatListView;
import com.lanvovo.dashi.livestream.LiveStreamManager;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.http.rx.ToastErrorObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.operation.RoomFollowRequest;

import java.util.Collections;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * 直播间提示组件：被踢出的提示，以及聊天里点用户头像弹出的用户卡片（查看用户、关注、对他的操作与结果提示）
 */
public class RoomTipComponent implements RoomTipView {

    /**
     * The class name, used as the request tag for the status request and the follow request.
     */
    private static final String TAG = RoomTipComponent.class.getName();

    /** 卡片上最近一次点击的操作；结果提示按它来选 */
    UserOperationModel clickedOperation;

    /** 卡片的宿主服务：关注与会员中心 */
    final MineService dialogHost = (MineService) RouterHelper.navigate("/mines/main");

    /**
     * One presenter is kept per component, but its getApi still creates a new RoomViewModel on
     * each call.
     */
    private final RoomPresenter roomPresenter = new RoomPresenter();

    private RoomComponentHost host() {
        return RoomComponentHost.getInstance();
    }

    public Context getContext() {
        return host().getContext();
    }

    public Activity getActivity() {
        return (Activity) getContext();
    }

    public LifecycleOwner getLifecycleOwner() {
        return host().getLifecycleOwner();
    }

    public RoomTypeEnum getRoomType() {
        // There are only two room types here: any room that is not a video room counts as audio.
        return LiveRoomManager.getInstance().isVideoRoom() ? RoomTypeEnum.VIDEO : RoomTypeEnum.AUDIO;
    }

    RoomPresenter getRoomPresenter() {
        return roomPresenter;
    }

    /** 被踢出直播间：提示后关闭直播间 */
    @Override
    public void onKickOut() {
        Context context = getContext();
        ToastUtils.showToast(context, R.string.live_room_kicked_out_tip);
        // The toast uses the context before the activity is finished. finish is called only when
        // the host context is an Activity.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * 查看直播间里的一个用户（点了聊天里他的头像）：取他在本房间的状态，弹出用户卡片，执行卡片上点的操作并提示结果。
     * 请求出错时提示错误。
     */
    public void showUserTip(String userId) {
        // The room info is read once. Its id selects the room for the status request.
        IMRoomInfoModel roomInfo = host().getRoomInfo();
        // The viewer's own role comes from LiveCoreComponent, so a role set on the host, or one
        // derived from room ownership and login, applies. The admin flag comes from a freshly made
        // RoomViewModel.
        RoomTipCallback self = new RoomTipCallback(host().getComponent(LiveCoreComponent.class).getUserRole());
        self.setRoomManager(roomPresenter.getApi().isAdmin());
        // ioToMain delivers the status on the main thread before doOnNext and flatMap use it. The
        // final false is the last argument passed to the status function.
        LiveApi.getRoomUserStatus(getContext(), TAG, roomInfo.getId(), userId)
                .compose(RxSchedulers.ioToMain())
                .doOnNext(new RoomTipConsumer(this))
                .flatMap(new RoomTipStatusFunction(this, userId, roomInfo, self, false))
                .compose(RxSchedulers.bindLifecycle(getLifecycleOwner()))
                .subscribe(new ToastErrorObserver<Boolean>() {
                });
    }

    /** 卡片的数据：被看用户的状态，以及他在麦上时麦是否开着 */
    RoomUserDialog.OperationData createOperationDialog(SeatListView seatListView, RoomUserStatusModel status,
                                                       String userId) {
        IMRoomInfoModel roomInfo = host().getRoomInfo();
        // The mic counts as on only when the user is seated and isSpeaking is true. The seat
        // component grants isSpeaking only to the first seated user while the mic status is
        // PLAYING. With no seat view, the answer is false.
        boolean micEnabled = seatListView != null && seatListView.isOnSeat(userId) && seatListView.isSpeaking(userId);
        return new RoomUserDialog.OperationData(LoginPrefs.getUid(), userId, roomInfo.getId(), roomInfo.getLiveId(),
                status, micEnabled);
    }

    /**
     * 执行卡片上点的操作："更多"先弹出其余的操作再执行选中的，主页直接打开，开关麦只对自己，关注交给会员服务，
     * 其余的交给直播间的用户管理（{@link RoomApi}）。
     *
     * @return 是否成功；请求失败为 false
     */
    ObservableSource<Boolean> applyOperation(UserOperationModel operation, SeatListView seatListView, String userId,
                                             RoomUserStatusModel status) {
        // A "more" click opens a second chooser listing the extra operations. Each picked
        // operation is applied recursively, so every nested "more" adds one level.
        if (operation instanceof RoomUserDialog.ClickResult && ((RoomUserDialog.ClickResult) operation).isClickMore()) {
            return new RoomFollowRequest(getContext(), getLifecycleOwner())
                    .setTargetUserId(userId)
                    .setOperations(((RoomUserDialog.ClickResult) operation).getMoreOperations())
                    .build()
                    .flatMap(o -> applyOperation((UserOperationModel) o, seatListView, userId, status));
        }
        // Opening the home page needs no request and reports true.
        if (operation.isClickUserHome()) {
            ((UCenterService) RouterHelper.navigate("/ucenters/main")).goUCenter(userId);
            return Observable.just(true);
        }
        // Room actions go through the UserOperationComponent looked up from the host.
        RoomApi api = host().getComponent(UserOperationComponent.class);
        Observable<HttpModel> request;
        // The checks run in this order and the first match wins. An operation that flags several
        // actions is treated as the earliest one.
        if (operation.isClickFollowUser()) {
            request = dialogHost.requestFollowInObservable(getContext(), TAG, Collections.singletonList(userId));
        } else if (operation.isClickEnableMic() || operation.isClickDisableMic()) {
            // 只能开关自己的麦
            return LoginPrefs.getUid().equals(userId) ? LiveStreamManager.getInstance().getAvEngineService()
                    .setMicEnabled(operation.isClickEnableMic()) : Observable.just(false);
        } else if (operation.isClickInviteSeatUp()) {
            request = api.inviteUserSeatUp2(userId);
        } else if (operation.isClickLeaveSeat()) {
            request = api.leaveSeatByRole(userId);
        } else if (operation.isClickJumpTopSeat()) {
            request = api.jumpToTopSeat(userId);
        } else if (operation.isClickKickOutQueue()) {
            // Queue removal prefers the applicant's queue entry id. Without apply info, the user
            // id is sent in its place. The nickname is taken from the status base info.
            SeatUpUserProfileModel apply = status.getApplyInfo();
            request = api.kickOutSeatQueue(apply != null ? apply.getId() : userId,
                    status.getBaseInfo().getNickname(), userId, false);
        } else if (operation.isClickForbidTalk()) {
            request = api.forbidSpeak2(userId);
        } else if (operation.isClickCancelForbidTalk()) {
            request = api.cancelForbidSpeak2(userId);
        } else if (operation.isClickKickOutRoom()) {
            request = api.kickOutRoom2(userId);
        } else if (operation.isClickCancelSetupManager()) {
            request = api.removeRoomManager2(userId);
        } else if (operation.isClickSetupManager()) {
            request = api.tooYoung(userId);
        } else {
            // An operation that matches none of the checks gives false, and no request is sent.
            return Observable.just(false);
        }
        // HTTP success maps to true. Any request error becomes false instead of being passed on,
        // so these requests never reach the subscriber's error path.
        return request.map(HttpModel::success).onErrorReturnItem(false).compose(RxSchedulers.ioToMain());
    }

    /** 用户卡片用到的麦位与房间操作 */
    static class RoomPresenter {
        SeatListView getSeatListView() {
            return RoomComponentHost.getInstance().getSeatQueueComponent();
        }

        /**
         * Builds a new RoomViewModel on every call; nothing is kept between calls.
         */
        RoomViewModel getApi() {
            return new RoomViewModel();
        }
    }
}
