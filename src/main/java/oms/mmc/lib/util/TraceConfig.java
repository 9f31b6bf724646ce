/*
 * Holds the trace debug switch, which setDebug writes.
 */
package oms.mmc.lib.util;

/**
 * Trace switches.
 */
public class TraceConfig {

    private static boolean debug;

    public static void setDebug(boolean value) {
        debug = value;
    }
}
