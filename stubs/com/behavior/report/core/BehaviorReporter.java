/*
 * Built events share the builder's map, so params added after build() still appear in report();
 * params log in insertion order.
 */
package com.behavior.report.core;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the behaviour-report SDK (not served): builds a named event with string parameters
 * and reports it to the log.
 */
public class BehaviorReporter {

    public static Builder newEvent() {
        return new Builder();
    }

    public static class Builder {
        private String event;
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder event(String event) {
            this.event = event;
            return this;
        }

        public Builder param(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Event build() {
            return new Event(event, params);
        }
    }

    public static class Event {
        private final String name;
        private final Map<String, String> params;

        Event(String name, Map<String, String> params) {
            this.name = name;
            this.params = params;
        }

        public void report() {
            Log.i("BehaviorReporter", name + " " + params);
        }
    }
}
