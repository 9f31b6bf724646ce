/*
 * Drives a live room's question panel, which shows the question of the user in the first seat and
 * the microphone, offline and reconnect state of that seat. Room updates arrive through
 * onRoomInfoUpdated, which builds a question model from the first seated user and hands it to
 * updateQuestion for de-duplication and rendering. Mic events arrive through onShareMicState and
 * subscribeMicStatusChanges, and both end in updateSeatUpMicStatus, which stores the latest status
 * in static fields shared by every instance so that the countdown tick or a later question update
 * can apply it again. Clicks on the panel become QuestionActionEvent objects in
 * observeQuestionActions, and handleQuestionResult, subscribed after a successful login, turns
 * them into seat operations or profile navigation. initViews must run before any method that
 * touches questionLayout.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import android.graphics.Path;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvovo.dashi.live.LiveProfileLauncher;
import com.lanvovo.dashi.live.ProfileNavigator;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.ui.component.base.RoomEventListener;
import com.lanvovo.dashi.live.room.contract.RoomVideoView;
import com.lanvovo.dashi.live.room.contract.view.CurrentQuestionView;
import com.lanvovo.dashi.live.room.view.SeatListView;
import com.lanvovo.dashi.live.room.enums.SeatUpMicStatusEnum;
import com.lanvovo.dashi.live.room.model.ApplyCallCursorModel;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.live.room.ui.component.base.BaseRoomComponent;
import com.lanvovo.dashi.live.room.ui.component.base.RoomBaseComponent;
import com.lanvovo.dashi.live.room.ui.dialog.UserProfileDialog;
import com.lanvovo.dashi.live.room.user.LoginStateModel;
import com.lanvovo.dashi.live.room.widget.RoomQuestionLayout;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.live.room.ui.component.base.BaseComponentBridge;
import com.talvavan.lingjidashi.base.lib.utils.CountdownUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycleUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.TextViewUtil;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtil;

import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 问题面板组件
 */
public class CurrentQuestionComponent extends BaseRoomComponent implements RoomEventListener, CurrentQuestionView {

    /**
     * The panel widget found in initViews; every render, lookup and click callback in this class
     * goes through it, so initViews must have run before any of them.
     */
    private RoomQuestionLayout questionLayout;

    /**
     * The question currently shown. updateQuestion compares each new model against it to skip
     * repeats, and onRoomInfoUpdated sets it to null when nobody is seated, so the next update
     * always renders.
     */
    private RoomQuestionModel questionModel;

    /**
     * Handle of the timer started in startCountdownTimer; disposeCountdown cancels it, and
     * updateQuestion checks whether it is disposed before applying the stored mic status again.
     */
    private Disposable countdownDisposable;

    /**
     * 是否当前离线
     */
    private static boolean currentOffline;

    /**
     * 是否当前断流
     */
    private static boolean currentReconnect = true;

    /**
     * 当前麦克开关状态
     */
    private static boolean currentMicOpen;
    /**
     * These three views are looked up again from questionLayout on every updateSeatUpMicStatus
     * call, so they hold the panel's views as of the last status update.
     */
    private Group speakGroup;
    private LottieAnimationView lottieBg;


    /**
     * The mic icon; updateSeatUpMicStatus shows it while the mic is closed or the user is offline
     * and picks its image with reconnect first, then offline, then closed.
     */
    private ImageView micStatusView;

    /**
     * 清除问题面板
     */
    private void clearQuestionView() {
        // Removes every child of the panel; updateQuestion calls it only when the same application
        // comes back with newly filled question text, so content from the empty version does not
        // remain.
        questionLayout.removeAllViews();
    }

    private void disposeCountdown() {
        // Accepts a null or already disposed handle, so it can run repeatedly, as
        // updateSeatUpMicStatus and onLifecycleDestroy2 both do.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    private void onCountdownTick(Integer count) throws Exception {
        // Only the tick with value 0 acts: it renders the stored mic, offline and reconnect flags,
        // and updateSeatUpMicStatus then disposes this countdown; other tick values do nothing.
        // Example: if no status has been stored yet, the initial values micOpen false, offline
        // false, reconnect true render the reconnect icon.
        if (count == 0) {
            String message = "countdown " + " mCurrentMicOpen = " + currentMicOpen
                    + " mCurrentOffline = " + currentOffline + " mCurrentReconnect = " + currentReconnect;

            updateSeatUpMicStatus(currentMicOpen, currentOffline, currentReconnect);
            return;
        }


    }

