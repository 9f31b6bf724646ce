/*
 * Keeps a small set of update-check values in the "mmc_update" file. putValue stores Booleans and
 * Integers as such and everything else as text, and getValue reads in the type of its default.
 */
package oms.mmc.version.update;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The update check's own preferences ("mmc_update"); getValue answers in the type of its default.
 */
public class UpdatePrefs {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mmc_update", Context.MODE_PRIVATE);
    }

    public static void putValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Long, Float and null all end up as text here; a null value is stored as "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object getValue(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = prefs(context);
        if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        }
        // A String or other default reads a string. A null default becomes "null", so a missing
        // key gives "null" rather than null. A value stored from a Long 5 reads back as the string
        // "5".
        return prefs.getString(key, String.valueOf(defaultValue));
    }
}
