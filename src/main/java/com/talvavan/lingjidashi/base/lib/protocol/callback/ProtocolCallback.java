package com.talvavan.lingjidashi.base.lib.protocol.callback;

/**
 * Hears that the user agreed to a protocol shown to them.
 */
public interface ProtocolCallback {
    void onAgreed();
}
