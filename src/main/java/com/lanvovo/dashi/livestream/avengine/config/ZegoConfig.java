package com.lanvovo.dashi.livestream.avengine.config;

import com.lanvovo.dashi.livestream.config.ZegoSdkConfig;

/**
 * The Zego SDK set-up that initSdk takes, as ZegoSdkConfig.
 */
public class ZegoConfig extends ZegoSdkConfig {
}
