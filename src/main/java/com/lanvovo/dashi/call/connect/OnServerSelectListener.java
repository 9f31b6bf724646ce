package com.lanvovo.dashi.call.connect;

import android.view.View;

import com.lanvovo.dashi.call.presenter.CallPresenter;
import com.lanvovo.dashi.call.presenter.VocInstructListener;
import com.lanvovo.dashi.call.state.callstate.CallStateManager;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUpVocInstruct;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;

/**
 * The call view as the call page and its presenter see it: the page binds it and hands it the call
 * instructions, the presenter reports its progress to it.
 */
public interface OnServerSelectListener extends VocInstructListener {

    void bindViews(View rootView);

    void setPresenter(CallPresenter presenter);

    CallStateManager getStateHolder();

    CallStateManager getCallState();

    /** The call instruction is being loaded. */
    void onLoadInstruct();

    void onMicEnabled(boolean enabled);

    void onSpeakerEnabled(boolean enabled);

    /** The call instruction arrived: shows the other side and rings. */
    void showUser(IMUserVocCallInstructModel model);

    /** The call ended (up_voc_instruct). */
    void onStatusUpdate(IMUpVocInstruct instruct);

    void onDestroy();
}
