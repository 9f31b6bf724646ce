package oms.mmc.lib.util;

/**
 * Host names as they appear in a trace: "com.a.MainActivity@1f2e" becomes "[MainActivity]".
 */
public class TraceNames {

    public static String format(String name) {
        if (name == null) {
            return "[]";
        }
        int end = name.indexOf('@');
        if (end < 0) {
            end = name.indexOf('{');
        }
        String shortName = end < 0 ? name : name.substring(0, end);
        return "[" + shortName.substring(shortName.lastIndexOf('.') + 1) + "]";
    }
}
