/*
 * Declares the call panel contract on top of VocCallView: it exposes a CallStateManager, toggles
 * active and callable flags, attaches a host View, registers an instruction listener, and cancels
 * or destroys the call.
 */
package com.lanvovo.dashi.call.connect;

import android.view.View;

import com.lanvovo.dashi.call.presenter.VocCallView;
import com.lanvovo.dashi.call.presenter.VocInstructListener;
import com.lanvovo.dashi.call.state.callstate.CallStateManager;

public interface CallView extends VocCallView {


    CallStateManager getState();

    void setActive(boolean active);

    void cancelCall();

    void attachView(View view);

    void setInstructListener(VocInstructListener listener);

    void setCallable(boolean isCallable);

    void onDestroy();

}
