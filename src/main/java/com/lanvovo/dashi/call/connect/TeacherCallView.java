package com.lanvovo.dashi.call.connect;

import android.text.TextUtils;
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

/**
 * Call screen with a connect button, which is hidden once the voice connection is made.
 */
public class TeacherCallView extends VocCallView {

    public TeacherCallView(BaseLingJiActivity act) {
        super(act);
    }

    @Override
    protected void bindViews(View rootView) {
        callInfo.setText(R.string.call_teacher_call_user_tip);
        connectButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // callModel stays null until a call is received, so clicks before then do nothing.
                if (null == callModel) {
                    return;
                }
                ClickUtils.debounce(200L);
                presenter.cancelCall(callModel.getId());
            }
        });

        connectButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (null != callModel) {
                    presenter.connectTeacher(callModel.getId());
                }
            }
        });
    }

    @Override
    public void hangUp() {
        if (null != callModel) {
            presenter.cancelCall(callModel.getId());
        }
    }

    @Override
    public void onUserVocCallReceived(IMUserVocCallInstructModel model) {
        super.onUserVocCallReceived(model);
        // Relies on the super call having stored the model in callModel.
        IMUserVocCallInstructModel.UserModel teacher = callModel.getTeacher();
        imageLoader.display(getContext(), teacher.getAvatar(), avatarView, -1);
        nameText2.setText(teacher.getNickname());

        String academic = teacher.getAcademic();
        // The academic line is only ever made visible here and never hidden again.
        if (!TextUtils.isEmpty(academic)) {
            academicText.setText(academic);
            academicText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onVocConnected(IMVocConnectedModel model) {
        super.onVocConnected(model);
        connectButton.setVisibility(View.GONE);
        // Once connected, this listener replaces the one from bindViews, so the cancel button
        // enters the voice room instead of cancelling.
        cancelButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (null != callModel) {
                    presenter.enterRoom(callModel.getVocRoomid(), true);
                }
            }
        });
    }

    @Override
    public void onUpVocReceived(IMUpVocInstruct instruct) {
        super.onUpVocReceived(instruct);
        // Calling is disabled for every instruct status before the status is checked.
        setCallable(false);
        int status = instruct.getVocStatus();
        // No toast when the call was rejected or timed out
        if (status != VocStateEnum.RECEIVER_RECEJECT.getStatus() && status != VocStateEnum.OVER_TIME.getStatus()) {
            ToastUtils.showToast(getContext(), instruct.getHandleCause());
        }

        // A rejection keeps the screen open. Every other status, including a timeout, finishes the
        // call.
        if (status != VocStateEnum.RECEIVER_RECEJECT.getStatus()) {
            presenter.finishCall();
        }
    }
}
