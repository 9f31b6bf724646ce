package oms.mmc.pay;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the step log of the last payment attempts (at most 20, newest last) in preferences
 * "mmc_pay_log", for support to read.
 */
public class PayLogger {

    private static final int MAX = 20;

    public static synchronized void record(Context context, String log) {
        SharedPreferences prefs = context.getSharedPreferences("mmc_pay_log", Context.MODE_PRIVATE);
        int next = prefs.getInt("next", 0);
        prefs.edit().putString("log_" + (next % MAX), log).putInt("next", next + 1).apply();
    }

    /**
     * The latest record, or "" before any.
     */
    public static synchronized String latest(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mmc_pay_log", Context.MODE_PRIVATE);
        int next = prefs.getInt("next", 0);
        return next == 0 ? "" : prefs.getString("log_" + ((next - 1) % MAX), "");
    }
}
