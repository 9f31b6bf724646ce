package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The extra info a user publishes with an audio stream (JSON): whether the microphone is on.
 */
public class StreamExtraInfoModel implements Serializable {

    private boolean enableMic;

    public boolean isEnableMic() {
        return enableMic;
    }

    public void setEnableMic(boolean enableMic) {
        this.enableMic = enableMic;
    }
}
