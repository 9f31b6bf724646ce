package com.lanvovo.dashi.livestream.engine.config;

import com.lanvovo.dashi.livestream.config.ZegoSdkConfig;

/**
 * The set-up that loadSdkConfig takes, as ZegoSdkConfig.
 */
public class SdkConfigParam extends ZegoSdkConfig {
}
