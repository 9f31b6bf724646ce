package com.lanvovo.dashi.call.main.page.service;

import android.os.Binder;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.call.state.callstate.CallStateEnum;
import com.lanvovo.dashi.service.call.CallNavigator;

import java.util.ArrayList;
import java.util.List;

/** CallingService's binder: the call state and the listeners of the pages bound to it. */
public class CallingBinder extends Binder {

    private final List<CallListener> listeners = new ArrayList<>();
    private CallStateEnum callState = CallStateEnum.INIT;
    private String targetId;

    public void addCallListener(CallListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        listener.onCallingCheck();
    }

    public void removeCallListener(CallListener listener) {
        listeners.remove(listener);
    }

    public CallStateEnum getCallState() {
        return callState;
    }

    /** The user went up to voice: a call with the given target starts. */
    public void handleUpVoc(FragmentActivity activity, LifecycleOwner owner, String target, Object extra,
                            Object callback) {
        callState = CallStateEnum.ING;
        targetId = target;
    }

    /** Opens the running call's page again. */
    public void resumeCall(FragmentActivity activity, LifecycleOwner owner) {
        if (callState == CallStateEnum.ING && targetId != null) {
            CallNavigator.startCallPage(activity, targetId);
        }
    }
}
