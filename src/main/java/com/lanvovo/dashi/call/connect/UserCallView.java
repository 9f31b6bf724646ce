/*
 * Drives the call panel for a user-initiated voice call, turning button taps into presenter
 * requests and tracking reports, and server status updates into toasts and call teardown. Before
 * connection the panel offers accept and cancel. Once onVocConnected runs, the accept button is
 * hidden and cancel is rewired to hang up. Each tap handler acts only while callModel is non-null,
 * so taps arriving before a call model exists do nothing.
 */
package com.lanvovo.dashi.call.connect;

import android.view.View;

import com.lanvovo.dashi.call.R;
import com.lanvovo.dashi.call.state.callstate.VocStateEnum;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUpVocInstruct;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMVocConnectedModel;
import com.lanvovo.dashi.call.CallTrackReporter;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.ClickUtils;

public class UserCallView extends BaseVocCallView {
    public UserCallView(BaseLingJiActivity activity) {
        super(activity);
    }

    @Override
    protected void onViewCreated(View root) {
        callInfo.setText(R.string.call_user_call_tea_tip);
        connectButton.setVisibility(View.VISIBLE);
        // Pre-connection cancel: reports the cancel to tracking with the teacher id and to the
        // presenter with the call id.
        cancelButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onViewClick(View v) {
                if (null != callModel) {
                    ClickUtils.delay(200L);
                    CallTrackReporter.reportUserCallCancel(callModel.getTeacherId());
                    presenter.reportUserCallCancel(callModel.getId());
                }
            }
        });
        connectButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onViewClick(View v) {
                // Snapshots callModel so the null check covers the accept path.
                IMUserVocCallInstructModel instructModel = callModel;
                if (null != instructModel) {
                    CallTrackReporter.reportTeacherCallConnect(instructModel.getUid(), callModel.getTeacherId());
                    presenter.acceptCall(callModel.getId());
                }
            }
        });
    }

    @Override
    public void cancelCall() {
        IMUserVocCallInstructModel instructModel = callModel;
        if (null != instructModel) {
            presenter.reportUserCallCancel(instructModel.getId());
        }
    }

    @Override
    public void showUser(IMUserVocCallInstructModel instructModel) {
        super.showUser(instructModel);
        // Avatar and nickname come from the user inside callModel after the base class has handled
        // the model.
        IMUserVocCallInstructModel.UserModel userModel = callModel.getUser();
        imageLoader.loadAvatar(getContext(), userModel.getAvatar(),avatarView,-1);
        nameText2.setText(userModel.getNickname());
    }

    @Override
    public void onVocConnected(IMVocConnectedModel instruct) {
        super.onVocConnected(instruct);
        connectButton.setVisibility(View.GONE);
        // Replacing the listener turns the same cancel button into a hangup, which reports the
        // hangup and asks the presenter to show record state for the voice room.
        cancelButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onViewClick(View v) {
                IMUserVocCallInstructModel instructModel = callModel;
                if (null != instructModel) {
                    CallTrackReporter.reportUserCallHangup(callModel.getTeacherId());
                    presenter.showRecordState(callModel.getVocRoomid(), true);
                }
            }
        });
    }

    @Override
    public void onStatusUpdate(IMUpVocInstruct instruct) {
        super.onStatusUpdate(instruct);
        // Loading is cleared for every status update, whatever the status.
        setLoading(false);
        int callStatus = instruct.getVocStatus();
        // 被拒绝或超时时不弹提示
        if (callStatus != VocStateEnum.RECEIVER_RECEJECT.getStatus() && callStatus != VocStateEnum.OVER_TIME.getStatus()){
            ToastUtils.showToast(getContext(), instruct.getHandleCause());
        }
        // 被拒绝时不结束通话
        if (callStatus != VocStateEnum.RECEIVER_RECEJECT.getStatus()) {
            presenter.finishCall();
        }
    }
}
