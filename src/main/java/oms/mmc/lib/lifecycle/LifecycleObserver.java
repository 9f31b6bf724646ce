package oms.mmc.lib.lifecycle;

import android.os.Bundle;

/**
 * Hears the lifecycle of the host that {@link LifecycleHelper#install} attached it to.
 */
public interface LifecycleObserver {

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onSaveInstanceState(Bundle outState);

    void onDestroy();
}
