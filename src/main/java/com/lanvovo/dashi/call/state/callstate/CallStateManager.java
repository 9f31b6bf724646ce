/*
 * Shows the call-history screen at the router path "/call/history". It inflates a layout with a
 * top bar and a container, puts a CallRecordListFragment in as the root fragment, and wires the
 * top bar's back button and title.
 */
package com.lanvovo.dashi.call.state.callstate;

import com.lanvovo.dashi.call.presenter.VocInstructListener;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUpVocInstruct;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMVocConnectedModel;
import com.talvavan.lingjidashi.base.lib.view.ServerSelector;

/**
 * 统一管理语音通话的状态
 */
public class CallStateManager implements VocInstructListener {

    /**
     * Starts at INIT; only the four listener callbacks below change it, and they ignore their
     * payloads.
     */
    private CallStateEnum state = CallStateEnum.INIT;

    public CallStateEnum getState() {
        return state;
    }

    public CallStateEnum getCallState() {
        return state;
    }

    /**
     * Tells the listener whether a connection may go on: 1 when it is chosen and the call has not
     * ended, else 0.
     */
    public void selectServer(boolean selected, ServerSelector.OnServerSelectListener listener) {
        // For example, selected true while the state is WAIT gives 1; after onUpVocReceived it
        // gives 0 until onCallEnd resets the state.
        listener.onSelect(selected && state != CallStateEnum.END ? 1 : 0);
    }

    @Override
    public void onCallEnd() {
        state = CallStateEnum.INIT;
    }

    @Override
    public void onUserVocCallReceived(IMUserVocCallInstructModel model) {
        state = CallStateEnum.WAIT;
    }

    @Override
    public void onVocConnected(IMVocConnectedModel model) {
        state = CallStateEnum.ING;
    }

    @Override
    public void onUpVocReceived(IMUpVocInstruct instruct) {
        state = CallStateEnum.END;
    }
}
