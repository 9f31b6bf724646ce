package com.talvavan.lingjidashi.base.lib.listener;

/**
 * Listeners of pay choices.
 */
public class PayCallbacks {

    /** The user's choice in a pay prompt (the caller gives each value its meaning). */
    public interface OnPayListener {
        void onPay(int type);
    }
}
