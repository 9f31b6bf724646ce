/*
 * Builds a page-view log from the activity lifecycle. Only onActivityResumed acts: it appends a
 * JSON line with the activity's class name and the current time to the log string kept in
 * DataPickCacheStore. The other callbacks do nothing.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import app.context.TrackingConfig;
import app.storage.DataPickCacheStore;

/**
 * Records each page the user opens: while tracking is enabled, every resumed activity adds a line
 * {"page": class name, "time": ms} to the tracking log string in {@link DataPickCacheStore}.
 */
public class Callbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityResumed(Activity activity) {
        // Records nothing while TrackingConfig reports tracking as disabled.
        if (!TrackingConfig.instance().isEnabled()) {
            return;
        }
        JSONObject line = new JSONObject();
        try {
            line.put("page", activity.getClass().getName());
            line.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            // A line that cannot be built is dropped, not stored half-filled.
            return;
        }
        DataPickCacheStore store = DataPickCacheStore.instance();
        String log = store.getLogStr();
        // Lines are joined by newlines, and the first one goes in without a separator: an empty
        // log becomes {"page":…}, and the next resume adds "\n{…}".
        store.setLogStr(log.isEmpty() ? line.toString() : log + "\n" + line);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
