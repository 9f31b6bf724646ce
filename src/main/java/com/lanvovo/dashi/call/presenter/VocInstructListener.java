/*
 * Receives incoming voice call instructions. The user call, connected and status update callbacks
 * have empty defaults, so onCallEnd is the only method an implementer must provide.
 */
package com.lanvovo.dashi.call.presenter;

import com.lanvovo.dashi.livestream.model.callinstruct.IMUpVocInstruct;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMVocConnectedModel;

public interface VocInstructListener {

    default void onUserVocCallReceived(IMUserVocCallInstructModel model) {
    }

    default void onVocConnected(IMVocConnectedModel model) {
    }

    default void onUpVocReceived(IMUpVocInstruct model) {
    }

    void onCallEnd();
}
