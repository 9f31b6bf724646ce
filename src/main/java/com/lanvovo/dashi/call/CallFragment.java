/*
 * Runs a voice call screen. On its first data load it shuts down any live stream still running,
 * sets an IM listener and sets up the call from the fragment arguments. Incoming IM call
 * instructions are turned into bundles and go through the same handleCallArguments path as the
 * arguments. That path picks a view helper by role and by whether a target uid is present, then
 * creates one CallPresenter and hands it to the helper. Payment results either end the call or
 * reset it, and the lifecycle callbacks tear down the presenter, the IM manager and the helper.
 */
package com.lanvovo.dashi.call;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lanvovo.dashi.call.connect.OnServerSelectListener;
import com.lanvovo.dashi.call.connect.ServerCardBinder;
import com.lanvovo.dashi.call.connect.TeacherCallView;
import com.lanvovo.dashi.call.connect.CallWaitingPanel;
import com.lanvovo.dashi.call.presenter.CallPresenter;
import com.lanvovo.dashi.call.presenter.ICallPresenter;
import com.lanvovo.dashi.call.state.callstate.CallStateEnum;
import com.lanvovo.dashi.livestream.im.callback.IMMessageCallbackAdapter;
import com.lanvovo.dashi.livestream.im.message.ImChatManager;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMUserCoinModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMCallCreateInstuctModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMCallInstructModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUpVocInstruct;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMVocConnectedModel;
import com.lanvovo.dashi.pay.PayServiceImpl;
import com.lanvovo.dashi.service.fm.FMService;
import com.lanvovo.dashi.service.home.FMLiveCurrentModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.LiveCurrentModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.lanvovo.dashi.call.presenter.VocInstructListener;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.analytics.AnalyticsTracker;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import java.util.List;

/**
 * 通话页
 */
public class CallFragment extends BaseLingJiFragment {

    /**
     * IM管理器
     */
    private ImChatManager imManager;
    /**
     * Null until the first handleCallArguments call that gets past the reset branch; after that it
     * is reused, which is why every use is null-checked.
     */
    private ICallPresenter callController;

    /**
     * Chosen once, on first need, by role and by whether a target uid was given; later messages
     * reuse this first choice even if they would have picked another branch.
     */
    private OnServerSelectListener callViewHelper;

    /**
     * Makes initData register the listener and process the arguments only once per fragment
     * instance, even if initData runs again.
     */
    private boolean listenerRegistered = false;

    private void registerImListener() {
        this.imManager = ImChatManager.instance();
        // Each message in a batch is handled in list order by dispatchIMMessage; a forced logout
        // only shows a toast and does not close the screen.
        this.imManager.setListener(new IMMessageCallbackAdapter() {
            @Override
            public void onNewMessages(List<IMMessageInfoModel> msgList) {
                for (IMMessageInfoModel msg : msgList) {
                    dispatchIMMessage(msg);
                }
            }

            @Override
            public void onForceOffline() {
                ToastUtils.showToast(getActivity(), "当前账号已在其他地方登录，当前设备已经下线");
            }
        });
    }

    public static CallFragment newInstance(Bundle args) {
        CallFragment fragment = new CallFragment();
        // The bundle must hold either the target uid or the call model, since initData reads it
        // back through getArguments.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.call_fragment;
    }

    @Override
    public void initData() {
        // Each service is looked up by route path and may be null, so each one is checked before
        // it is used.
        HomeService homeService = (HomeService) RouterHelper.navigate("/homes/main");
        LiveService liveService = (LiveService) RouterHelper.navigate("/lives/main");
        FMService fmService = (FMService) RouterHelper.navigate("/fms/main");
        //如果没有退出直播，则关闭
        if (homeService != null) {
            LiveCurrentModel liveCurrentModel = homeService.getCurrentLive();
            if (liveCurrentModel != null) {
                // An FM radio live is exited through FMService; any other live only has its
                // notification closed.
                if (liveCurrentModel instanceof FMLiveCurrentModel) {
                    //如果是电台直播
                    if (fmService != null) {
                        fmService.exitFMLive(getContext());
                    }
                } else {
                    if (liveService != null) {
                        liveService.closelLiveNotification();
                    }
                }
            }
        }
        AnalyticsTracker.createEmptyMap().put(
                "action_close_live_room",
                ""
        );
        if (!listenerRegistered) {
            listenerRegistered = true;
            registerImListener();
            handleCallArguments(getArguments());
        }
    }

