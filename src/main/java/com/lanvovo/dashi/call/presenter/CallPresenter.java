/*
 * Drives one voice-call page. enterRoom logs into IM and then loads the call instruction into
 * callInstruct. bindCallRole then routes a user-side instruction to the disabled, free or
 * insufficient-balance dialogs. connectRoom logs into the audio SDK, sets up the streams and
 * starts publishing, then fetches the call state into callVoc. With both loaded, onTimeUp runs
 * checkCallState every second to show the recharge or price prompt once per refreshUi. The hang-up
 * paths (cancelCall, setCallable, refreshCallState, reportUserCallCancel, onDestroy) share
 * cancelSent and end through finishCall, and most of them return or end the page while
 * callInstruct is still null.
 */
package com.lanvovo.dashi.call.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.lanvovo.dashi.call.CallApi;
import com.lanvovo.dashi.call.CallTrackReporter;
import com.lanvovo.dashi.call.connect.OnServerSelectListener;
import com.lanvovo.dashi.call.R;
import com.lanvovo.dashi.call.dialog.CallDialogFactory;
import com.lanvovo.dashi.call.presenter.VocInstructListener;
import com.lanvovo.dashi.call.model.CallStateModel;
import com.lanvovo.dashi.call.model.CreateConnectModel;
import com.lanvovo.dashi.call.model.LeftTimeTipModel;
import com.lanvovo.dashi.call.model.StateModel;
import com.lanvovo.dashi.call.state.balance.DialogTipType;
import com.lanvovo.dashi.call.state.callstate.CallStateEnum;
import com.lanvovo.dashi.livestream.LiveStreamManager;
import com.lanvovo.dashi.livestream.config.ZegoSdkConfig;
import com.lanvovo.dashi.livestream.audioengine.AVEngineService;
import com.lanvovo.dashi.livestream.im.IMLoginHelper;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMResultModel;
import com.lanvovo.dashi.livestream.model.StreamExtraInfoModel;
import com.lanvovo.dashi.livestream.model.ZegoSdkModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.livestream.im.AudioRoomObserver;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory;
import com.lanvovo.dashi.service.pay.PayService;
import com.talvavan.lingjidashi.base.lib.view.LoadingDialog;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpModelMapper;
import com.talvavan.lingjidashi.base.lib.http.rx.LoadingObserver;
import com.talvavan.lingjidashi.base.lib.http.rx.ToastErrorObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.talvavan.lingjidashi.base.lib.ui.listener.CallEndListener;
import com.talvavan.lingjidashi.base.lib.ui.listener.OnDialogClickListener;
import com.talvavan.lingjidashi.base.lib.utils.LifecycleBinder;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.lunarpicker.PermissionHelper;
import com.talvavan.lingjidashi.base.lib.view.ServerSelector;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import oms.mmc.permissionsutil.PermissionCheckUtil;
import oms.mmc.permissionsutil.PermissionUtil;
import oms.mmc.util.ActivityUtil;
import oms.mmc.util.ToastHelper;

/**
 * Acts both as the view callbacks (VocCallView) and as the presenter commands (ICallPresenter).
 * Each CallApi request carries tag, and every outcome that closes the page goes through
 * finishCall.
 */
public class CallPresenter implements VocCallView, ICallPresenter {
    /**
     * Passed as the request tag to every CallApi call; it is the fully qualified class name.
     */
    private final String tag = CallPresenter.class.getName();

    /**
     * Supplies the current call state that onDestroy, checkCallState, checkCallStatus and
     * cancelCall() branch on, and receives onLoadInstruct, onMicEnabled and onSpeakerEnabled.
     */
    private OnServerSelectListener callView;

    /**
     * Gives the User for the logged-in uid; its nickname feeds the SDK login and its cloud id and
     * sign feed the IM login.
     */
    private UserViewModel userViewModel;


    private FragmentActivity activity;
    private LifecycleOwner lifecycleOwner;

    /**
     * Set by enterRoom and read again by goVocFixList (which returns while it is empty), by the
     * free dialog's confirm, and by checkCallStatus when it re-enters.
     */
    private String roomId;
    /**
     * Stays null until loadUserVocCallInstruct gets a successful reply with data; refreshUi,
     * checkCallState, refreshCallState, onDestroy and connectRoom test it before use.
     */
    private IMUserVocCallInstructModel callInstruct;


