package com.lanvovo.dashi.share.api;

/**
 * The login side of a ShareSession.
 */
public interface PlatformLogin {
}
