// Stand-in for the analytics SDK's TDWrapper (property builder submitted as one record).
package com.analytics.tracker.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TDWrapper {
    private static final TDWrapper INSTANCE = new TDWrapper();
    /** Records submitted so far (read by tests). */
    public final List<Map<String, String>> submitted = new ArrayList<>();

    public static TDWrapper getInstance() {
        return INSTANCE;
    }

    public Builder builder() {
        return new Builder();
    }

    public class Builder {
        private final Map<String, String> values = new HashMap<>();

        public Builder put(String key, String value) {
            values.put(key, value);
            return this;
        }

        public Builder build() {
            return this;
        }

        public void submit() {
            submitted.add(values);
        }
    }
}