    /**
     * Kept so that dismissAllDialogs can close them: permissionDialog holds checkCallState's
     * recharge prompt, freeDialog the price prompt, balanceDialog the free-call dialog and
     * insufficientDialog checkBalance's balance dialog.
     */
    private Dialog permissionDialog;
    private Dialog insufficientDialog;
    private Dialog balanceDialog;
    private Dialog freeDialog;
    // 余额弹窗是否已显示
    private boolean insufficientShown;
    // 价格提示弹窗是否已显示
    private boolean speakerEnabled;
    // 未接通的通话是否已取消
    private boolean cancelSent;
    // 已接通（已进入语音房间）的通话
    private String connectedRoomid;

    /**
     * Set by cancelCall(String) from the call-state reply; refreshUi replaces its close time and
     * tip type, and checkCallState reads them every tick.
     */
    private CallStateModel.VocModel callVoc;
    /**
     * The shared engine from LiveStreamManager; every mic, speaker, stream, publish and room-leave
     * operation here goes through it.
     */
    private AVEngineService audioController;

    /**
     * Created on the first permission request and reused after that.
     */
    private PermissionHelper permissionHelper;
    /**
     * activity must be a BaseLingJiActivity, because finishCall casts it to that type.
     */
    public CallPresenter(FragmentActivity activity, LifecycleOwner lifecycleOwner, OnServerSelectListener callView) {
        this.callView = callView;
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.audioController = LiveStreamManager.getInstance().getAVEngineService();
        // The view model comes from the activity's store through UserViewModelFactory, so it is
        // shared with anything else in the same activity.
        userViewModel = ViewModelProviders.of(getActivity(), UserViewModelFactory.getInstance()).get(UserViewModel.class);
    }

    /**
     * Runs only for a user-side instruction. It tests disabled, then free, then insufficient, and
     * shows the first match; an instruction that matches none of them shows no dialog.
     */
    private void checkBalance() {
        if (callInstruct.isDisable()) {
            // Closing the disabled dialog ends the page. Its Dialog is not stored, so
            // dismissAllDialogs does not reach it.
            CallDialogFactory.showDisableDialog(callInstruct.getOpenTime(), getActivity(), getLifecycleOwner(), new CallEndListener() {
                @Override
                public void onCallEnd() {
                    finishCall();
                }
            });
        } else if (callInstruct.isFree()) {
            balanceDialog = CallDialogFactory.showFreeDialog(getActivity(), getLifecycleOwner(), callInstruct.getVocUserLastFreeCallTime(), new CallEndListener() {
                @Override
                public void onCallEnd() {
                    // Confirming the free dialog calls enterRoom again for the same roomId, which
                    // repeats the IM login and reloads the instruction.
                    enterRoom(roomId, true);
                }
            });
            // 余额不足弹窗: 余额不足
        } else if (callInstruct.isInsufficient()) {
            insufficientDialog = CallDialogFactory.showInsufficientDialog(getActivity(), new OnDialogClickListener() {
                @Override
                public void onClick(int i) {
                    // Button 1 reports the event and opens the recharge list; any other value ends
                    // the page.
                    if (i == 1) {
                        CallTrackReporter.reportCallDialogInsufficientBalance();
                        goVocFixList();
                    } else {
                        finishCall();
                    }
                }
            });
        }
    }

    /**
     * The branch follows the instruction's own fromTeacher, not the flag that enterRoom received.
     */
    private void bindCallRole() {
        if (callInstruct.fromTeacher()) {
            initTeacherCall();
        } else {
            checkBalance();
        }
    }


    private void initTeacherCall() {

    }

    /**
     * Called only after a successful SDK login in loginStream. Publishing is restarted first, then
     * the pulled streams are subscribed to, then mic-control messages are listened for.
     */
    private void initStreams() {
        restartStream();
        pullStream();
        controlMic();
    }

    private LifecycleOwner getLifecycleOwner() {
        return this.lifecycleOwner;
    }

    /**
     * dismissDialog skips dialogs that are null or not showing, so this can run before any dialog
     * has been created.
     */
    private void dismissAllDialogs() {
        dismissDialog(balanceDialog);
        dismissDialog(freeDialog);
        dismissDialog(insufficientDialog);
        dismissDialog(permissionDialog);
    }