    @Override
    protected void onLifecycleCreate() {
        super.onLifecycleCreate();
        // Registers this component, keyed by its class, as the data store's listener for room
        // events.
        getDataStore().setLiveRoomDataStoreListener(getClass(), this);
    }

    @Override
    protected void startCountdownTimer() {
        // The stream is composed with RxSchedulers.ioToMain and bound to the lifecycle owner, and
        // its handle is kept so updateSeatUpMicStatus can cancel it once a real status arrives.
        countdownDisposable = CountdownUtil.countdown(0L, 1L, 2, TimeUnit.SECONDS)
                .compose(RxSchedulers.ioToMain())
                .compose(RxLifecycleUtil.bindLifecycle(getLifecycleOwner()))
                .subscribe(integer -> onCountdownTick(integer));
    }

    @Override
    public TextureView getSurfaceView() {
        // Looks the TextureView up in the panel on every call; findViewById returns null when the
        // panel's current content has no view with that id.
        return questionLayout.findViewById(R.id.surfaceView);
    }

    @Override
    public RoomQuestionModel getQuestionModel() {
        // Null before the first seated user is seen and after the seat list empties.
        return questionModel;
    }

    @Override
    protected void initViews(View componentView) {
        // The video-room flag is passed to the panel only here, once, when the views are created.
        questionLayout = componentView.findViewById(R.id.question_view);
        questionLayout.setVideoLive(getRoomViewModel().getRoomVideoView().isVideoRoom());
    }

    @Override
    public void onLoginStateChanged(LoginStateModel loginState) {
        // Null and re-login states are ignored, so only a plain successful login subscribes
        // handleQuestionResult; each such subscription installs a new action callback on the
        // panel.
        if (loginState == null) {
            return;
        }
        if (loginState.isRelogin()) {
            return;
        }
        if (loginState.isLoginSuccess()) {
            handleQuestionResult();
        }
    }

    @Override
    public void resetQuestionLayout() {
        // Clears the rendered questions first, then the stored asker id; the null check only skips
        // a redundant set.
        questionLayout.clearQuestions();
        if (questionLayout.getQuestionUserId() == null) {
            return;
        }
        questionLayout.setQuestionUserId(null);
    }

    @Override
    public void onLayoutScroll(float sxOffset, float syOffset) {
        // Passes both scroll offsets unchanged to the panel's setSoundLevels.
        questionLayout.setSoundLevels(sxOffset, syOffset);
    }

    @Override
    public void onLifecycleDestroy2(RoomBaseComponent originComponent) {
        // The countdown is cancelled before the base class tears down, so no later tick runs
        // updateSeatUpMicStatus on a destroyed component.
        disposeCountdown();
        super.onLifecycleDestroy2(originComponent);
    }

    /**
     * Makes each non-null view VISIBLE; null entries are skipped because the views come from
     * findViewById lookups that may find nothing.
     */
    public void showViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    void stopLottie(
            LottieAnimationView speaker) {
        // INVISIBLE rather than GONE keeps the animation's space in the layout while it is
        // stopped.
        speaker.cancelAnimation();
        speaker.setVisibility(View.INVISIBLE);
    }

    void playLottie(
            LottieAnimationView speaker) {
        // Starts the animation and shows it, the counterpart of stopLottie.
        speaker.playAnimation();
        speaker.setVisibility(View.VISIBLE);
        Path path = new Path();
    }

