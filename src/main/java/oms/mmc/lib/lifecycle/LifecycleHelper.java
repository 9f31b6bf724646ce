/*
 * Attaches observers to the lifecycle of an activity or fragment by keeping one listener fragment
 * with no view, tagged "LifeListenFragment", in the host's fragment manager and hanging a
 * LifecycleDispatcher on it. Each install overload checks the thread, finds or adds the listener
 * fragment through the matching manager (framework or AndroidX, activity or child), then gets or
 * creates the fragment's dispatcher and adds the observer to it. The framework and AndroidX paths
 * run side by side with separate fragment types but the same tag and dispatcher class. The one
 * shared instance comes from getInstance.
 */
package oms.mmc.lib.lifecycle;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Build;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

public class LifecycleHelper {


    /**
     * The holder class is initialized by the JVM on first access, so the single instance is
     * created lazily and only once.
     */
    public static LifecycleHelper getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static LifecycleHelper INSTANCE = new LifecycleHelper();
    }

    private LifecycleHelper() {
    }

    private static final String FRAGMENT_TAG = "LifeListenFragment";

    /**
     * Does nothing when called off the main thread. Any exception from lookup or registration,
     * including a ClassCastException when the tag belongs to a fragment of another type, is
     * printed and swallowed, and the observer is then not added.
     */
    public void install(@NonNull Activity activity, @NonNull LifecycleObserver observer) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        try {
            LifeListenFragment fragment = getFragment(activity);
            LifecycleDispatcher dispatcher = getDispatcher(fragment);
            dispatcher.addObserver(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void install(@NonNull FragmentActivity activity, @NonNull LifecycleObserver observer) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        try {
            LifeListenSupportFragment fragment = getSupportFragment(activity);
            LifecycleDispatcher dispatcher = getDispatcher(fragment);
            dispatcher.addObserver(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void install(@NonNull Fragment fragment, @NonNull LifecycleObserver observer) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        try {
            // Below API 17 getFragment returns null, so getDispatcher throws and the catch below
            // runs without adding the observer.
            LifeListenFragment childFragment = getFragment(fragment);
            LifecycleDispatcher dispatcher = getDispatcher(childFragment);
            dispatcher.addObserver(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void install(@NonNull androidx.fragment.app.Fragment fragment, @NonNull LifecycleObserver observer) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        try {
            LifeListenSupportFragment childFragment = getSupportFragment(fragment);
            LifecycleDispatcher dispatcher = getDispatcher(childFragment);
            dispatcher.addObserver(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the dispatcher already on the fragment, so observers from earlier installs on the
     * same host stay registered; only the first call for a host creates one.
     */
    private LifecycleDispatcher getDispatcher(LifeListenFragment fragment) {
        LifecycleDispatcher dispatcher = fragment.getDispatcher();
        if (dispatcher == null) {
            dispatcher = new LifecycleDispatcher();
        }
        fragment.setDispatcher(dispatcher);
        return dispatcher;
    }

    private LifecycleDispatcher getDispatcher(LifeListenSupportFragment fragment) {
        LifecycleDispatcher dispatcher = fragment.getDispatcher();
        if (dispatcher == null) {
            dispatcher = new LifecycleDispatcher();
        }
        fragment.setDispatcher(dispatcher);
        return dispatcher;
    }

    public LifeListenFragment getFragment(@NonNull Activity activity) {
        return getFragmentFromManager(activity.getFragmentManager());
    }

    public LifeListenSupportFragment getSupportFragment(@NonNull FragmentActivity activity) {
        return getSupportFragmentFromManager(activity.getSupportFragmentManager());
    }

    public LifeListenFragment getFragment(@NonNull Fragment fragment) {
        // Child fragment managers exist only from API 17 on, so older devices get null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return getFragmentFromManager(fragment.getChildFragmentManager());
        }
        return null;
    }

    public LifeListenSupportFragment getSupportFragment(@NonNull androidx.fragment.app.Fragment fragment) {
        return getSupportFragmentFromManager(fragment.getChildFragmentManager());
    }


    /**
     * Returns the listener fragment already registered under the tag, or adds a new one.
     * commitAllowingStateLoss lets the add go through even after the host has saved its state.
     */
    private LifeListenFragment getFragmentFromManager(FragmentManager manager) {
        LifeListenFragment fragment = (LifeListenFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new LifeListenFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        return fragment;
    }

    private LifeListenSupportFragment getSupportFragmentFromManager(androidx.fragment.app.FragmentManager manager) {
        LifeListenSupportFragment fragment = (LifeListenSupportFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new LifeListenSupportFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        return fragment;
    }
}
