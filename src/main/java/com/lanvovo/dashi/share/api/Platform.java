package com.lanvovo.dashi.share.api;

/**
 * The platforms a share or an authorization can go to.
 */
public enum Platform {
    WE_CHAT,
    WE_CHAT_CIRCLE,
    QQ,
    QZONE
}
