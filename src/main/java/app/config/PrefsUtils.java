/*
 * Reads and writes single values in the private preferences file "mmc_prefs", choosing the typed
 * getter or putter from the runtime class of the default or of the value.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values of the SDK's preferences file "mmc_prefs"; get answers in the type of its default.
 */
public class PrefsUtils {

    /**
     * Always goes through the application context, whatever context the caller passes in.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("mmc_prefs", Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = prefs(context);
        if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        }
        // Any other default, such as a String or a Double, is read as text: a default of 2.5d
        // becomes "2.5", and a null default gives null when the key is missing.
        return prefs.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Values of any other type are stored as their String.valueOf text, so reading them
            // back needs a String default.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply writes to disk in the background, but a get right after it already sees the new
        // value.
        editor.apply();
    }
}