    /**
     * The bundle must not be null. Example: uid "42" for a non-teacher gives a CallWaitingPanel,
     * then setTitle("42", false); no uid and no model resets the call and returns before any view
     * is bound.
     */
    public void handleCallArguments(Bundle bundle) {
        String callUid = bundle.getString("extra_im_call_to_uid");
        IMCallInstructModel imCallModel = (IMCallInstructModel) bundle.getSerializable("extra_im_call_model");
        if (!TextUtils.isEmpty(callUid)) {
            if (callViewHelper == null) {
                if (LoginPrefs.isTeacher()) {
                    callViewHelper = new TeacherCallView((BaseLingJiActivity) getActivity());
                } else {
                    callViewHelper = new CallWaitingPanel((BaseLingJiActivity) getActivity());
                }
            }
        } else {
            // With neither a uid nor a model there is nothing to show, so the state is reset
            // instead.
            if (imCallModel == null) {
                resetCallState();
                return;
            }
            if (callViewHelper == null) {
                if (LoginPrefs.isTeacher()) {
                    callViewHelper = new ServerCardBinder((BaseLingJiActivity) getActivity());
                } else {
                    callViewHelper = new com.lanvovo.dashi.call.connect.VocCallView((BaseLingJiActivity) getActivity());
                }
            }
        }
        // Runs on every call, including each IM instruction routed here, not only the first.
        callViewHelper.bindViews(getView());
        if (callController == null) {
            CallPresenter callPresenter = new CallPresenter(getActivity(), getCallInfo(), callViewHelper);
            callController = callPresenter;
            callViewHelper.setPresenter(callPresenter);
        }
        // A uid means an outgoing call, which only gets a title; otherwise the model's message
        // type decides the action.
        if (!TextUtils.isEmpty(callUid)) {
            callController.setTitle(callUid, false);
        } else {
            if (imCallModel != null) {
                dispatchCallInstruct(imCallModel);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result of the recharge screen started for a call.
        if (requestCode == PayServiceImpl.ACTION_CALL_RECHARGE) {
            //支付成功
            if (resultCode == Activity.RESULT_OK) {
                if (callController != null) {
                    // After a successful payment the current call is ended through the presenter.
                    callController.finishCall();
                }
                return;
            }

            //支付取消
            if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled payment resets only a call that never left INIT, so a call already
                // in progress keeps going.
                if (callViewHelper != null && callViewHelper.getStateHolder().getCallState() == CallStateEnum.INIT) {
                    resetCallState();
                }
            }
        }
    }

    @Override
    public void onBindView(View view) {
        bindContainer(R.id.container);
    }


    @Override
    public void onDestroy() {
        // The presenter is destroyed before the IM manager is released, and super runs last.
        if (callController != null) {
            callController.onDestroy();
        }
        if (imManager != null) {
            imManager.release();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only loading and helper views are cleared here; the presenter lives on until onDestroy.
        if (callController != null) {
            callController.hideLoading();
        }
        if (callViewHelper != null) {
            callViewHelper.onDestroy();
        }
    }

    private void dispatchIMMessage(IMMessageInfoModel model) {
        final IIMBaseModel baseModel = model.getMsgInfo();
        if (baseModel == null) {
            return;
        }
        // Coin updates are saved without needing a sender and go no further.
        if (baseModel instanceof IMUserCoinModel) {
            LoginPrefs.setCoinNum(((IMUserCoinModel) baseModel).getCoinNum());
            return;
        }
        IMSendUserModel userInfo = model.getUserInfo();
        // Any other message without sender info is dropped, before the sender is attached to the
        // model.
        if (userInfo == null) {
            return;
        }
        baseModel.setSendUser(userInfo);

        switch (model.getMsgType()) {
            case "up_voc_instruct":
                sendCallBundle(model, (IMUpVocInstruct) baseModel);
                break;
            case "user_voc_call_instruct":
                IMUserVocCallInstructModel userInstruct = (IMUserVocCallInstructModel) baseModel;
                // Teachers ignore user call instructions; only non-teacher clients forward them.
                if (!LoginPrefs.isTeacher()) {
                    sendCallBundle(model, userInstruct);
                }
                break;
            case "voc_create_connected_instruct":
                IMCallCreateInstuctModel createdInstruct = (IMCallCreateInstuctModel) baseModel;
                // The connect event is reported for tracking before the instruction is forwarded.
                CallTrackReporter.reportCallRecCreateConnect(
                        createdInstruct.getUid(),
                        createdInstruct.getTeacherId(),
                        createdInstruct.getVocRoomid());
                sendCallBundle(model, (IMCallCreateInstuctModel) baseModel);
                break;
            case "voc_connected_instruct":
                IMVocConnectedModel vocConnectedModel = (IMVocConnectedModel) baseModel;
                CallTrackReporter.reportCallRecConnect(
                        vocConnectedModel.getUid(),
                        vocConnectedModel.getTeacherId(),
                        vocConnectedModel.getVocRoomid());
                sendCallBundle(model, (IMVocConnectedModel) baseModel);
                break;
            default:
                break;
        }
    }

    private void sendCallBundle(IMMessageInfoModel model, IMCallInstructModel instruct) {
        Bundle bundle = new Bundle();
        // The model is stamped with the IM message type so that dispatchCallInstruct can switch on
        // it; the returned instance is what goes into the bundle.
        IMCallInstructModel userInstruct = instruct.setMsgType(model.getMsgType());
        bundle.putSerializable("extra_im_call_model", userInstruct);
        // The bundle has no uid, so this re-enters the instruction branch of handleCallArguments.
        handleCallArguments(bundle);
    }

    /**
     * Each cast relies on the type string matching the class that dispatchIMMessage cast for that
     * same type; unknown types do nothing.
     */
    private void dispatchCallInstruct(IMCallInstructModel callInstruct) {
        switch (callInstruct.getMsgType()) {
            case "voc_connected_instruct":
                IMVocConnectedModel vocConnectedModel = (IMVocConnectedModel) callInstruct;
                callViewHelper.onVocConnected(vocConnectedModel);
                break;
            case "user_voc_call_instruct":
                IMUserVocCallInstructModel userVocCallInstructModel = (IMUserVocCallInstructModel) callInstruct;
                callViewHelper.showUser(userVocCallInstructModel);
                break;
            case "voc_create_connected_instruct":
                IMCallCreateInstuctModel instuctModel = (IMCallCreateInstuctModel) callInstruct;
                // Only the room id from the create instruction is needed to start connecting.
                callController.createConnect(instuctModel.getVocRoomid());
                break;
            case "up_voc_instruct":
                // The status is not updated at once; the update is deferred until the presenter
                // reports the call end.
                callController.setInstructListener(new VocInstructListener() {
                    @Override
                    public void onCallEnd() {
                        callViewHelper.onStatusUpdate((IMUpVocInstruct) callInstruct);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }
}
