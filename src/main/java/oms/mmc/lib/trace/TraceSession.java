/*
 * Builds the text of one trace: each with method appends a formatted name to the buffer and
 * returns a new TraceBuilder bound to this session. For Activity and fragment arguments the name
 * is the object's toString(), and a lifecycle listener is added so that on destroy the same name
 * is put into the shared TraceTags. Calling several with methods on one session joins their names
 * in call order.
 */
package oms.mmc.lib.trace;

import android.app.Activity;
import android.app.Fragment;

import androidx.fragment.app.FragmentActivity;

import oms.mmc.lib.lifecycle.LifecycleListener;
import oms.mmc.lib.lifecycle.OMSLifecycleHelper;
import oms.mmc.lib.util.TraceNames;

public class TraceSession {
    /**
     * Only grows, with one append per with call; getText returns its text so far.
     */
    private StringBuilder buffer = new StringBuilder();

    public String getText() {
        return buffer.toString();
    }

    public TraceBuilder builder() {
        // Each call returns a fresh builder, but all of them share this session.
        return new TraceBuilder(this);
    }

    public TraceBuilder withActivity(Activity activity) {
        // Held in a local so the destroy callback puts exactly the string recorded now.
        String name = activity.toString();
        buffer.append(TraceNames.format(name));
        OMSLifecycleHelper.getInstance().addListener(activity, new LifecycleListener() {
            @Override
            public void onDestroy() {
                // The super call keeps whatever the base listener does on destroy.
                super.onDestroy();
                TraceTags.get().put((Object) name);
            }
        });

        return builder();
    }

    public TraceBuilder withFragmentActivity(FragmentActivity fragment) {
        String name = fragment.toString();
        buffer.append(TraceNames.format(name));

        OMSLifecycleHelper.getInstance().addListener(fragment, new LifecycleListener() {
            @Override
            public void onDestroy() {
                super.onDestroy();
                TraceTags.get().put((Object) name);
            }
        });
        return builder();
    }

    public TraceBuilder withFragment(Fragment fragment) {
        String name = fragment.toString();
        buffer.append(TraceNames.format(name));

        OMSLifecycleHelper.getInstance().addListener(fragment, new LifecycleListener() {
            @Override
            public void onDestroy() {
                super.onDestroy();
                TraceTags.get().put((Object) name);
            }
        });
        return builder();
    }

    public TraceBuilder withAndroidxFragment(androidx.fragment.app.Fragment fragment) {
        String name = fragment.toString();
        buffer.append(TraceNames.format(name));

        OMSLifecycleHelper.getInstance().addListener(fragment, new LifecycleListener() {
            @Override
            public void onDestroy() {
                super.onDestroy();
                TraceTags.get().put((Object) name);
            }
        });
        return builder();
    }

    public TraceBuilder withName(String name) {
        // Unlike the other with methods, no listener is added here, so nothing reaches TraceTags
        // on destroy.
        buffer.append(TraceNames.format(name));
        return builder();
    }
}
