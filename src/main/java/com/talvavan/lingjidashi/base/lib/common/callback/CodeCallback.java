package com.talvavan.lingjidashi.base.lib.common.callback;

/** A dialog's result as a code (which button closed it). */
public interface CodeCallback {
    void onResult(int type);
}
