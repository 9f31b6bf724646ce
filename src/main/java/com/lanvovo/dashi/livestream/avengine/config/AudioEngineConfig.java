package com.lanvovo.dashi.livestream.avengine.config;

import com.lanvovo.dashi.livestream.config.ZegoSdkConfig;

/**
 * The audio engine's set-up (its room and switches), as ZegoSdkConfig.
 */
public class AudioEngineConfig extends ZegoSdkConfig {
}
