package oms.mmc.permissionsutil.lifecycle;

/**
 * Hears the lifecycle of a delegate fragment, from attach to destroy.
 */
public interface LifecycleObserver {

    void onAttach();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDetach();

    void onDestroy();
}
