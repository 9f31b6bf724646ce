package com.lanvovo.dashi.call.presenter;

import com.lanvovo.dashi.livestream.model.callinstruct.IMUpVocInstruct;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMVocConnectedModel;

/**
 * Callbacks for voice-call instructions. onCallEnd carries no model and only signals that the call
 * has ended.
 */
public interface VocInstructListener {

    void onUserVocCallReceived(IMUserVocCallInstructModel model);

    void onVocConnected(IMVocConnectedModel model);

    void onUpVocReceived(IMUpVocInstruct model);

    void onCallEnd();
}
