/*
 * Process-wide singleton that owns one AVEngineService. The engine is built eagerly as a
 * ZegoAudioEngine wrapped in AudioRoomEngineWrapper, with null as the wrapper's second argument.
 */
package com.lanvovo.dashi.livestream;

import com.lanvovo.dashi.livestream.audioengine.AVEngineService;
import com.lanvovo.dashi.livestream.audioengine.AudioRoomEngineWrapper;
import com.lanvovo.dashi.livestream.audioengine.ZegoAudioEngine;

/**
 * Holds the app's one audio engine: the Zego engine inside the standard decorator chain.
 */
public class LiveStreamManager {
    private static final LiveStreamManager INSTANCE = new LiveStreamManager();

    private final AVEngineService engineService = new AudioRoomEngineWrapper(new ZegoAudioEngine(), null);

    public static LiveStreamManager getInstance() {
        return INSTANCE;
    }

    public AVEngineService getAVEngineService() {
        return engineService;
    }

    /**
     * Returns the same instance as getAVEngineService; the two getters differ only in spelling.
     */
    public AVEngineService getAvEngineService() {
        return engineService;
    }
}
