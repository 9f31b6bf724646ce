package com.talvavan.lingjidashi.base.lib.ui.listener;

/**
 * Hears that a call, or the step of it that was started, has ended.
 */
public interface CallEndListener {

    void onCallEnd();
}
