package com.lanvovo.dashi.livestream.engine.config;

/**
 * Hears that the audio engine finished its set-up.
 */
public interface InitCallback {
    void onInit(boolean success);
}
