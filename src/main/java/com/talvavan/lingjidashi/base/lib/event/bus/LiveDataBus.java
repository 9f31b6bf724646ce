package com.talvavan.lingjidashi.base.lib.event.bus;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide values by key, as LiveData: a page observes a key (with its lifecycle) and hears what is posted under
 * it.
 */
public class LiveDataBus {

    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, MutableLiveData<Object>> channels = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    /** The LiveData of the key. */
    public synchronized MutableLiveData<Object> with(String key) {
        MutableLiveData<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new MutableLiveData<>();
            channels.put(key, channel);
        }
        return channel;
    }

    /** Posts the value under the key (from any thread). */
    public void post(String key, Object value) {
        with(key).postValue(value);
    }
}
