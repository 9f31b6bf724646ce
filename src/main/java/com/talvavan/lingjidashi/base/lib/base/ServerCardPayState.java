package com.talvavan.lingjidashi.base.lib.base;

/**
 * Whether the service card on screen has been paid.
 */
public class ServerCardPayState {
    private static boolean paid;

    public static void setPaid(boolean value) {
        paid = value;
    }

    public static boolean isPaid() {
        return paid;
    }
}
