package com.talvavan.lingjidashi.base.lib.common.callback;

/**
 * Receives the state a request ended in (1 done, 0 not done).
 */
public interface StateCallback {
    void onState(int state);
}
