/*
 * Drives the single apply-seat entry in the room layout. A click opens the seat queue for the self
 * user and otherwise starts an application. Room-information changes from the data store
 * re-evaluate the entry's label and visibility. A return from the application page is matched by
 * REQUEST_APPLY_SEAT and, when successful, asks the seat queue component to refresh. Reward-coin
 * events are only kept for later reading.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.lanvovo.dashi.live.LiveApi;
import com.lanvovo.dashi.live.LiveRouter;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.ui.component.base.BaseRoomComponent;
import com.lanvovo.dashi.live.room.view.RoomApplySeatView;
import com.lanvovo.dashi.live.room.widget.toolbox.LiveTypeEnum;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import java.util.List;

/**
 * 申请上麦组件：不在麦上、不在麦序里的观众看到"申请上麦"，点了（游客先去登录）打开上麦申请页；
 * 麦位锁定时不能申请。申请成功回到直播间后刷新麦位。主播在同一处看到"麦序"：排队的用户和问题，点一位打开他的用户卡。
 */
public class ApplyForSeatComponent extends BaseRoomComponent implements RoomApplySeatView {

    /** 上麦申请页的请求码 */
    public static final int REQUEST_APPLY_SEAT = 0x5a1;

    private IMUserRewardCoinModel rewardCoin;

    private View applyView;

    @Override
    protected void onLifecycleCreate() {
        applyView = getRootView().findViewById(R.id.live_room_apply_seat);
        if (applyView == null) {
            // Without the entry view, no click handler or data-store listener is registered, so
            // this component then ignores room updates.
            return;
        }
        applyView.setOnClickListener(v -> {
            if (isSelfUser()) {
                showQueue();
            } else {
                apply();
            }
        });
        getDataStore().setLiveRoomDataStoreListener(getClass(), this);
        refreshEntry();
    }

    @Override
    public void onRoomInformationChanged(RoomInformationModel model) {
        refreshEntry();
    }

    /** 主播、麦上和麦序里的用户不显示申请入口 */
    private void refreshEntry() {
        if (applyView == null || getRoomInfo() == null) {
            return;
        }
        // The self user always sees the entry relabelled as the seat queue; the checks below are
        // for everyone else.
        if (isLoggedIn() && isSelfUser()) {
            ((TextView) applyView).setText(R.string.live_room_seat_queue);
            applyView.setVisibility(View.VISIBLE);
            return;
        }
        String uid = LoginPrefs.getUid();
        SeatQueueComponent seats = (SeatQueueComponent) getHost().getSeatQueueComponent();
        // Visitors always see the entry. A logged-in user loses it while their uid is on a seat or
        // in the queue, for example a user once the seat list comes back with them queued.
        boolean applied = isLoggedIn() && (isSelfUser() || seats.isOnSeat(uid) || seats.isQueued(uid));
        applyView.setVisibility(applied ? View.GONE : View.VISIBLE);
    }

    /** 打开上麦申请页；游客先去登录，麦位锁定时提示 */
    void apply() {
        // Stops here when checkLoginOrRedirect returns true, before the lock check and before any
        // room data is read.
        if (checkLoginOrRedirect()) {
            return;
        }
        if (getHost().getSeatQueueComponent().isLocked()) {
            ToastUtils.showToast(getContext(), R.string.live_room_seat_locked);
            return;
        }
        IMRoomInfoModel room = getRoomInfo();
        // The tarot flag is true when the room's sphere type matches the TAROT enum name ignoring
        // case, so "tarot" and "TAROT" both count.
        LiveRouter.openLiveUpApply(getActivity(), null, LoginPrefs.getUid(), room.getId(), room.getLiveId(),
                room.getTitle(), null, LiveTypeEnum.TAROT.name().equalsIgnoreCase(room.getLiveSphereType()),
                REQUEST_APPLY_SEAT);
    }

    /** 主播的麦序：从服务端取排队的用户，列出昵称和问题，点一位打开他的用户卡 */
    private void showQueue() {
        LiveApi.getSeatList(getContext(), getTag(), getRoomInfo().getId()).compose(RxSchedulers.ioToMain())
                .subscribe(model -> {
                    List<IMOutSitModel> queue = model.getData() == null ? null : model.getData().getList();
                    if (queue == null || queue.isEmpty()) {
                        ToastUtils.showToast(getContext(), R.string.live_room_seat_queue_empty);
                        return;
                    }
                    String[] rows = new String[queue.size()];
                    for (int i = 0; i < rows.length; i++) {
                        IMOutSitModel user = queue.get(i);
                        // Each row reads the nickname, a full-width colon, then the question; a
                        // missing nickname falls back to the uid.
                        rows[i] = (user.getNickname() != null ? user.getNickname() : user.getUid()) + "：" + user.getQuestion();
                    }
                    new AlertDialog.Builder(getActivity()).setTitle(R.string.live_room_seat_queue)
                            .setItems(rows, (dialog, which) -> getHost().getComponent(RoomTipComponent.class)
                                    .showUserTip(queue.get(which).getUid()))
                            .show();
                }, Throwable::printStackTrace);
    }

    /** 申请成功回到直播间：从服务端刷新麦位，入口随之隐藏 */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes return false so the caller can hand them elsewhere. This code is
        // consumed even when the page was cancelled, but the seats refresh only on RESULT_OK.
        if (requestCode != REQUEST_APPLY_SEAT) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            getHost().getSeatQueueComponent().refreshSeats();
        }
        return true;
    }

    /** 用户打赏了元宝：连麦礼物记在这里，申请上麦时用 */
    @Override
    public void onUserRewardCoin(IMUserRewardCoinModel model) {
        rewardCoin = model;
    }

    public IMUserRewardCoinModel getRewardCoin() {
        return rewardCoin;
    }

    /** 申请上麦的结果 */
    public interface OnApplyListener {
    }
}
