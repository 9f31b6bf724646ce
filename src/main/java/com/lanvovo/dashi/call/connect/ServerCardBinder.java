package com.lanvovo.dashi.call.connect;

import android.view.View;

import com.lanvovo.dashi.call.CallTrackReporter;
import com.lanvovo.dashi.call.R;
import com.lanvovo.dashi.call.state.callstate.VocStateEnum;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUpVocInstruct;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

/**
 * The teacher's screen for a call a user makes to them: it shows the caller and rings; connect
 * answers the call, cancel refuses it. Once connected it hangs up like TeacherCallView.
 */
public class ServerCardBinder extends TeacherCallView {

    public ServerCardBinder(BaseLingJiActivity activity) {
        super(activity);
    }

    @Override
    protected void onViewCreated(View root) {
        callInfo.setText(R.string.call_teacher_call_user_tip);
        connectButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onViewClick(View v) {
                // callModel stays null until a call is received, so clicks before then do nothing.
                if (null != callModel) {
                    CallTrackReporter.reportTeacherCallCancel(callModel.getUid(), callModel.getTeacherId());
                    presenter.reportUserCallCancel(callModel.getId());
                }
            }
        });
        connectButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onViewClick(View v) {
                if (null != callModel) {
                    CallTrackReporter.reportTeacherCallConnect(callModel.getUid(), callModel.getTeacherId());
                    presenter.connectTeacher(callModel.getId());
                }
            }
        });
    }

    /** No toast when the call was refused or timed out; every status but a refusal closes the page. */
    @Override
    public void onStatusUpdate(IMUpVocInstruct instruct) {
        stopRingtone(false);
        onUpVocReceived(instruct);
        int status = instruct.getVocStatus();
        if (status != VocStateEnum.RECEIVER_RECEJECT.getStatus() && status != VocStateEnum.OVER_TIME.getStatus()) {
            ToastUtils.showToast(getContext(), instruct.getHandleCause());
        }
        if (status != VocStateEnum.RECEIVER_RECEJECT.getStatus()) {
            presenter.finishCall();
        }
    }
}
