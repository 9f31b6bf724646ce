/*
 * Builds and sends behaviour events: newEvent returns a fresh Builder, the builder collects an
 * event name and a string map, build turns the map into a JSONObject, and report hands the name
 * and properties to the SDK core reporter. The single INSTANCE is created when the class loads, so
 * getInstance returns the same object on every call.
 */
package tracking.sdk.core.event;

import org.json.JSONObject;

import java.util.Map;

/**
 * Builds behaviour events and reports them through the SDK's {@link com.jalravia.sdk.core.EventReporter}
 * (a JSON POST to the tracking backend).
 */
public class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public Builder newEvent() {
        return new Builder();
    }

    public static class Builder {
        private String eventName;
        private Map<String, String> properties;

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setProperties(Map<String, String> properties) {
            this.properties = properties;
            return this;
        }

        public Event build() {
            // A null map becomes an empty JSONObject instead of null, so report never hands the
            // core reporter null properties; the map's entries are read into the JSON when build
            // runs.
            return new Event(eventName, properties == null ? new JSONObject() : new JSONObject(properties));
        }
    }

    public static class Event {
        private final String eventName;
        private final JSONObject properties;

        Event(String eventName, JSONObject properties) {
            this.eventName = eventName;
            this.properties = properties;
        }

        public void report() {
            com.jalravia.sdk.core.EventReporter.getInstance().report(null, eventName, properties);
        }
    }
}
