package com.jalravia.sdk.core.base;

import com.jalravia.sdk.core.EventReporter;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A behaviour event: a name ("$StartApp", "$Pay", ...) and its parameters in the order they were
 * added. {@link #execute} reports it to the tracking backend.
 */
public abstract class BaseTask {

    private String taskName;
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    protected void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    protected void addParam(String key, String value) {
        params.put(key, value);
    }

    public String getTaskName() {
        return taskName;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * Reports the event to the default tracking address.
     */
    public void execute() {
        EventReporter.getInstance().report(null, taskName, new JSONObject(params));
    }
}
