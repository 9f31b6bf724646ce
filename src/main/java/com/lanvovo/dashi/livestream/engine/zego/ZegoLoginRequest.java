package com.lanvovo.dashi.livestream.engine.zego;

import com.lanvovo.dashi.livestream.config.ZegoSdkConfig;

/**
 * The room login that loginZegoSdk takes, as ZegoSdkConfig.
 */
public class ZegoLoginRequest extends ZegoSdkConfig {
}
