package com.lanvovo.dashi.call.main.page.service;

import android.os.Binder;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.call.state.callstate.CallStateEnum;
import com.lanvovo.dashi.livestream.im.callback.IMMessageCallbackAdapter;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMCallCreateInstuctModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUpVocInstruct;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMVocConnectedModel;
import com.lanvovo.dashi.service.call.CallService;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * CallingService's binder: the call state and the listeners of the pages bound to it. The call instructions the
 * IM brings (the call rings, is created, connects, ends) go to every listener; while a call is connected, each
 * second its length so far.
 */
public class CallingBinder extends Binder {

    private final List<CallListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CallStateEnum callState = CallStateEnum.INIT;
    private String targetId;
    private int callTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            callTime++;
            for (CallListener listener : new ArrayList<>(listeners)) {
                listener.onCallTime(callTime);
            }
            handler.postDelayed(this, 1000);
        }
    };

    /** The IM listener the service registers: hands each call instruction on. */
    final IMMessageCallbackAdapter imListener = new IMMessageCallbackAdapter() {
        @Override
        public void onNewMessages(List<IMMessageInfoModel> messages) {
            for (IMMessageInfoModel message : messages) {
                onInstruct(message.getMsgInfo());
            }
        }
    };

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

    /** A call instruction: the state follows it and every listener hears of it. */
    void onInstruct(IIMBaseModel instruct) {
        List<CallListener> all = new ArrayList<>(listeners);
        if (instruct instanceof IMUserVocCallInstructModel) {
            IMUserVocCallInstructModel call = (IMUserVocCallInstructModel) instruct;
            callState = CallStateEnum.WAIT;
            targetId = call.getTeacherId();
            for (CallListener listener : all) {
                listener.onUserVocCall(call);
                listener.onCallIncoming();
            }
        } else if (instruct instanceof IMCallCreateInstuctModel) {
            for (CallListener listener : all) {
                listener.onCallCreate((IMCallCreateInstuctModel) instruct);
            }
        } else if (instruct instanceof IMVocConnectedModel) {
            callState = CallStateEnum.ING;
            callTime = 0;
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, 1000);
            for (CallListener listener : all) {
                listener.onVocConnected((IMVocConnectedModel) instruct);
                listener.onActiveChanged(true);
            }
        } else if (instruct instanceof IMUpVocInstruct) {
            handler.removeCallbacks(tick);
            for (CallListener listener : all) {
                listener.onUpVocInstruct((IMUpVocInstruct) instruct);
            }
        }
    }

    /**
     * The call with target (null: the running one) is over, as its up-voc instruction tells: the state returns
     * to INIT and every listener hears that the call ended.
     */
    public void handleUpVoc(FragmentActivity activity, LifecycleOwner owner, String target, Object extra,
                            Object callback) {
        if (target != null && !target.equals(targetId) || callState == CallStateEnum.INIT) {
            return;
        }
        handler.removeCallbacks(tick);
        callState = CallStateEnum.INIT;
        targetId = null;
        for (CallListener listener : new ArrayList<>(listeners)) {
            listener.onActiveChanged(false);
            listener.onCallEnded();
        }
    }

    /** Opens the running call's page again, with the arguments it was opened with (no new call). */
    public void resumeCall(FragmentActivity activity, LifecycleOwner owner) {
        CallService service = (CallService) RouterHelper.navigate("/calls/main");
        if (callState == CallStateEnum.ING && service != null) {
            service.resumeCallPage();
        }
    }

    void release() {
        handler.removeCallbacks(tick);
        listeners.clear();
    }
}