    /**
     * Uses GONE, so hidden views give up their layout space; null entries are skipped as in
     * showViews.
     */
    public void hideViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 渲染显示
     *
     * @param offline 是否离线
     * @param micOpen 是否麦克打开
     * @param reConnect 是否断流
     */
    private void renderState(boolean offline, boolean micOpen, boolean reConnect) {
        // Runs after renderRole in updateSeatUpMicStatus and can overwrite its text. With the mic
        // open it always ends on the connect text, and with the mic closed in a video room while
        // online it shows the disabled-mic text. In every other case renderRole's result stands.
        TextView roleView = questionLayout.findViewById(R.id.role);

        if (roleView == null) {
            return;
        }
        String message = "renderState micOpen = " + micOpen + " offline = " + offline
                + " isVideoLive() = " + isVideoLive();

        // Example: micOpen false, offline false and reconnect false in a video room make
        // renderRole set the connect text first, and this branch then replaces it with the
        // disabled-mic text and the reconnect dot.
        if (!micOpen && isVideoLive() && !offline) {
            TextViewUtil.setDrawable(roleView, R.drawable.live_room_info_area_reconnect_dot);
            roleView.setText(getResString(R.string.live_room_disable_mic));
        }

        // Example: micOpen true with reconnect true makes renderRole show the lost or reconnect
        // text, and this line then restores the connect text and online dot, so an open mic wins
        // over reconnect.
        if (micOpen) {
            roleView.setText(R.string.live_room_connect);
            TextViewUtil.setDrawable(roleView, R.drawable.live_room_info_area_online_dot);
        }


    }

    /**
     * Picks the role text by priority: reconnect first, then offline, then connected. Example:
     * offline and reconnect both true give the reconnect text, or online-lost in a video room,
     * with the reconnect dot rather than the offline dot.
     */
    private void renderRole(boolean offline, boolean reconnect) {
        String message = "renderRole offline = " + offline;
        TextView roleView = questionLayout.findViewById(R.id.role);

        if (roleView == null) {
            return;
        }
        if (reconnect) {
            if (isVideoLive()) {
                roleView.setText(R.string.live_room_online_lost);
            } else {
                roleView.setText(R.string.live_room_reconnect);
            }

            TextViewUtil.setDrawable(roleView, R.drawable.live_room_info_area_reconnect_dot);

        } else if (offline) {
            roleView.setText(R.string.live_room_online_lost);
            TextViewUtil.setDrawable(roleView, R.drawable.live_room_info_area_offline_dot);
        } else {
            roleView.setText(R.string.live_room_connect);
            TextViewUtil.setDrawable(roleView, R.drawable.live_room_info_area_online_dot);
        }
    }

    /**
     * 当麦是打开状态的时候渲染断流状态
     * 在式是视频的情况下才有这种状态变化
     * 之前是断流状态,以后都应该是连接状态
     *
     * @param microphoneOpened true代表打开麦克
     * @param reconnect true代表断流
     */
    private void renderConnectedRole(boolean microphoneOpened, boolean reconnect) {
        // Only a video room with an open mic that was reconnecting switches to the connected text
        // and dot; any other combination leaves the view as it is.
        TextView roleView = questionLayout.findViewById(R.id.role);

        if (roleView == null) {
            return;
        }
        if (isVideoLive() && microphoneOpened && reconnect) {
            roleView.setText(R.string.live_room_connect);
            TextViewUtil.setDrawable(roleView, R.drawable.live_room_info_area_online_dot);
        }
    }

