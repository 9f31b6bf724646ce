/*
 * Builds the user card for a room. show() derives the card's display flags and both users' roles
 * from OperationData and the two RoomTipCallback values, then creates a UserSeatUpDialog wired to
 * the listener. Each OperationState the card emits is mapped into a ClickResult carrying one menu
 * resource id. The dialog is kept in cardDialog so dismissDialog can close it, and a later show
 * replaces that reference.
 */
package com.lanvovo.dashi.live.room.ui.dialog;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.LiveUserRole;
import com.lanvovo.dashi.live.enums.RoomTipCallback;
import com.lanvovo.dashi.live.enums.RoomTypeEnum;
import com.lanvovo.dashi.live.room.dialog.popup.OnOperationListener;
import com.lanvovo.dashi.live.room.dialog.popup.UserSeatUpDialog;
import com.lanvovo.dashi.live.room.model.RoomUserStatusModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHost;
import com.lanvovo.dashi.live.room.ui.component.impl.ViewComponent;
import com.lanvovo.dashi.live.room.ui.dialog.model.UserOperationModel;
import com.lanvovo.dashi.live.room.widget.toolbox.LiveTypeEnum;
import com.lanvovo.dashi.service.mine.MineService;

import java.util.List;

import io.reactivex.Observable;

/**
 * 直播间的用户卡片：用用户卡片弹窗 {@link UserSeatUpDialog} 展示被查看用户的状态与可做的操作，
 * 每次点击操作发出一个 {@link ClickResult}。
 */
public class RoomUserDialog {

    private final Context context;
    private final LifecycleOwner owner;
    private final RoomUserDialogListener listener;
    /**
     * Only the latest card is held, so dismissDialog reaches only the most recent show().
     */
    private UserSeatUpDialog cardDialog;

