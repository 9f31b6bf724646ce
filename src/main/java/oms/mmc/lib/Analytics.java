/*
 * Static entry point for tracing: each create overload makes a new TraceSession, records the given
 * Activity, fragment or name in it, and returns that session's TraceBuilder. setTag and clearTag
 * write to the shared TraceTags holder, and setDebug passes through to TraceConfig.
 */
package oms.mmc.lib;

import android.app.Activity;
import android.app.Fragment;

import androidx.fragment.app.FragmentActivity;

import oms.mmc.lib.trace.TraceBuilder;
import oms.mmc.lib.trace.TraceSession;
import oms.mmc.lib.trace.TraceTags;
import oms.mmc.lib.util.TraceConfig;

public class Analytics {
    private static String TAG = "Flora";

    public static TraceBuilder create() {
        // Nothing is recorded, so this session's text stays empty.
        return new TraceSession()
                .builder();
    }

    public static TraceBuilder create(Activity a) {
        return new TraceSession()
                .withActivity(a);
    }

    public static TraceBuilder create(String name) {
        return new TraceSession()
                .withName(name);
    }

    public static TraceBuilder create(FragmentActivity fragment) {
        return new TraceSession()
                .withFragmentActivity(fragment);
    }

    public static TraceBuilder create(Fragment fragment) {
        return new TraceSession()
                .withFragment(fragment);
    }

    public static TraceBuilder create(androidx.fragment.app.Fragment fragment) {
        return new TraceSession()
                .withAndroidxFragment(fragment);
    }

    public static void clearTag() {
        // The Object cast fixes which put overload receives the null.
        TraceTags.get()
                .put((Object) null);
    }

    public static void setTag(String tag) {
        TraceTags.get()
                .put((Object) tag);
    }

    public static void setDebug(boolean debug) {
        TraceConfig.setDebug(debug);
    }
}
