/*
 * Implements the room's user operations: seat-up profiles, leaving seats, the seat queue, muting,
 * removing users from the room and room managers. Each operation reads the current room's id and
 * live id from getRoomInfo() when it is called, and returns the room service's Observable with
 * componentClassName as the first argument. Role checks for teacher and admin decide whether a
 * confirmation or leave dialog comes before a request. The dialog's Observable is flat-mapped into
 * the request, and in the kick-out confirmations a cancel yields an empty Observable. The
 * lifecycle hooks do no work, so the only state the component holds is the constant class name.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import android.view.View;

import com.lanvovo.dashi.live.LiveProfileLauncher;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.TrackHelper;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.contract.RoomApi;
import com.lanvovo.dashi.live.room.model.OutSeatInfoModel;
import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.live.room.ui.component.base.BaseRoomComponent;
import com.lanvovo.dashi.live.room.ui.dialog.KickOutSeatQueueRequest;
import com.lanvovo.dashi.live.room.ui.dialog.LeaveSeatRequest;
import com.lanvovo.dashi.live.room.ui.dialog.UserProfileDialog;
import com.lanvovo.dashi.live.room.ui.dialog.UserProfileListener;
import com.lanvovo.dashi.live.room.ui.dialog.confirm.ConfirmDialogBuilder;
import com.lanvovo.dashi.livestream.model.IMApplySeatWrapperModel;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class UserOperationComponent extends BaseRoomComponent implements RoomApi {
    /**
     * Passed as the first argument of every room-service call in this class; it is a string
     * literal, so it does not follow the class if the class is renamed or moved.
     */
    private static final String componentClassName =
            "com.lanvovo.dashi.live.room.ui.component.impl.UserOperationComponent";

    /**
     * No setup is needed here because every operation below fetches room info at call time instead
     * of caching ids.
     */
    @Override
    protected void onRoomReady() {

    }

    @Override
    protected void onViewAttached(View rootView) {
    }

    @Override
    protected void onLifecycleCreate() {
        super.onLifecycleCreate();
    }

    @Override
    public String getTag() {
        // Resolves to "UserOperationComponent" for this class; a subclass would report its own
        // simple name.
        return this.getClass().getSimpleName();
    }

    /**
     * Loads the seat-up profile for uid and turns it into the RoomQuestionModel that
     * buildSeatUpDialog shows, with a single mapping step and no further requests.
     */
    @Override
    public Observable<RoomQuestionModel> fetchSeatUpQuestion(
            String uid, boolean isSpeaker) {
        return getRoomService()
                .obtainSeatUpUserProfile(componentClassName, uid)
                .map(new Function<HttpModel<SeatUpUserProfileModel>, RoomQuestionModel>() {
                    @Override
                    public RoomQuestionModel apply(HttpModel<SeatUpUserProfileModel> model) throws Exception {
                        // A failed response still emits one item, a fresh RoomQuestionModel with
                        // nothing set here, so buildSeatUpDialog's null check on the question info
                        // decides what happens next.
                        if (!model.success()) {
                            return new RoomQuestionModel();
                        }
                        SeatUpUserProfileModel data = model.getData();
                        RoomQuestionModel roomQuestionModel = new RoomQuestionModel();
                        // Copies the profile into an IMOutSitModel under different names: issue
                        // becomes question, birthTime becomes birthdayTime and username becomes
                        // nickname.
                        IMOutSitModel questionInfo = new IMOutSitModel();
                        questionInfo.setQuestion(data.getIssue());
                        questionInfo.setSex(data.getSex());
                        questionInfo.setBirthdayTime(data.getBirthTime());
                        questionInfo.setUid(data.getUid());
                        questionInfo.setNickname(data.getUsername());
                        questionInfo.setAvatar(data.getAvatar());
                        questionInfo.setUserType(data.getUserType());
                        // The role is set only for speakers; otherwise it keeps whatever
                        // IMOutSitModel holds by default.
                        if (isSpeaker) {
                            questionInfo.setRole("speaker");
                        }
                        roomQuestionModel.setQuestionInfo(questionInfo);
                        roomQuestionModel.setSeatUpUserProfile(data);
                        // The theme comes from the current room's title at mapping time, not from
                        // the profile response.
                        roomQuestionModel.setTheme(getRoomInfo().getTitle());
                        return roomQuestionModel;
                    }
                });
    }

    /**
     * Common leave-seat request used by leaveSpeakerSeat and leaveSeatByRole; seatId and seatName
     * may be null, and role is a plain string such as "speaker", "admin" or "host" chosen by the
     * caller.
     */
    @Override
    public Observable<HttpModel> leaveSeat2(
            Integer seatId, String seatName, String role,
            String uid) {
        IMRoomInfoModel roomInfo = getRoomInfo();
        return getRoomService()
                .leaveSeat(componentClassName,
                        roomInfo.getId(), roomInfo.getLiveId(), uid, seatId, seatName, role);
    }

    @Override
    public Observable<HttpModel<IMApplySeatWrapperModel>> seatUpUser(IMInviteSitModel model) {
        // Only the invited user's id is read from the model; room id and live id come from the
        // current room.
        IMRoomInfoModel roomInfo = getRoomInfo();
        String id = roomInfo.getId();
        String liveId = roomInfo.getLiveId();
        return getRoomService()
                .seatUp(componentClassName, id, liveId, model.getInviteUserId());
    }

    @Override
    public Observable<HttpModel> kickOutSeatQueue(
            String queueId, String username, String uid, boolean speed) {
        IMRoomInfoModel roomInfo = getRoomInfo();
        String roomId = roomInfo.getId();
        String liveId = roomInfo.getLiveId();
        // 既不是老师也不是管理员时直接跳过确认
        if (UserRoleEnum.TEACHER != getUserRole() &&
                !getPermission().isAdmin()) {
            // Users who are neither teacher nor admin send the kick-out request immediately, with
            // the same uid and speed as the confirmed path.
            return getRoomService()
                    .takeUserKickOutSeatQueue(componentClassName, roomId, liveId, uid, speed);
        } else {
            // Teachers and admins must confirm first; username and queueId feed only the dialog,
            // while the request itself uses uid and speed.
            return new KickOutSeatQueueRequest(getContext(), getLifecycle())
                    .setUserInfo(username, queueId)
                    .build()
                    .flatMap(new Function<KickOutSeatQueueRequest.Result, ObservableSource<HttpModel>>() {
                        @Override
                        public ObservableSource<HttpModel> apply(KickOutSeatQueueRequest.Result result) throws Exception {
                            // Confirming sends the same request as the direct branch; a cancel, or
                            // any result that is neither, completes without emitting, so the
                            // caller receives no HttpModel.
                            if (result.isConfirmed()) {
                                return getRoomService()
                                        .takeUserKickOutSeatQueue(componentClassName, roomId, liveId, uid, speed);
                            } else if (result.isCancelled()) {
                                return Observable.empty();
                            }
                            return Observable.empty();
                        }
                    });
        }

    }

    /**
     * 跳转到队首上麦
     *
     * @param uid uid
     * @return 请求
     */
    @Override
    public Observable<HttpModel> jumpToTopSeat(String uid) {
        // Room info and the seat list are read at call time, so the target seat reflects who is
        // seated right now.
        IMRoomInfoModel roomInfo = getRoomInfo();
        IMSeatListModel seatList = getSeatListState().getSeatList();
        String id = roomInfo.getId();
        String liveId = roomInfo.getLiveId();
        // The new seat is one past the number of seated users, e.g. three seated users give seatId
        // 4 and an empty list gives 1.
        int seatId = seatList.getSitUserList().size() + 1;
        return getRoomService()
                .jumpTopSeat(componentClassName, id, liveId, seatId, uid);
    }

    /**
     * cancelForbidSpeak2 and forbidSpeak2 are the only requests here that also carry the room's IM
     * group id.
     */
    @Override
    public Observable<HttpModel> cancelForbidSpeak2(String uid) {
        IMRoomInfoModel roomInfo = getRoomInfo();
        String roomId = roomInfo.getId();
        String liveId = roomInfo.getLiveId();
        String imGroupId = roomInfo.getImGroupId();
        return getRoomService()
                .cancelForbidSpeak(componentClassName, roomId, liveId, imGroupId, uid);
    }

    @Override
    public Observable<HttpModel> queueKickOutSeat(String uid, boolean speed) {
        IMRoomInfoModel room = getRoomInfo();
        String id = room.getId();
        String liveId = room.getLiveId();
        return getRoomService()
                .takeUserKickOutSeatQueue(componentClassName, id, liveId, uid, speed);
    }

    @Override
    public Observable<HttpModel> leaveSpeakerSeat(String uid) {
        // Speakers leave without a seat id or seat name, so both are passed as null.
        return leaveSeat2(null, null, "speaker", uid);
    }

    @Override
    public Observable<HttpModel> leaveSeatByRole(final String uid) {
        // 管理员权限
        if (getPermission().isAdmin()) {
            // Admin is checked before teacher, so a teacher who is also an admin leaves with role
            // "admin"; the leave dialog's OutSeatInfoModel supplies the seat id and name.
            return new LeaveSeatRequest(getContext(), getLifecycle())
                    .requestLeave(getArgs())
                    .flatMap(new Function<LeaveSeatRequest.Result, ObservableSource<HttpModel>>() {
                        @Override
                        public ObservableSource<HttpModel> apply(LeaveSeatRequest.Result result) throws Exception {
                            OutSeatInfoModel seatInfo = result.getInfo();//踢下麦位
                            return leaveSeat2(seatInfo.getSeatId(), seatInfo.getSeatName(), "admin", uid);
                        }
                    });
        }
        // 老师判断
        else if (getUserRole() == UserRoleEnum.TEACHER) {
            // Same dialog flow as the admin branch; only the role string sent is "host".
            return new LeaveSeatRequest(getContext(), getLifecycle())
                    .requestLeave(getArgs())
                    .flatMap(new Function<LeaveSeatRequest.Result, ObservableSource<HttpModel>>() {
                        @Override
                        public ObservableSource<HttpModel> apply(LeaveSeatRequest.Result result) throws Exception {
                            OutSeatInfoModel seatInfo = result.getInfo();
                            //踢下麦位
                            return leaveSeat2(seatInfo.getSeatId(), seatInfo.getSeatName(), "host", uid);
                        }
                    });
        } else {
            // All other roles skip the dialog and leave as "speaker" with seat id 0, using the
            // first entry of the reason array as the seat name; an empty array would throw
            // ArrayIndexOutOfBoundsException.
            String[] strings = getArgs().getResources().getStringArray(R.array.live_room_im_out_seat_case_array);
            String caseTip = strings[0];
            // 其余角色统一以 speaker 身份下麦
            return leaveSeat2(0, caseTip, "speaker", uid);
        }
    }

    @Override
    public Observable<HttpModel> inviteUserSeatUp2(String userId) {
        IMRoomInfoModel roomInfo = getRoomInfo();
        String roomId = roomInfo.getId();
        String liveId = roomInfo.getLiveId();
        // The only request in this class that applies the RxSchedulers.io() transformer; the
        // others return the service's Observable unchanged.
        return getRoomService()
                .inviteUserSeatUp(componentClassName, roomId, liveId, userId)
                .compose(RxSchedulers.io());
    }

    @Override
    public Observable<HttpModel> confirmKickOutSeatQueue(
            String queueId, String username, final String uid) {
        IMRoomInfoModel roomInfo = getRoomInfo();
        final String roomId = roomInfo.getId();
        final String liveId = roomInfo.getLiveId();

        // Always asks for confirmation whatever the caller's role, unlike kickOutSeatQueue, and
        // always sends speed as false.
        return new ConfirmDialogBuilder(getContext(), getLifecycle())
                .setTitle(getContext(), R.string.base_tip_title)
                .setMessage(getContext(), R.string.live_room_kick_out_queue_tip)
                .setCancel(getContext(), R.string.base_cancel)
                .setConfirm(getContext(), R.string.base_confirm)
                .show()
                .flatMap(new Function<ConfirmDialog2.Result, ObservableSource<HttpModel>>() {
                    @Override
                    public ObservableSource<HttpModel> apply(ConfirmDialog2.Result result) throws Exception {
                        // Cancel records a "取消" click and completes empty; confirm records "确定",
                        // sends the host's nickname, then issues the kick-out request.
                        if (result.isCancelled()) {
                            TrackHelper.trackClick("取消");
                            return Observable.empty();
                        } else if (result.isConfirmed()) {
                            TrackHelper.trackClick("确定");
                            // The host nickname is read from room info at confirm time, not when
                            // the dialog was built.
                            TrackHelper.send(getRoomInfo().getHostInfo().getNickname());
                            return getRoomService()
                                    .takeUserKickOutSeatQueue(componentClassName, roomId, liveId, uid, false);
                        }
                        return Observable.empty();
                    }
                });
    }

    @Override
    public Observable<HttpModel> forbidSpeak2(String uid) {
        IMRoomInfoModel roomInfo = getRoomInfo();
        String roomId = roomInfo.getId();
        String liveId = roomInfo.getLiveId();
        String imGroupId = roomInfo.getImGroupId();
        return getRoomService()
                .forbidSpeak(componentClassName, roomId, liveId, imGroupId, uid);
    }

    @Override
    public Observable<HttpModel> kickOutRoom2(String uid) {
        // Removes uid from the current room using its id and live id.
        IMRoomInfoModel roomInfo = getRoomInfo();
        String roomId = roomInfo.getId();
        String liveId = roomInfo.getLiveId();
        return getRoomService()
                .kickOutRoom(componentClassName, roomId, liveId, uid);
    }

    @Override
    public Observable<HttpModel> tooYoung(String uid) {
        // tooYoung sends the add-room-manager request for uid; removeRoomManager2 below sends the
        // matching removal.
        IMRoomInfoModel roomInfo = getRoomInfo();
        String roomId = roomInfo.getId();
        String liveId = roomInfo.getLiveId();
        return getRoomService()
                .addRoomManager(componentClassName, roomId, liveId, uid);
    }

    @Override
    public Observable<HttpModel> removeRoomManager2(String uid) {
        IMRoomInfoModel roomInfo = getRoomInfo();
        String roomId = roomInfo.getId();
        String liveId = roomInfo.getLiveId();
        return getRoomService()
                .removeRoomManager(componentClassName, roomId, liveId, uid);
    }

    @Override
    public Observable<UserProfileDialog.Result> buildSeatUpDialog(
            final String uid, final boolean isSpeaker) {
        // Fetches the profile through fetchSeatUpQuestion, then shows UserProfileDialog and emits
        // its result.
        return fetchSeatUpQuestion(uid, isSpeaker)
                .flatMap(new Function<RoomQuestionModel, ObservableSource<UserProfileDialog.Result>>() {
                    @Override
                    public ObservableSource<UserProfileDialog.Result> apply(RoomQuestionModel questionModel) throws Exception {
                        // A missing model or question info, as happens when the profile request
                        // fails, emits an empty dialog result instead of showing the dialog.
                        if (questionModel == null || questionModel.getQuestionInfo() == null) {
                            return Observable.just(new UserProfileDialog.Result());
                        }

                        // Seat-up is enabled for teachers and admins, but the second setEnabled
                        // flag is teacher-only, so an admin who is not a teacher gets true and
                        // false.
                        boolean canSeatUp = UserRoleEnum.TEACHER == getUserRole() ||
                                getPermission().isAdmin();
                        String currentUid = getUserInfo().getUid();
                        // isSelf compares the profile's uid with the logged-in user's uid, letting
                        // the dialog treat one's own profile differently.
                        boolean isSelf = questionModel.getQuestionInfo().getUid().equals(currentUid);
                        return new UserProfileDialog(getContext(), getLifecycle(), new UserProfileListener() {
                            @Override
                            public void onAvatarClick(SeatUpUserProfileModel profile) {
                                // Tapping the avatar opens the full profile via
                                // LiveProfileLauncher with the component's args.
                                LiveProfileLauncher.launch(getArgs(), profile);
                            }

                            @Override
                            public void onSeatUpClick() {
                                // Seats the captured uid with the question text from the profile;
                                // the remaining two arguments are passed as null.
                                getRoomEvent().getSeatManager()
                                        .seatUp(uid, questionModel.getQuestionInfo().getQuestion(), null, null);
                            }

                            @Override
                            public void onCloseClick() {

                            }
                        }, isSelf)
                                .show(getArgs(), questionModel)
                                .setEnabled(canSeatUp,
                                        UserRoleEnum.TEACHER == getUserRole())
                                .build();
                    }
                });
    }
}
