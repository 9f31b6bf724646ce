/*
 * Keeps one shared playback state code, created lazily by the holder class on the first
 * getInstance call and starting at STATE_PLAYING; callers read and change it through getState and
 * setState.
 */
package com.lanvovo.dashi.livestream.audioengine;

/**
 * Audio Engine State
 */
public class AudioEngineState {
    public static final int STATE_PLAYING = 1000;

    public static final int STATE_PAUSED = 1001;

    public static final int STATE_STOPPED = 1002;

    private int state = STATE_PLAYING;

    private static final class SingletonHolder {
        private static final AudioEngineState INSTANCE = new AudioEngineState();
    }

    public static AudioEngineState getInstance() {
        return AudioEngineState.SingletonHolder.INSTANCE;
    }

    public int getState() {
        return state;
    }

    /**
     * Accepts any int; nothing limits it to the three STATE_ constants.
     */
    public void setState(int state) {
        this.state = state;
    }
}
