/*
 * Event hooks for a call's lifecycle: status updates, call creation, connection and incoming user
 * calls arrive as instruction models, while the elapsed time, end, incoming, active-state and
 * calling-check signals carry at most a plain value.
 */
package com.lanvovo.dashi.call.main.page.service;

import com.lanvovo.dashi.livestream.model.callinstruct.IMCallCreateInstuctModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUpVocInstruct;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMVocConnectedModel;

/** Call events that CallingService hands to the pages bound to it. */
public interface CallListener {

    void onUpVocInstruct(IMUpVocInstruct userUpModel);

    void onCallCreate(IMCallCreateInstuctModel model);

    void onCallTime(int time);

    void onVocConnected(IMVocConnectedModel model);

    void onCallEnded();

    void onCallIncoming();

    void onUserVocCall(IMUserVocCallInstructModel model);

    void onActiveChanged(boolean isActive);

    void onCallingCheck();
}