    public FragmentActivity getActivity() {
        return activity;
    }



    @Override
    public void onDestroy() {
        // A call of this side that closes before an answer is cancelled on the backend, so the other side stops
        // ringing; the request outlives the page.
        CallStateEnum state = callView.getCallState().getState();
        // cancelSent stops a second cancel after reportUserCallCancel or refreshCallState has
        // already sent one. States ING and END mean the call was answered or is over, so nothing
        // is sent in those states.
        if (callInstruct != null && !cancelSent && state != CallStateEnum.ING && state != CallStateEnum.END) {
            cancelSent = true;
            // The reply and any error are discarded, and unlike the other requests this chain is
            // not passed through LifecycleBinder.
            CallApi.getRoomState(getActivity(), tag, callInstruct.getId())
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(model -> { }, e -> { });
        }
        // Turns the mic and speaker off and leaves the audio room; finishCall then runs on the
        // leave result or on its error.
        leaveStream(this::finishCall);
    }

    /**
     * Tells the view that loading has started, then requests the instruction with the tourist
     * flag. A failed reply, a reply with null data and an error each end the page.
     */
    private void loadUserVocCallInstruct(String roomId, boolean fromTeacher) {
        callView.onLoadInstruct();
        boolean isTourist = LoginPrefs.isTourist();
        CallApi.requestCallInstruct(getActivity(), tag, roomId, isTourist, fromTeacher)
                .map(new HttpModelMapper())
                .compose(RxSchedulers.ioToMain())
                .compose(LifecycleBinder.bind(getLifecycleOwner()))
                .subscribe(new ToastErrorObserver<HttpModel<IMUserVocCallInstructModel>>(getActivity(), getLifecycleOwner()) {
                    @Override
                    public void onNext(HttpModel<IMUserVocCallInstructModel> userVocCallInstructHttpModel) {
                        super.onNext(userVocCallInstructHttpModel);
                        if (!RxViews.isSuccess(userVocCallInstructHttpModel)) {
                            finishCall();
                            return;
                        }
                        IMUserVocCallInstructModel model = userVocCallInstructHttpModel.getData();
                        if (model == null) {
                            finishCall();
                            return;
                        }
                        // Must be stored before bindCallRole runs, because that method and
                        // everything it calls dereference callInstruct.
                        callInstruct = model;
                        bindCallRole();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finishCall();
                    }
                });
    }


    /**
     * 退出页面
     */
    public void finishCall() {
        // The cast throws if the activity is not a BaseLingJiActivity. Nothing happens if the
        // activity is already finishing; otherwise finishPage runs 200 ms later through
        // postDelayed on a new LoadingDialog.
        final BaseLingJiActivity activity = (BaseLingJiActivity) getActivity();
        if (!ActivityUtil.isFinishing(activity)) {
            LoadingDialog loadingDialog = new LoadingDialog(activity);
            loadingDialog.postDelayed(new Runnable() {
                         @Override
                         public void run() {
                             activity.finishPage();
                         }
                     }
                    , 200);
        }
    }

    @Override
    public void hideLoading() {
        dismissAllDialogs();
    }

    @Override
    public void refreshUi() {
        // Both the instruction and callVoc are needed. callVoc is set only by cancelCall(String),
        // so before a connected room returns its state, no tip is requested.
        if (callInstruct == null || callVoc == null) {
            return;
        }
        CallApi.getLeftTimeTip(getActivity(), tag, callInstruct.getVocRoomid())
                .map(new HttpModelMapper())
                .compose(RxSchedulers.ioToMain())
                .compose(LifecycleBinder.bind(getLifecycleOwner()))
                .subscribe(new Consumer<HttpModel<LeftTimeTipModel>>() {
                    @Override
                    public void accept(HttpModel<LeftTimeTipModel> leftTimeTipModelHttpModel) throws Exception {
                        // A failed reply, or one without data, leaves callVoc as it was.
                        if (!RxViews.isSuccessWithData(leftTimeTipModelHttpModel)) {
                            return;
                        }

                        LeftTimeTipModel model = leftTimeTipModelHttpModel.getData();
                        // These replace the values that checkCallState compares on its next tick,
                        // so a later close time pauses the prompts again.
                        callVoc.setCalledWaitCloseAt(model.getCalledWaitCloseAt());
                        callVoc.setTipType(model.getTipType());
                        // 弹窗可多次弹出
                        insufficientShown = false;
                        // With both flags cleared, checkCallState can show the recharge prompt or
                        // the price prompt once more.
                        speakerEnabled = false;
                    }
                }, RxViews.errorConsumer());
    }

