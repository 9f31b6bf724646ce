package com.talvavan.lingjidashi.base.lib;

/**
 * 点击工具。
 */
public class ClickUtils {

    /**
     * 防重复点击，同 {@link com.talvavan.lingjidashi.base.lib.listener.SafeClickListener}。
     */
    public abstract static class SafeClickListener extends com.talvavan.lingjidashi.base.lib.listener.SafeClickListener {
    }
}