    /**
     * 处理问题面板事件结果
     */
    private void handleQuestionResult() {
        // Events built in observeQuestionActions set one flag each, so one branch below applies,
        // checked in the order seat-up, profile, refresh. Each inner observable turns its errors
        // into false, so a failed request ends only that item and the outer stream keeps handling
        // later clicks.
        observeQuestionActions()
                .flatMap(
                        new Function<QuestionActionEvent, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(
                                    QuestionActionEvent event) {
                                RoomQuestionModel questionModel = event.getQuestionModel();
                                IMOutSitModel appointUser = questionModel.getQuestionInfo();
                                String userId = appointUser.getUid();
                                getUserRole();
                                if (event.isNeedSeatUp()) {
                                    // Seat-up event, sent when an admin or host clicks someone
                                    // else's avatar: operateSeat is called for the asker with
                                    // false, where the refresh branch passes true.
                                    return getRoomViewModel().getSeatViewModel().operateSeat(userId, false).onErrorReturnItem(false);
                                }

                                if (event.isFromSeatUp()) {
                                    // The profile is loaded by the question's application id, not
                                    // the user id; a network failure shows a toast through
                                    // doOnError and then becomes false through onErrorReturnItem.
                                    return getRoomViewModel().getProfileViewModel().loadUserProfile(
                                            questionModel.getQuestionInfo().getApplyId(), true)
                                            .doOnError(
                                                    new io.reactivex.functions.Consumer<Throwable>() {
                                                        @Override
                                                        public void accept(Throwable throwable) {
                                                            ToastUtil
                                                                    .showToast(
                                                                            getHostContext(),
                                                                            R.string.base_net_error);
                                                        }
                                                    })
                                            .flatMap(
                                                    new Function<UserProfileDialog.ProfileLoadResult, ObservableSource<Boolean>>() {
                                                        @Override
                                                        public ObservableSource<Boolean> apply(
                                                                UserProfileDialog.ProfileLoadResult profile)
                                                                throws Exception {
                                                            // A null result or a missing seat-up profile yields
                                                            // false and opens nothing.
                                                            if (profile == null) {
                                                                return Observable.just(false);
                                                            }
                                                            SeatUpUserProfileModel userProfile = profile
                                                                    .getSeatUpUserProfileResult()
                                                                    .getSeatUpUserProfile();
                                                            if (userProfile == null) {
                                                                return Observable.just(false);
                                                            }
                                                            // The viewer's own role picks the target screen:
                                                            // teachers get the teacher profile with an extra
                                                            // fixed argument, everyone else the student profile,
                                                            // both built from the loaded sex, birth time and
                                                            // user id.
                                                            if (UserRoleEnum.TEACHER == getUserRole()) {
                                                                ProfileNavigator.openTeacherProfile(
                                                                        getHostActivity(),
                                                                        userProfile.getSex(),
                                                                        userProfile.getBirthTime(),
                                                                        profile.getUserId(),
                                                                        891);
                                                            } else {
                                                                ProfileNavigator.openStudentProfile(
                                                                        getHostActivity(),
                                                                        userProfile.getSex(),
                                                                        userProfile.getBirthTime(),
                                                                        profile.getUserId());
                                                            }
                                                            return Observable.just(true);
                                                        }
                                                    })
                                            .onErrorReturnItem(false);
                                }

                                // Refresh event, sent when the first-seat user clicks their own
                                // avatar; operateSeat is called with true.
                                if (event.isNeedRefresh()) {
                                    return getRoomViewModel().getSeatViewModel().operateSeat(userId, true).onErrorReturnItem(false);
                                }

                                // Events built in this file never reach here because each sets a
                                // flag; false keeps the stream going.
                                return Observable.just(false);
                            }
                        })
                .compose(
                        RxLifecycleUtil.bindLifecycle(getLifecycleOwner()))
                .subscribe(
                        new io.reactivex.functions.Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean result) {
                                String message = "处理结果: " + result;
                            }
                        },
                        new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Inner request errors are already turned into false, so this gets
                                // failures from the mapping itself; after one, the stream ends and
                                // clicks are not handled until handleQuestionResult subscribes
                                // again.
                                throwable.printStackTrace();
                                throwable.getMessage();
                            }
                        });
    }

    /**
     * 监听问题面板事件
     *
     * @return 事件流
     */
    private Observable<QuestionActionEvent> observeQuestionActions() {
        // Subscribing installs the action callback on the panel, so events flow only while a
        // subscription from handleQuestionResult exists; the stream never completes on its own.
        return Observable.create(
                new ObservableOnSubscribe<QuestionActionEvent>() {
                    @Override
                    public void subscribe(ObservableEmitter<QuestionActionEvent> emitter) {
                        questionLayout.setOnActionCallback(
                                new RoomQuestionLayout.ActionCallback() {
                                    @Override
                                    public void onTeacherClick() {
                                        // Clicking the teacher opens the teacher profile directly
                                        // and emits no event.
                                        getRoomViewModel().getTeacherView().showTeacherProfile();
                                    }

                                    @Override
                                    public void onAvatarClick(RoomQuestionModel model) {
                                        // A viewer who is neither admin nor host cannot open a
                                        // secret question's asker unless they are the asker; they
                                        // get a toast and no event.
                                        if (!getCurrentUser().isAdminRole()
                                                && !getCurrentUser().isHostRole()
                                                && model.getQuestionInfo().isSecret()
                                                && !getCurrentUser().getUid().equals(
                                                        model.getQuestionInfo().getUid())) {
                                            ToastUtil.showToastText(
                                                    getHostActivity(),
                                                    getHostActivity().getString(
                                                            R.string.live_room_can_not_view_info));
                                            return;
                                        }
                                        SeatListView seatListView = getRoomViewModel().getSeatListView();
                                        SeatListView seatActionView = getRoomViewModel().getSeatActionView();
                                        String questionUid = model.getQuestionInfo().getUid();
                                        String userId = getCurrentUser().getUid();

                                        // Priority: the first-seat asker clicking their own avatar
                                        // gets a refresh event; otherwise an admin or host gets a
                                        // seat-up event; anyone else gets a profile event through
                                        // onQuestionClick. Example: a host whose own question is
                                        // in the first seat gets refresh, not seat-up, because the
                                        // first check wins.
                                        if (seatListView.isFirstSeatUser(questionUid)
                                                && userId.equals(questionUid)) {
                                            emitNeedRefresh(model, emitter);
                                        } else if (seatActionView.isAdmin(userId)
                                                || seatActionView.isHost(userId)) {
                                            emitNeedSeatUp(model, emitter);
                                        } else {
                                            onQuestionClick(model);
                                        }
                                    }

                                    private void emitNeedSeatUp(
                                            RoomQuestionModel model,
                                            ObservableEmitter<QuestionActionEvent> emitter) {
                                        QuestionActionEvent needSeatUpEvent =
                                                new QuestionActionEvent();
                                        // Sets the private field directly, which the enclosing
                                        // class may do with a nested class's members, since
                                        // QuestionActionEvent has no setter for it.
                                        needSeatUpEvent.needSeatUp = true;
                                        needSeatUpEvent.setQuestionModel(model);
                                        emitter.onNext(needSeatUpEvent);
                                    }

                                    private void emitNeedRefresh(
                                            RoomQuestionModel model,
                                            ObservableEmitter<QuestionActionEvent> emitter) {
                                        QuestionActionEvent refreshEvent = new QuestionActionEvent();
                                        refreshEvent.needRefresh = true;
                                        refreshEvent.setQuestionModel(model);
                                        emitter.onNext(refreshEvent);
                                    }

                                    @Override
                                    public void onQuestionClick(RoomQuestionModel model) {
                                        // The panel can also call this as a callback; it marks the
                                        // event fromSeatUp, so handleQuestionResult loads and
                                        // opens the asker's profile.
                                        QuestionActionEvent event = new QuestionActionEvent();
                                        event.fromSeatUp = true;
                                        event.setQuestionModel(model);
                                        emitter.onNext(event);
                                    }
                                });
                    }
                });
    }

    @Override
    public String getTag() {
        // The tag is the runtime simple class name, so a subclass gets its own tag.
        return getClass().getSimpleName();
    }

    private void subscribeMicStatusChanges() {
        RoomVideoView videoStatus = getRoomViewModel().getRoomVideoView();
        // Only true values pass the filter, but the branch below reads videoStatus.isMicOpen()
        // when handling rather than the emitted value; the status changes only when the current
        // user is in the first seat.
        videoStatus.micStateChanges()
                .filter(
                        new io.reactivex.functions.Predicate<Boolean>() {
                            @Override
                            public boolean test(Boolean enable) {
                                return enable;
                            }
                        })
                .compose(
                        RxLifecycleUtil.bindLifecycle(getLifecycleOwner()))
                .subscribe(
                        new io.reactivex.functions.Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean open) {
                                String uid = getCurrentUser().getUid();
                                if (getRoomViewModel().getSeatListView().isFirstSeatUser(uid)) {
                                    // When room information exists, reports mic open to
                                    // LiveProfileLauncher with the live id, host uid and room id,
                                    // then stores mic open with offline and reconnect cleared.
                                    if (videoStatus.isMicOpen()) {
                                        RoomInformationModel model = getRoomInformation();
                                        if (model != null) {
                                            IMRoomInfoModel info = model.getRoomInfo();
                                            IMSendUserModel hostUser = info.getHostInfo();
                                            LiveProfileLauncher.onMicOpen(getHostContext(), info.getLiveId(),
                                                    hostUser.getUid(), info.getId());
                                        }
                                        // 麦克打开
                                        updateSeatUpMicStatus(true, false, false);

                                    } else {
                                        // Same report for a closed mic; the status update still
                                        // runs when room information is null.
                                        RoomInformationModel model = getRoomInformation();
                                        if (model != null) {
                                            IMRoomInfoModel info = model.getRoomInfo();
                                            IMSendUserModel hostUser = info.getHostInfo();
                                            LiveProfileLauncher.onMicClose(getHostContext(),
                                                    info.getLiveId(), hostUser.getUid(),
                                                    info.getId());
                                        }
                                        // 麦克关闭
                                        updateSeatUpMicStatus(false, false, false);
                                    }
                                }
                            }
                        });
    }

    @Override
    public void onRoomInfoUpdated(RoomInformationModel info) {
        // Null info or a null seat list leaves the panel and the stored model as they are.
        if (info == null) {
            return;
        }
        IMSeatListModel seatList = info.getSeatList();

        if (seatList == null) {
            return;
        }

        // An empty seat list or no current user clears the model and the panel; otherwise only the
        // first seated user is shown, marked as host when the current user is the room host.
        boolean hasSeatUsers = seatList.getSitUserList().size() > 0;

        IMRoomInfoModel roomInfo = info.getRoomInfo();

        IMSendUserModel mySelf = getCurrentUser();

        if (!hasSeatUsers || mySelf == null) {
            questionModel = null;
            resetQuestionLayout();
        } else {
            RoomQuestionModel model = new RoomQuestionModel();
            model.setHost(roomInfo.getHostInfo().getUid().equals(mySelf.getUid()));
            // 需要处理首位上麦用户
            model.setQuestionInfo(seatList.getSitUserList().get(0));
            updateQuestion(model);
        }

        if (questionLayout != null) {
            // Teacher info comes from getRoomInfo() rather than the info argument and is set on
            // every update, including after a reset.
            questionLayout.setTeacherInfo(getRoomInfo().getHostInfo());
        }
    }

    @Override
    public void onShareMicState(IMControlmicModel model) {
        if (model == null) {
            return;
        }

        if (getRoomViewModel() == null || getRoomViewModel().getSeatListView() == null) {
            return;
        }

        // Event names are compared as they stand; each known name sets one flag, and any other
        // name leaves all three false, which updateSeatUpMicStatus renders as a closed mic. Events
        // for users outside the first seat are ignored.
        boolean micOpen = model.getEvent().equals("on");
        boolean offLine =
                model.getEvent().equals("off_line");

        boolean reconnect =
                model.getEvent().equals("reconntect");

        boolean firstSeatQueueUser = getRoomViewModel().getSeatListView().isFirstSeatUser(model.getUid());
        String message = "shareMicState firstSeatQueueUser = " + firstSeatQueueUser +

                " micOpen = " + micOpen + " uid = " + model.getUid() + " offLine = " + offLine
                + " reconnect = " + reconnect;
        if (firstSeatQueueUser) {
            /**
             * 主要用于更新麦克状态,当状态变化的时候进行麦克开关状态
             */
            updateSeatUpMicStatus(micOpen, offLine, reconnect);
        }
    }

    /**
     * Skips a model for the same non-empty application id when it brings nothing new, then renders
     * it, updates the apply-call cursor for the user's own question, and applies the stored mic
     * status again if the countdown is over. Example: stored "a1" with question "hi" and new "a1"
     * returns at once; stored "a1" with empty question and new "a1" with "hi" clears the panel and
     * renders; a new id "a2" renders without clearing.
     */
    @Override
    public void updateQuestion(RoomQuestionModel model) {
        /**
         * 1.如果新更新问题的ID和当前问题ID相同,那么直接返回
         * 2.如新问题实质内容为空,那么直接返回
         */
        if (questionModel != null && questionModel.getQuestionInfo() != null) {
            // 当前用户问题内容
            String question = questionModel.getQuestionInfo().getQuestion();
            // 当前播放用户申请通话ID
            String applyId = questionModel.getQuestionInfo().getApplyId();
            // 因为新用户可能为空
            IMOutSitModel sitUserInfo = model.getQuestionInfo();
            if (sitUserInfo != null) {
                String newApplyId = model.getQuestionInfo().getApplyId();
                // An empty stored application id never counts as a match, so that model is always
                // replaced.
                if (!TextUtils.isEmpty(applyId) && applyId.equals(newApplyId)) {
                    if (!TextUtils.isEmpty(question)) {
                        return;
                    } else {
                        String newQuestion = model.getQuestionInfo().getQuestion();
                        if (TextUtils.isEmpty(question) && TextUtils.isEmpty(newQuestion)) {
                            return;
                        }
                        clearQuestionView();
                    }
                }
            }
        }
        questionModel = model;
        // From here the new model must carry question info, since its uid is read below. Video
        // shows for admins always and for others only while the player is playing.
        IMOutSitModel infoModel = model.getQuestionInfo();

        // 是否为helper
        boolean isAdmin = getRoomViewModel().getSeatActionView()
                .isAdmin(BaseComponentBridge.getLoginUserId());

        // 是否为自己
        boolean isSelf =
                infoModel.getUid().equals(BaseComponentBridge.getLoginUserId());

        // 是否需要显示视频
        boolean needVideo = isAdmin || getRoomViewModel().getPlayerView().isVideoPlaying();

        // 渲染头像显示
        questionLayout.showQuestion(getHostActivity(), model, needVideo,
                getRoomInfo().getHostInfo());

        // 自己的问题时更新申请通话光标状态
        if (isSelf) {
            // Only for the user's own question: zero free time hides the cursor unless an
            // apply-call gift is held, while any free time marks the user as first-consume and
            // turns the cursor into a countdown of that length from the sitting time. Example:
            // zero free time with a gift held leaves the cursor state unchanged but still shares
            // it.
            ApplyCallCursorModel cursor = getApplyCallStore().getApplyCallCursorModel();
            long freeTotalTime = model.getQuestionInfo().getFreeTotalTime();
            if (freeTotalTime == 0) {
                if (!getApplyCallStore().isHasApplyCallGift()) {
                    cursor.setCursorState("hide");
                }
            } else {
                getCurrentUser().setUserIsFirstConsume(true);
                cursor.setHasApplyCallGift(false)
                        .setFreeTotalTime(freeTotalTime)
                        .setSittingAt(model.getQuestionInfo().getSittingAt())
                        .setCursorState("countdown");
            }
            getApplyCallStore().shareApplyCallCursorState(cursor);
        }

        // 倒计时任务已经做完
        if (countdownDisposable.isDisposed()) {
            String message = "updateQuestion " + " mCurrentMicOpen = "
                    + currentMicOpen
                    + " mCurrentOffline = " + currentOffline
                    + " mCurrentReconnect = " + currentReconnect;
            // Applies the status stored by the last updateSeatUpMicStatus to the newly rendered
            // panel; while the countdown is pending, its 0 tick does this instead.
            // countdownDisposable is read directly, so startCountdownTimer must run before the
            // first updateQuestion.
            updateSeatUpMicStatus(currentMicOpen, currentOffline, currentReconnect);
        }
    }

    /**
     * 内部类描述: 用户操作问题面板的事件.
     *
     */
    public static class QuestionActionEvent {

        /**
         * The question that was clicked, set by the helpers in observeQuestionActions.
         */
        private RoomQuestionModel questionModel;

        /**
         * 是否需要刷新
         */
        private boolean needRefresh;

        /**
         * Set by onQuestionClick; handleQuestionResult treats it as a request to load and open the
         * asker's profile.
         */
        private boolean fromSeatUp;

        /**
         * 是否需要下麦
         */
        private boolean needSeatUp;

        void setQuestionModel(RoomQuestionModel questionModel) {
            this.questionModel = questionModel;
        }

        /**
         * Returns this so calls can be chained.
         */
        public QuestionActionEvent setNeedRefresh(boolean needRefresh) {
            this.needRefresh = needRefresh;
            return this;
        }

        boolean isFromSeatUp() {
            return fromSeatUp;
        }

        public boolean isNeedRefresh() {
            return needRefresh;
        }

        boolean isNeedSeatUp() {
            return needSeatUp;
        }

        RoomQuestionModel getQuestionModel() {
            return questionModel;
        }
    }

    /**
     * 当时视频播放状态的时候，更新当前情况麦克风位置状态.
     *
     * @param micOpen 麦克是否打开
     * @param offline 是否离线
     * @param reConnect 是否断流
     */
    private void updateSeatUpMicStatus(boolean micOpen, boolean offline, boolean reConnect) {
        // Cancelling first means a real status ends the startup countdown, so its tick does not
        // render the status a second time.
        disposeCountdown();

        // Stored in static fields, so every instance sees the last status, and onCountdownTick and
        // updateQuestion apply it again.
        currentMicOpen = micOpen;
        currentOffline = offline;
        currentReconnect = reConnect;

        String message = "updateSeatUpMicStatus "
                + " mCurrentMicOpen = "
                + currentMicOpen
                + " mCurrentOffline = " + currentOffline
                + " mCurrentReconnect = " + currentReconnect;

        // The seat list gets only two states: PLAYING when the mic is open, CLOSE_MIC otherwise,
        // even when offline or reconnecting.
        getRoomViewModel().getSeatListView().setUpMicStatus(
                micOpen ? SeatUpMicStatusEnum.PLAYING : SeatUpMicStatusEnum.CLOSE_MIC);

        // Looked up afresh on each call; any of these may be null, which hideViews and showViews
        // skip.
        speakGroup = questionLayout.findViewById(R.id.speak_group);
        lottieBg = questionLayout.findViewById(R.id.lottie_bg);
        micStatusView = questionLayout.findViewById(R.id.mic_status);

        // Both branches hide the speak group and the animation background; they differ only in the
        // mic icon, which is shown when the mic is closed or the user is offline.
        if (!micOpen || offline) {
            // 显示断流或者关闭麦克
            hideViews(speakGroup, lottieBg);
            showViews(micStatusView);

        } else {

            if (micOpen) {
                hideViews(micStatusView);
                hideViews(speakGroup, lottieBg);
            }

        }

        // Icon priority is reconnect, then offline, then closed. Example: micOpen true with
        // reconnect true sets the reconnect image even though the icon stays hidden, because the
        // mic is open and the user online.
        if (reConnect && micStatusView != null) {
            micStatusView.setImageResource(R.drawable.live_room_seat_mic_reconnect);
        } else if (offline || !micOpen) {
            if (micStatusView != null) {
                if (offline) {
                    micStatusView.setImageResource(R.drawable.live_room_seat_mic_offline);
                } else {

                    micStatusView.setImageResource(R.drawable.live_room_seat_mic_close);

                }
            }
        }

        // In a video room, an offline or reconnecting user's video is disabled on the player's
        // video view; nothing in this method turns it back on.
        if (isVideoLive()) {

            if (offline || reConnect) {

                getRoomViewModel().getRoomVideoView().setVideoEnabled(false,
                        getRoomViewModel().getPlayerView().getVideoView());
            }

        }

        // Order matters: renderState runs second and overrides renderRole's text in the cases
        // described there.
        renderRole(offline, reConnect);
        renderState(offline, micOpen, reConnect);
    }

}