    @Override
    public void refreshCallState() {
        // Without an instruction there is no id to close, so the page just ends.
        if (this.callInstruct == null) {
            finishCall();
            return;
        }
        // Set before the request so that onDestroy, which runs as the page closes, does not send
        // the same cancel again.
        cancelSent = true;
        CallApi.getRoomState(getActivity(), tag, callInstruct.getId())
                .map(new HttpModelMapper())
                .compose(RxSchedulers.ioToMain())
                .compose(LifecycleBinder.bind(getLifecycleOwner()))
                .subscribe(new ToastErrorObserver<HttpModel<StateModel>>(getActivity(), getLifecycleOwner()) {
                    @Override
                    public void onNext(HttpModel<StateModel> stateModelHttpModel) {
                        super.onNext(stateModelHttpModel);
                        // The page ends on the reply whatever it says, and also on an error.
                        finishCall();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finishCall();
                    }
                });
    }

    /**
     * 流登录
     */
    public Observable<ZegoSdkModel> loginZego(String sessionId) {
        // 初始化用户信息
        String userId = LoginPrefs.getUid();
        // The user's nickname is sent with the uid to the engine before the SDK is created.
        User user = userViewModel.getUser(userId);
        String userName = user.getNickname();
        audioController.setUserInfo(userId, userName);
        // An audio-only session keyed by sessionId, with mic and speaker on and publishing off at
        // login; loginStream starts publishing separately after success.
        return audioController.createZegoSdk(ZegoSdkConfig.builder()
                .setRoomId(sessionId)
                .setAudio(true)
                .setVideo(false)
                .setMic(true)
                .setSpeaker(true)
                .setPublish(false)
                .build());
    }

