/*
 * Runs the teacher's side of a voice call on top of BaseVocCallView. It shows a waiting tip and
 * fills in the caller's avatar and nickname when a user call arrives. Once the call connects, it
 * hides the connect button and gives the cancel button a new action. It closes the call on any
 * status update other than a caller cancel. Every action goes through the inherited presenter, and
 * the cancel button's behaviour depends on whether onVocConnected has run yet.
 */
package com.lanvovo.dashi.call.connect;

import android.view.Gravity;
import android.view.View;

import com.lanvovo.dashi.call.R;
import com.lanvovo.dashi.call.state.callstate.VocStateEnum;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUpVocInstruct;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMVocConnectedModel;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.ClickUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

public class TeacherCallView extends BaseVocCallView {

    public TeacherCallView(BaseLingJiActivity act) {
        super(act);
    }

    @Override
    protected void onViewCreated(View root) {
        // The wait tip starts out visible, and the call info text is centered.
        waitTipText.setVisibility(View.VISIBLE);
        waitTipText.setText(R.string.call_teacher_call_wait_user);
        callInfo.setText(R.string.call_teacher_call_tea_tip);
        callInfo.setGravity(Gravity.CENTER);
        // Before the call connects, this button ends the call through the presenter;
        // onVocConnected later replaces this listener.
        cancelButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onViewClick(View v) {
                ClickUtils.delay(200L);
                presenter.cancelCall();
            }
        });
    }

    @Override
    public void cancelCall() {
        presenter.cancelCall();
    }

    @Override
    public void showUser(IMUserVocCallInstructModel instructModel) {
        super.showUser(instructModel);
        // This reads callModel only after super.showUser has run, so the avatar and nickname come
        // from the model as it stands after that call.
        IMUserVocCallInstructModel.UserModel userModel = callModel.getUser();
        imageLoader.loadAvatar(getContext(), userModel.getAvatar(),avatarView,-1);
        nameText2.setText(userModel.getNickname());
    }

    @Override
    public void onVocConnected(IMVocConnectedModel instruct) {
        super.onVocConnected(instruct);
        connectButton.setVisibility(View.GONE);
        // After connection, the same button no longer cancels; it asks the presenter for the
        // record state of the voice room, and does nothing while callModel is null.
        cancelButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onViewClick(View v) {
                if (null != callModel) {
                    presenter.showRecordState(callModel.getVocRoomid(), true);
                }
            }
        });
    }

    @Override
    public void onStatusUpdate(IMUpVocInstruct instruct) {
        super.onStatusUpdate(instruct);
        int callStatus = instruct.getVocStatus();
        // Any status other than CALLER_CANCEL shows the handle cause as a toast and finishes the
        // call; a caller cancel is left to super.onStatusUpdate alone.
        if (callStatus != VocStateEnum.CALLER_CANCEL.getStatus()) {
            ToastUtils.showToast(getContext(), instruct.getHandleCause());
            presenter.finishCall();
        }
    }
}
