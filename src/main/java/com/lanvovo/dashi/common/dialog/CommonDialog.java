package com.lanvovo.dashi.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.lanvovo.dashi.fm.R;

import java.util.Calendar;

/**
 * The notices the FM home page shows a signed-in user: the first one once ever, the timed one at most once a
 * calendar day.
 */
public class CommonDialog {

    private static final String PREFS = "common_dialog";
    private static final String KEY_FIRST = "first_shown";
    private static final String KEY_TIMED_DAY = "timed_day";

    /** Shows the first notice unless it was shown before; true when it shows now. */
    public static boolean showFirstDialog(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (activity.isFinishing() || prefs.getBoolean(KEY_FIRST, false)) {
            return false;
        }
        prefs.edit().putBoolean(KEY_FIRST, true).apply();
        show(activity, R.string.fm_first_dialog_msg);
        return true;
    }

    /** Shows the timed notice unless it was shown on the day of now (ms); true when it shows now. */
    public static boolean showTimedDialog(long now, Activity activity) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        int day = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (activity.isFinishing() || prefs.getInt(KEY_TIMED_DAY, 0) == day) {
            return false;
        }
        prefs.edit().putInt(KEY_TIMED_DAY, day).apply();
        show(activity, R.string.fm_timed_dialog_msg);
        return true;
    }

    private static void show(Activity activity, int message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.fm_confirm, null)
                .show();
    }
}