    @Override
    public void createConnect(String flowNo) {
        // Answers a call for acceptCall and connectTeacher. The reply is not read here, and an
        // error leaves the page open.
        CallApi.createConnect(getActivity(), tag, flowNo)
                .map(new HttpModelMapper())
                .compose(RxSchedulers.ioToMain())
                .compose(LifecycleBinder.bind(getLifecycleOwner()))
                .subscribe(new ToastErrorObserver<HttpModel<CreateConnectModel>>(getActivity(), getLifecycleOwner()) {
                    @Override
                    public void onNext(HttpModel<CreateConnectModel> createConnectModelHttpModel) {
                        super.onNext(createConnectModelHttpModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void enterRoom(String roomId, boolean fromTeacher) {
        // Stored before the login so that goVocFixList, the free dialog and checkCallStatus can
        // reuse it.
        this.roomId = roomId;
        final String uid = LoginPrefs.getUid();
        User user = userViewModel.getUser(uid);
        // Logs into IM with the cloud id and sign of the stored user for the current uid.
        IMLoginHelper.login(user.getCloudId(), user.getCloudSign())
                .compose(RxSchedulers.ioToMain())
                .compose(LifecycleBinder.bind(getLifecycleOwner()))
                .subscribe(new Consumer<IMResultModel>() {
                    @Override
                    public void accept(IMResultModel imResultModel) throws Exception {
                        // IM 登录成功后加载通话指令
                        loadUserVocCallInstruct(roomId, fromTeacher);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 如果IM登录失败，则直接弹Toast并且退出页面
                        ToastUtils.showToast(getActivity(), R.string.base_tip_login_error);
                        finishCall();
                    }
                });
    }

    @Override
    public void setCallable(String voice, boolean endCall) {

        // voice names the room to end. With endCall true the page ends on the reply; with false it
        // stays open on the reply. An error ends the page in both cases.
        CallApi.endCall(getActivity(), tag, voice)
                .map(new HttpModelMapper())
                .compose(RxSchedulers.ioToMain())
                .compose(LifecycleBinder.bind(getLifecycleOwner()))
                .subscribe(new ToastErrorObserver<HttpModel<StateModel>>(getActivity(), getLifecycleOwner()) {
                    @Override
                    public void onNext(HttpModel<StateModel> stateModelHttpModel) {
                        super.onNext(stateModelHttpModel);

                        if (endCall) {
                            finishCall();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finishCall();
                    }
                });

    }

    @Override
    public void cancelCall(String voiceId) {
        // Fetches the call state for voiceId. A reply without data or without a voc ends the page;
        // otherwise callVoc is stored, which lets refreshUi and checkCallState start working.
        CallApi.getCallState(getActivity(), tag, voiceId)
                .map(new HttpModelMapper())
                .compose(RxSchedulers.ioToMain())
                .compose(LifecycleBinder.bind(getLifecycleOwner()))
                .subscribe(new ToastErrorObserver<HttpModel<CallStateModel>>(getActivity(), getLifecycleOwner()) {
                    @Override
                    public void onNext(HttpModel<CallStateModel> vocDetail) {
                        super.onNext(vocDetail);
                        CallStateModel model = vocDetail.getData();
                        if (model == null || model.getVoc() == null) {
                            finishCall();
                        } else {
                            callVoc = model.getVoc();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only this error code ends the page; any other error leaves it open with
                        // callVoc unchanged.
                        final int voiceNotExist = 2409;
                        if (CallErrorUtils.getErrorCode(e) == voiceNotExist ) {
                            finishCall();
                        }
                    }
                });
    }

    /**
     * leaveStream calls this with false; the engine's result is only turned into a local string.
     */
    public void enableSpeaker(boolean enable) {
        audioController.enableSpeaker(enable)
                .compose(RxSchedulers.ioToMain())
                .compose(LifecycleBinder.bind(getLifecycleOwner()))
                .subscribe(new LoadingObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean isOpen) {
                        String status = "enableSpeaker " + isOpen;
                    }
                });
    }


    /**
     * 检查打电话状态
     */
    @Override
    public void checkCallState() {
        // Runs every tick through onTimeUp. It returns without a prompt when the call is over,
        // when the instruction is the teacher's, or while the current second is before
        // calledWaitCloseAt. For example, with a close time of 1000 and a clock of 999 500 ms, 999
        // < 1000 returns; at 1 000 000 ms it goes on.
        if (callView.getCallState().getState() == CallStateEnum.END) {
            return;
        }
        if (callInstruct != null && callInstruct.fromTeacher()) {
            return;
        }
        if (callVoc != null && System.currentTimeMillis() / 1000 < callVoc.getCalledWaitCloseAt()) {
            return;
        }

        // callVoc can still be null here because the test above skips null; both values are needed
        // to pick a prompt.
        if (callInstruct == null || callVoc == null) {
            return;
        }
        final String tipType = callVoc.getTipType();
        // RECHARGE and COIN_NOT_ENOUGH share the recharge prompt and COIN_ENOUGH shows the price
        // prompt; any other tip type, null included, shows nothing.
        if (DialogTipType.RECHARGE.getDialogTipType().equals(tipType) || DialogTipType.COIN_NOT_ENOUGH.getDialogTipType().equals(tipType)) {
            // Without this flag the prompt would open on every tick; it is cleared only by
            // refreshUi.
            if (!insufficientShown) {
                insufficientShown = true;
                // 余额不足弹窗
                permissionDialog = CallDialogFactory.createInsufficientDialog(getActivity(), i -> {
                    // Only button 1 reports the event and opens the recharge list; other buttons
                    // do nothing more.
                    if (i == 1) {
                        CallTrackReporter.reportCallDialogRechargeReminder();
                        goVocFixList();
                    }
                });
            }
        } else if (DialogTipType.COIN_ENOUGH.getDialogTipType().equals(tipType)) {
            if (!speakerEnabled) {
                speakerEnabled = true;
                // 通话价格提示
                showCallPriceDialog(this.callInstruct);
            }
        }
    }

    @Override
    public void reportRecordCallAgain(String voiceId) {
        // The page ends whether the session-state request succeeds or fails.
        CallApi.getSessionState(getActivity(), tag, voiceId)
                .map(new HttpModelMapper())
                .compose(RxSchedulers.ioToMain())
                .compose(LifecycleBinder.bind(getLifecycleOwner()))
                .subscribe(new ToastErrorObserver<HttpModel<StateModel>>(getActivity(), getLifecycleOwner()) {
                    @Override
                    public void onNext(HttpModel<StateModel> stateModelHttpModel) {
                        super.onNext(stateModelHttpModel);
                        finishCall();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finishCall();
                    }
                });
    }

    @Override
    public void checkCallStatus() {
        // In INIT the room is entered again with the stored roomId, with fromTeacher set to true.
        // In ING the tips are refreshed. Other states do nothing.
        if (callView.getCallState().getState() == CallStateEnum.INIT) {
            enterRoom(this.roomId, true);
        } else if (callView.getCallState().getState() == CallStateEnum.ING) {
            refreshUi();
        }
    }

    @Override
    public void goVocFixList() {
        // Without a room id there is no call to recharge for.
        if (TextUtils.isEmpty(this.roomId)) {
            return;
        }
        // The pay module is looked up by its router path; if the lookup returns null, nothing
        // happens.
        PayService service = (PayService) RouterHelper.navigate("/pays/main");
        if (service != null) {
            service.goVocFixList(getActivity(), this.roomId);
        }

    }

    @Override
    public void requestPermission(boolean isFallBack, OnDialogClickListener callback) {
        // When permission is not granted or a rationale should be shown, the chain emits false
        // without touching the mic.
        // Otherwise it emits the result of enableMic(isFallBack). callback may be null, as
        // leaveStream passes null. true notifies the view and reports 1; false reports 0.
        requestRecordPermission()
                .flatMap(new Function<PermissionHelper.PermissionResult, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(PermissionHelper.PermissionResult permissionResult) throws Exception {
                        // A granted result that still asks for a rationale is also treated as a
                        // refusal.
                        if (!permissionResult.isGranted() || permissionResult.isShouldShowRationale()) {
                            return Observable.just(false);
                        }
                        // setMicState passes its enable value as isFallBack, so that value is what
                        // enableMic receives and what onMicEnabled later reports.
                        return audioController.enableMic(isFallBack);
                    }
                })
                .compose(RxSchedulers.ioToMain())
                .compose(LifecycleBinder.bind(getLifecycleOwner()))
                .subscribe(new LoadingObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            callView.onMicEnabled(isFallBack);
                            if (callback != null) {
                                callback.onClick(1);
                            }
                        } else {
                            if (callback != null) {
                                callback.onClick(0);
                            }
                        }

                    }
                });
    }

    @Override
    public void enableBuiltInSpeaker(boolean isFallBack) {
        // setSpeakerState routes here, and the view hears the engine's result whether it is true
        // or false.
        audioController.enableBuiltInSpeaker(isFallBack)
                .compose(RxSchedulers.ioToMain())
                .compose(LifecycleBinder.bind(getLifecycleOwner()))
                .subscribe(new LoadingObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean isOk) {
                        String status = "enableBuiltInSpeaker " + isOk;
                        callView.onSpeakerEnabled(isOk);
                    }
                });
    }

    /*** 拉流 **/
    private void pullStream() {
        // There is no ioToMain step here, so the callbacks arrive on whatever thread the engine
        // emits on. An error shows a toast with its message.
        audioController
                .pullStream()
                .compose(LifecycleBinder.bind(getLifecycleOwner()))
                .subscribe(new AudioRoomObserver() {

                    @Override
                    protected void onStreamUpdate(String streamId, String userId, String userName, StreamExtraInfoModel streamInfo) {
                        super.onStreamUpdate(streamId, userId, userName, streamInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastHelper.showToast("拉流异常: " + e.getMessage());
                    }

                });
    }

    /*** 重启推流 **/
    private void restartStream() {
        // The callbacks only pass through to AudioRoomObserver and build local strings; an error
        // shows nothing to the user.
        audioController
                .restartStream()
                .compose(LifecycleBinder.bind(getLifecycleOwner()))
                .subscribe(new AudioRoomObserver() {

                    @Override
                    protected void onRestartStart(String streamId, String userId, String userName) {
                        super.onRestartStart(streamId, userId, userName);
                        String status = "我的推流重启开始" + " -> streamId: " + streamId + " userId: " + userId + " userName: " + userName;
                    }

                    @Override
                    protected void onRestartSuccess(String streamId, String userId, String userName) {
                        super.onRestartSuccess(streamId, userId, userName);
                        String status = "我的推流重启成功" + " -> streamId: " + streamId + " userId: " + userId + " userName: " + userName;
                    }

                    @Override
                    protected void onStreamUpdate(String streamId, String userId, String userName, StreamExtraInfoModel streamInfo) {
                        super.onStreamUpdate(streamId, userId, userName, streamInfo);
                        String status = "我的推流更新" + " -> streamId: " + streamId + " userName" + userName;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        String status = "推流异常: " + e.getMessage();
                    }
                });
    }

    /*** 监听连麦控制 **/
    private void controlMic() {
        // Mic-control messages are received but not acted on; an error only prints its stack
        // trace.
        audioController
                .controlMic()
                .compose(LifecycleBinder.bind(getLifecycleOwner()))
                .subscribe(new Consumer<IMControlmicModel>() {
                    @Override
                    public void accept(IMControlmicModel controlMicModel) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();

                    }
                });
    }

    @Override
    public void loginStream(String sessionId, OnDialogClickListener callBack) {

        // callBack must be non-null. On success it reports 1 first, then sets up the streams and
        // starts publishing. On failure it shows the SDK code (or the error) in a toast and reports 0.
        loginZego(sessionId)
                .compose(RxSchedulers.ioToMain())
                .compose(LifecycleBinder.bind(getLifecycleOwner()))
                .subscribe(new LoadingObserver<ZegoSdkModel>() {
                    @Override
                    public void onNext(ZegoSdkModel zegoSdkModel) {
                        if (zegoSdkModel.isSuccess()) {
                            callBack.onClick(1);
                            initStreams();
                            startPublish();
                        } else {
                            ToastUtils.showToast(getActivity(), getActivity().getString(R.string.livestream_init_fail, zegoSdkModel.getCode()));
                            callBack.onClick(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.onClick(0);
                    }
                });

    }

    /**
     * 推流
     */
    private void startPublish() {
        // Only a false result is shown to the user, as the call-init failure toast.
        audioController.startPublish()
                .compose(RxSchedulers.ioToMain())
                .compose(LifecycleBinder.bind(getLifecycleOwner()))
                .subscribe(new LoadingObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean isOk) {
                        String status = "startPublish " + isOk;
                        if (!isOk) {
                            ToastUtils.showToast(getActivity(), getActivity().getString(R.string.call_init_fail));
                        }
                    }
                });
    }



    @Override
    public void leaveStream(CallEndListener callBack) {
        // Turns the mic off through the permission path without a callback, then turns the speaker
        // off, then leaves the room; the first two are started but not awaited.
        requestPermission(false, null);
        enableSpeaker(false);
        // 退出音视频房间
        audioController.leaveRoom()
                .compose(RxSchedulers.ioToMain())
                .compose(LifecycleBinder.bind(getLifecycleOwner()))
                .subscribe(new LoadingObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean logout) {
                        // callBack runs on a leave reply and on an error, so it must be non-null.
                        callBack.onCallEnd();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onCallEnd();
                    }
                });
    }



    private Observable<PermissionHelper.PermissionResult> requestRecordPermission() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionHelper();
        }
        final int tip = R.string.call_permission_record_audio_tip;
        final int tipDenied = R.string.call_permission_record_audio_denied_tip;
        PermissionUtil.PermissionRequest[] requests = new PermissionUtil.PermissionRequest[]{
                new PermissionUtil.PermissionRequest(getActivity(), tip, tipDenied)
        };
        // The result built here never sets shouldShowRationale, so requestPermission goes on to
        // enableMic.
        if (PermissionCheckUtil.hasPermission(getActivity(), "android.permission.RECORD_AUDIO")) {
            PermissionHelper.PermissionResult result = new PermissionHelper.PermissionResult();
            // 如果拥有相应权限，直接返回授权成功
            result.setGranted(true);
            return Observable.just(result);
        } else {
            // 如果没有相应权限，则按照流程判断是否说明权限（被拒绝后就在此处提示）
            return permissionHelper.requestPermissions(getActivity(),
                            new String[]{"android.permission.RECORD_AUDIO"},
                            requests
                    )
                    .map(new Function<PermissionHelper.PermissionResult, PermissionHelper.PermissionResult>() {
                        @Override
                        public PermissionHelper.PermissionResult apply(PermissionHelper.PermissionResult permissionResult)
                                throws Exception {
                            if (!permissionResult.isGranted() && permissionResult.isShouldShowRationale()) {
                                // 如果拒绝授权权限，且未选择‘不再询问’，则弹Toast
                                ToastUtils.showToast(getActivity(), tipDenied);
                            }
                            return permissionResult;
                        }
                    });
        }
    }

    /**
     * 显示通话价格弹窗
     */
    private void showCallPriceDialog(IMUserVocCallInstructModel callInstruct) {
        // Shows the per-minute price. Confirming (1) reports the event and calls refreshUi, which
        // clears the flags so that the prompt can appear again later; cancelling (0) only reports.
        freeDialog = CallDialogFactory.createPriceDialog(getActivity(), callInstruct.getVocMinutePrice(),
                new OnDialogClickListener() {
                    @Override
                    public void onClick(int i) {
                        if (i == 1) {
                            CallTrackReporter.reportCallDialogFreeMinutesConfirm();
                            refreshUi();
                        } else if (i == 0) {
                            CallTrackReporter.reportCallDialogFreeMinutesCancel();
                        }
                    }
                });
    }

    @Override
    public void onViewClick() {
        // A click in the view ends the page at once.
        finishCall();
    }

    @Override
    public void setTitle(String uid, boolean fromTeacher) {
        // The uid argument is used as the room id for enterRoom.
        enterRoom(uid, fromTeacher);
    }

    /** Leaves the call's audio first; the listener hears of the call's end after that. */
    @Override
    public void setInstructListener(VocInstructListener listener) {
        leaveStream(listener::onCallEnd);
    }

    /**
     * The calling side hangs up: before an answer the call room is closed and the page ends; the connected call
     * (the room the page joined) is ended as a hang-up (the page stays for the call's record).
     */
    public void cancelCall() {
        if (callView.getCallState().getState() == CallStateEnum.ING) {
            // record true becomes endCall false in setCallable, so after the hang-up reply the
            // page stays open.
            showRecordState(connectedRoomid, true);
        } else {
            // refreshCallState sets cancelSent and closes the page whatever the reply says.
            refreshCallState();
        }
    }

    /** Cancels or refuses the unanswered call id: the room is closed and the page ends. */
    public void reportUserCallCancel(String id) {
        // Set first so that onDestroy, which runs when the page closes, does not cancel the same
        // call again.
        cancelSent = true;
        // Unlike the request in onDestroy, this one is bound to the lifecycle, and a reply or an
        // error both end the page.
        CallApi.getRoomState(getActivity(), tag, id)
                .compose(RxSchedulers.ioToMain())
                .compose(LifecycleBinder.bind(getLifecycleOwner()))
                .subscribe(model -> finishCall(), e -> finishCall());
    }

    /** Answers the call id (the user's side). */
    public void acceptCall(String id) {
        // Both sides answer through the same createConnect request.
        createConnect(id);
    }

    /** Answers the call id (the teacher's side). */
    public void connectTeacher(String id) {
        createConnect(id);
    }

    /**
     * Hangs up the connected call vocRoomid. With record the page stays for the call's record
     * (the end instruction that follows shows it); without, the page ends.
     */
    public void showRecordState(String vocRoomid, boolean record) {
        // For example, showRecordState(id, false) becomes setCallable(id, true), which ends the
        // page once the end-call reply arrives.
        setCallable(vocRoomid, !record);
    }

    /** A second of the call passed: the balance prompts are checked. */
    public void onTimeUp() {
        checkCallState();
    }

    /**
     * enable becomes requestPermission's isFallBack, so it reaches enableMic and then
     * onMicEnabled; callback may be null.
     */
    public void setMicState(boolean enable, OnDialogClickListener callback) {
        requestPermission(enable, callback);
    }

    public void setSpeakerState(boolean enable) {
        enableBuiltInSpeaker(enable);
    }

    /**
     * Joins the call's audio room; the listener hears 1 once in, or 0. Once in, the call's state
     * (its balance prompts) is loaded.
     */
    public void connectRoom(String vocRoomid, ServerSelector.OnServerSelectListener listener) {
        // Stored so that cancelCall() can hang up this room once the call is ING.
        connectedRoomid = vocRoomid;
        loginStream(vocRoomid, which -> {
            listener.onSelect(which);
            // The listener hears the result first. If the instruction is still null, callVoc stays
            // unset and checkCallState keeps showing nothing.
            if (which == 1 && callInstruct != null) {
                cancelCall(callInstruct.getId());
            }
        });
    }

    @Override
    public void onCallEnd() {
        finishCall();
    }

    private void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
