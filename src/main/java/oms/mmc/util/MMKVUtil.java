/*
 * Storage goes through one preferences file: put picks the editor method from the runtime type of
 * value, and get picks the matching getter from the type of defaultValue. A read therefore needs a
 * default of the same type as the value that was put. If the types differ, for example an Integer
 * put and a Long default, the platform getter throws ClassCastException.
 */
package oms.mmc.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Typed key-value storage for the youth mode and other SDK state, kept in the preferences file
 * "mmc_mmkv". get returns the stored value in the type of its default.
 */
public class MMKVUtil {

    private static SharedPreferences prefs(Context context) {
        // Goes through the application context, so an activity and a service calling here reach
        // the same "mmc_mmkv" file.
        return context.getApplicationContext().getSharedPreferences("mmc_mmkv", Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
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
        } else if (value instanceof Set) {
            // The cast is unchecked: the set's elements must be Strings for the preferences file
            // to store them.
            editor.putStringSet(key, (Set<String>) value);
        } else {
            // Any other type (a String, a Double, any object) is stored as its String.valueOf
            // text. A null value is stored as a null string, which the platform treats like
            // removing the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply updates the in-memory copy at once and writes to disk later, so a get right after
        // this sees the new value.
        editor.apply();
    }

    @SuppressWarnings("unchecked")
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
        } else if (defaultValue instanceof Set) {
            return prefs.getStringSet(key, (Set<String>) defaultValue);
        }
        // Here a String, null or other default reads a string, with the default turned into text.
        // For example, a Double default 1.5 on a missing key gives "1.5".
        return prefs.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }

    public static boolean containsKey(Context context, String key) {
        return prefs(context).contains(key);
    }
}
