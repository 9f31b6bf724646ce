package com.talvavan.lingjidashi.base.lib;

import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;

/**
 * Click helpers.
 */
public final class ClickHelper {

    private ClickHelper() {
    }

    /** A click listener that drops repeated clicks (see SafeClickListener). */
    public abstract static class OnClickListener extends SafeClickListener {
    }
}
