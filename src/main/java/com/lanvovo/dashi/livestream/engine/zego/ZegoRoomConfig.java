package com.lanvovo.dashi.livestream.engine.zego;

import com.lanvovo.dashi.livestream.avengine.config.AudioEngineConfig;

/**
 * The room set-up that initRoomConfig takes, as AudioEngineConfig.
 */
public class ZegoRoomConfig extends AudioEngineConfig {
}
