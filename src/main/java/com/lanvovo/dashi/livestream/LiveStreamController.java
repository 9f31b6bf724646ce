package com.lanvovo.dashi.livestream;

/**
 * Lets a page that owns the audio (the call page) hold the audio engine while it lives: a registered page
 * keeps the engine's audio running, and unregistering pauses it.
 */
public class LiveStreamController {
    public static final int STATE_NONE = 0;
    public static final int STATE_CREATE = 1;
    public static final int STATE_RESUME = 2;

    private static final LiveStreamController INSTANCE = new LiveStreamController();

    private int state = STATE_NONE;

    public static LiveStreamController getInstance() {
        return INSTANCE;
    }

    public void register(int state) {
        this.state = state;
        LiveStreamManager.getInstance().getAVEngineService().resumeAudioModule();
    }

    public void unregister() {
        state = STATE_NONE;
        LiveStreamManager.getInstance().getAVEngineService().pauseAudioModule();
    }

    public int getState() {
        return state;
    }
}