    public RoomUserDialog(Context context, LifecycleOwner owner, RoomUserDialogListener listener) {
        this.context = context;
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * 弹出卡片。塔罗直播间里按情绪测试的状态显示塔罗区：申请人的"开始抽牌"为同意申请，"查看"显示他抽到的牌阵；
     * 点头像查看申请人的资料。
     *
     * @param current 看卡片的人
     * @param target  被看的人
     */
    public Observable<ClickResult> show(MineService mineService, Activity activity, OperationData data,
                                        RoomTipCallback current, RoomTipCallback target, boolean isFollow,
                                        String liveSphereType, RoomUserStatusModel.EmotionTest emotionTest,
                                        RoomTypeEnum roomType) {
        // data.status and its base info are dereferenced with no check, so both must be present.
        RoomUserStatusModel.BaseInfoBean baseInfo = data.status.getBaseInfo();
        // Case-insensitive match against the TAROT enum name, so "tarot" and "TAROT" both show the
        // tarot area; a null type gives false.
        boolean tarotShown = LiveTypeEnum.TAROT.name().equalsIgnoreCase(liveSphereType);
        // The emotion-test flags are false whenever emotionTest is null. The reward-week flag is
        // true for any position above 0: position 3 gives true, 0 gives false.
        UserSeatUpDialog.SeatUserInfo info = new UserSeatUpDialog.SeatUserInfo(
                emotionTest != null && emotionTest.isEnabled(), tarotShown, emotionTest != null && emotionTest.isReady(),
                baseInfo.isFreeRewardGift(), baseInfo.getRewardWeekPosition() > 0, data.status.getApplyInfo(), baseInfo,
                data.userId, data.roomId, data.liveId, liveSphereType);
        // The viewer's mic flag is always false; only the target's comes from
        // data.targetMicEnabled.
        LiveUserRole currentRole = new LiveUserRole(data.currentUid, current.getRole(), current.isRoomManager(), false);
        LiveUserRole targetRole = new LiveUserRole(data.userId, target.getRole(), target.isRoomManager(),
                data.targetMicEnabled);
        cardDialog = new UserSeatUpDialog(context, owner, new OnOperationListener() {
            @Override
            public void onStartDraw() {
                // "Start drawing" on the applicant means agreeing to the seat application.
                listener.onAgree();
            }

            @Override
            public void onShowDetail() {
                // Shows the applicant's drawn cards, taken from the target's apply info, through
                // the host's ViewComponent.
                RoomComponentHost.getInstance().getComponent(ViewComponent.class)
                        .showTarotSpread(data.status.getApplyInfo().getTarotIntro());
            }
        });
        cardDialog.init(mineService, activity, info, currentRole, targetRole, false);
        // The avatar opens the applicant's profile through the listener directly; it never becomes
        // a ClickResult.
        cardDialog.findViewById(R.id.avatar).setOnClickListener(v -> listener.onShowProfile());
        // Each emitted state becomes one ClickResult, and the more-operations list is read from
        // that state's user info at the time of the click.
        return cardDialog.showAsync()
                .map(state -> new ClickResult(state, state.getUserInfo().getMoreOperations()));
    }

    public void dismissDialog() {
        if (cardDialog != null) {
            cardDialog.dismiss();
        }
    }

    /**
     * 卡片上被点击的操作。关注先弹出关注的操作列表；"更多"带着其余的操作。
     */
    public static class ClickResult extends UserOperationModel {
        private final List<UserOperationModel> moreOperations;

        ClickResult(UserSeatUpDialog.OperationState state, List<UserOperationModel> moreOperations) {
            // The model name is null; only the operation id is set.
            super(null, operationId(state));
            this.moreOperations = moreOperations;
        }

        public boolean isFollowAction() {
            return isClickFollowUser();
        }

        public boolean isClickMore() {
            // The setup-manager-state click is also mapped to this id, so it counts as "more" too.
            return R.id.live_room_more == getOperationId();
        }

        public List<UserOperationModel> getMoreOperations() {
            return moreOperations;
        }

        /**
         * Checks run top to bottom and the first true flag wins: a state with both enable-mic and
         * follow set yields enable-mic. A state with no flag set yields 0, which matches none of
         * these ids.
         */
        private static int operationId(UserSeatUpDialog.OperationState s) {
            return s.isClickEnableMic() ? R.id.live_room_enable_mic
                    : s.isClickDisableMic() ? R.id.live_room_disable_mic
                    : s.isClickFollowUser() ? R.id.live_room_follow
                    : s.isClickUserHome() ? R.id.live_room_watch_home
                    : s.isClickInviteSeatUp() ? R.id.live_room_invitation_seat_up
                    : s.isClickLeaveSeat() ? R.id.live_room_please_leave_seat
                    : s.isClickSetupManagerState() ? R.id.live_room_more
                    : s.isClickJumpTopSeat() ? R.id.live_room_jump_top_seat
                    : s.isClickKickOutQueue() ? R.id.live_room_kick_out_queue
                    : s.isClickForbidTalk() ? R.id.live_room_ban_talk
                    : s.isClickCancelForbidTalk() ? R.id.live_room_cancel_ban_talk
                    : s.isClickKickOutRoom() ? R.id.live_room_kick_out_room
                    : s.isClickCancelSetupManager() ? R.id.live_room_cancel_setup_manager
                    : s.isClickSetupManager() ? R.id.live_room_setup_manager : 0;
        }
    }

    /**
     * 卡片要展示的数据：谁在看、看的是谁、在哪个直播间、他的状态与麦是否开着。
     */
    public static class OperationData {
        /**
         * Package-private finals read directly by show().
         */
        final String currentUid;
        final String userId;
        final String roomId;
        final String liveId;
        final RoomUserStatusModel status;
        /**
         * Ends up in the target's LiveUserRole, not the viewer's.
         */
        final boolean targetMicEnabled;

        public OperationData(String currentUid, String userId, String roomId, String liveId,
                             RoomUserStatusModel status, boolean targetMicEnabled) {
            this.currentUid = currentUid;
            this.userId = userId;
            this.roomId = roomId;
            this.liveId = liveId;
            this.status = status;
            this.targetMicEnabled = targetMicEnabled;
        }

        public String getUserId() {
            return userId;
        }
    }
}
