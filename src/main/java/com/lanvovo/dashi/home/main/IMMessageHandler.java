/*
 * Installs one audio-room callback that reacts to forced logout and to incoming IM messages. On
 * construction it resolves the call service through the router, unregisters earlier callbacks and
 * registers a new adapter. A forced-offline event logs the user out and then shows a login prompt.
 * Each message in a batch goes through handleMessage, which updates coins, shows experience toasts
 * or handles voice-call instructions. For a call instruction, a delayed routing task is queued in
 * pendingMessages under the room id, and the call service's bundle is also read back. A later
 * up-voice instruction for the same room can consume that bundle and drop the queued task.
 */
package com.lanvovo.dashi.home.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.lanvovo.dashi.home.CallNavigator;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.livestream.im.AudioRoomObserver;
import com.lanvovo.dashi.livestream.im.callback.IMMessageCallbackAdapter;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMExpnoticeModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMUserCoinModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUpVocInstruct;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.service.call.CallService;
import com.lanvovo.dashi.service.mine.MineService;
import com.talvavan.lingjidashi.base.lib.activitystack.ActivityStack;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.MessageBuffer;
import com.talvavan.lingjidashi.base.lib.utils.PermissionUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog;

import java.io.Serializable;
import java.util.List;

/**
 * 发语音加拉人的处理
 *
 */
public class IMMessageHandler {

    private MessageBuffer pendingMessages = new MessageBuffer();
    private CallService callService;

    public IMMessageHandler() {
        // The lookup can yield null; both later uses of callService check for that.
        callService = (CallService) RouterHelper.navigate("/calls/main");
        //先清空之前的监听逻辑
        AudioRoomObserver.unregisterCallback(null);
        //重新注册回调
        AudioRoomObserver.registerCallback(new IMMessageCallbackAdapter() {
            @Override
            public void onForceOffline() {
                Context context = AppContextProvider.getInstance().getContext();
                //退出登录
                MineService mineService = (MineService) RouterHelper.navigate("/mines/main");
                // Logout runs before the activity check, so the session is cleared even when no
                // dialog can be shown.
                if (mineService != null) {
                    mineService.forceLogout(context, getClass().getName(), false);
                }

                Activity activity = ActivityStack.getInstance().getTopActivity();
                // With no live top activity there is nothing to attach the dialog to, so only the
                // logout takes effect.
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                ConfirmDialog confirmDialog = new ConfirmDialog(activity, null);
                // Back presses and outside touches do not close the dialog; confirming navigates
                // to the login route.
                confirmDialog.setCancelable(false);
                confirmDialog.setCanceledOnTouchOutside(false);
                String positiveString = context.getString(R.string.base_my_know_the);
                String message = context.getString(R.string.live_room_force_offline_tip_content);
                confirmDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        RouterHelper.navigate("/login/login");
                    }
                });
                confirmDialog.setMessage(message);
                confirmDialog.setConfirmText(positiveString);
                confirmDialog.show();
            }

            @Override
            public void onNewMessages(List<IMMessageInfoModel> messages) {
                // Messages are handled one at a time, in list order.
                for (IMMessageInfoModel messageInfo : messages) {
                    handleMessage(messageInfo);
                }
            }
        });
    }

    /**
     * 接收到的监听处理
     *
     * @param imMessageInfoModel imMessageInfoModel
     */
    private void handleMessage(IMMessageInfoModel imMessageInfoModel) {

        final IIMBaseModel msgInfo = imMessageInfoModel.getMsgInfo();
        if (msgInfo == null) {
            return;
        }

        // Coin and experience payloads are handled before the sender check, so they need no user
        // info.
        if (msgInfo instanceof IMUserCoinModel) {
            //覆盖用户的积分数
            LoginPrefs.saveCoinNum(((IMUserCoinModel) msgInfo).getCoinNum());
            return;
        } else if (msgInfo instanceof IMExpnoticeModel) {
            //有用户经验提示
            ToastUtils.show(AppContextProvider.getInstance().getAppContext(), ((IMExpnoticeModel) msgInfo).getMsg());
            return;
        }

        // From here on, any message without a sender is dropped.
        final IMSendUserModel sendUser = imMessageInfoModel.getUserInfo();
        if (sendUser == null) {
            return;
        }

        //设置消息来源
        msgInfo.setSendUser(sendUser);
        final String msgType = imMessageInfoModel.getMsgType();
        final Context context = AppContextProvider.getInstance().getContext();

        if ("user_voc_call_instruct".equals(msgType)) {
            final IMUserVocCallInstructModel callInstruct = (IMUserVocCallInstructModel) msgInfo;
            CallNavigator.openVocCall(context, callInstruct.getUid(), callInstruct.getTeacherId(), callInstruct.getVocRoomid());
            // The end time is compared in seconds, since current millis are divided by 1000. For
            // example, an end of 1700 against a current 1701 s returns without queuing the routing
            // task. The call screen has already been opened either way.
            if (callInstruct.getVocEndTime() < System.currentTimeMillis() / 1000) {
                return;
            }
            String vocRoomid = callInstruct.getVocRoomid();
            // The room id serves as both key and token, so an up_voc_instruct for the same room
            // can find the task by room id and remove it.
            pendingMessages.postDelayed(vocRoomid, vocRoomid, new Runnable() {
                @Override
                public void run() {
                    if (null != callService) {
                        Bundle bundle = new Bundle();
                        // The model, tagged with its message type, is stored under
                        // extra_im_call_model, the key the up_voc branch reads back from
                        // callService's bundle.
                        bundle.putSerializable("extra_im_call_model", callInstruct.setMsgType(msgType));
                        callService.routeCallPage(bundle);
                    }
                }
            }, 1000L);
        } else if ("up_voc_instruct".equals(msgType)) {
            final IMUpVocInstruct vocInstruct = (IMUpVocInstruct) msgInfo;
            final String vocRoomId = vocInstruct.getVocRoomid();
            CallNavigator.openVocInstruct(context, vocInstruct.getUid(), vocInstruct.getTeacherId(), vocRoomId, vocInstruct.getHandleCause());
            // If the bundle held by callService carries a call instruction for this same room,
            // call permission is requested with code 10010. The bundle is then cleared, so the
            // match happens only once.
            if (callService != null && callService.getBundle() != null) {
                Serializable serializable = callService.getBundle().getSerializable("extra_im_call_model");
                if (serializable != null && serializable instanceof IMUserVocCallInstructModel) {
                    IMUserVocCallInstructModel model = (IMUserVocCallInstructModel) serializable;
                    if (model.getVocRoomid().equals(vocRoomId)) {
                        PermissionUtils.requestCallPermission(context, 10010);
                        callService.setBundle(null);
                    }
                }
            }
            // Removes any still-queued routing task for this room, keyed as in the call-instruct
            // branch.
            if (pendingMessages.contains(vocRoomId)) {
                pendingMessages.remove(vocRoomId);
            }
        }
    }
}
