/*
 * Gives callers a single entry point with addListener overloads for platform and AndroidX
 * activities and fragments. Each overload passes the host and the listener unchanged to
 * LifecycleHelper.install.
 */
package oms.mmc.lib.lifecycle;

import android.app.Activity;
import android.app.Fragment;

import androidx.fragment.app.FragmentActivity;

/**
 * Attaches a {@link LifecycleListener} to a host through {@link LifecycleHelper}.
 */
public class OMSLifecycleHelper {

    /**
     * This instance is created eagerly and holds no state.
     */
    private static final OMSLifecycleHelper INSTANCE = new OMSLifecycleHelper();

    public static OMSLifecycleHelper getInstance() {
        return INSTANCE;
    }

    public void addListener(Activity activity, LifecycleListener listener) {
        LifecycleHelper.getInstance().install(activity, listener);
    }

    /**
     * A FragmentActivity is also an Activity. The compiler picks this overload only when the
     * argument's declared type is FragmentActivity, so the install variant used depends on the
     * static type.
     */
    public void addListener(FragmentActivity activity, LifecycleListener listener) {
        LifecycleHelper.getInstance().install(activity, listener);
    }

    public void addListener(Fragment fragment, LifecycleListener listener) {
        LifecycleHelper.getInstance().install(fragment, listener);
    }

    public void addListener(androidx.fragment.app.Fragment fragment, LifecycleListener listener) {
        LifecycleHelper.getInstance().install(fragment, listener);
    }
}
