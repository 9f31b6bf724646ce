package com.lanvovo.dashi.call.connect;

import android.view.View;
import android.widget.TextView;

import com.lanvovo.dashi.call.R;
import com.lanvovo.dashi.call.presenter.CallPresenter;
import com.lanvovo.dashi.call.state.callstate.CallStateManager;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUpVocInstruct;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * The call view of the call page: binds the call screen (the views of CallStateHolder plus the call
 * info text and the call-again button), keeps the call instruction it shows and hands the user's
 * actions to the presenter. Used as is when a user receives a call; subclasses set up their buttons
 * in {@link #onViewClick(View)}.
 */
public class VocCallView extends CallStateHolder implements OnServerSelectListener {
    protected TextView callInfo;
    protected View callAgainButton;
    /** The call instruction shown; set before any subclass's onUserVocCallReceived reads it. */
    protected IMUserVocCallInstructModel instructModel;
    protected IMUserVocCallInstructModel callModel;
    protected CallPresenter presenter;

    public VocCallView(BaseLingJiActivity activity) {
        super(activity);
    }

    @Override
    protected void initSubViews(View rootView) {
        callInfo = rootView.findViewById(R.id.call_info);
        callAgainButton = rootView.findViewById(R.id.call_again);
        onViewClick(rootView);
    }

    /** Sets up the buttons of this kind of call view once its views are bound. */
    protected void onViewClick(View rootView) {
    }

    @Override
    public void setPresenter(CallPresenter presenter) {
        this.presenter = presenter;
        onUserLoaded(presenter);
    }

    @Override
    public CallStateManager getStateHolder() {
        return getState();
    }

    @Override
    public CallStateManager getCallState() {
        return getState();
    }

    @Override
    public void onUserVocCallReceived(IMUserVocCallInstructModel model) {
        instructModel = model;
        callModel = model;
        super.onUserVocCallReceived(model);
        setLoading(false);
    }

    @Override
    public void showUser(IMUserVocCallInstructModel model) {
        onUserVocCallReceived(model);
    }

    /** The call ended: the ringing stops and the state moves to END. */
    @Override
    public void onStatusUpdate(IMUpVocInstruct instruct) {
        stopRingtone(false);
        onUpVocReceived(instruct);
    }

    @Override
    public void onLoadInstruct() {
        setLoading(true);
    }

    @Override
    public void onMicEnabled(boolean enabled) {
        setMicSelected(enabled);
    }

    @Override
    public void onSpeakerEnabled(boolean enabled) {
        setSpeakerSelected(enabled);
    }

    @Override
    public void onConnectFailed() {
        presenter.finishCall();
    }

    public void setLoading(boolean loading) {
        if (loading) {
            getActivity().showLoading();
        } else {
            getActivity().hideLoading();
        }
    }

    public android.content.Context getContext() {
        return getActivity();
    }
}
