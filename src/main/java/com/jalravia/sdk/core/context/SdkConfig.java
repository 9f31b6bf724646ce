package com.jalravia.sdk.core.context;

/**
 * Settings of the behaviour-tracking SDK.
 */
public class SdkConfig {

    private static final SdkConfig INSTANCE = new SdkConfig();

    /**
     * Debug mode: each built event is logged.
     */
    public boolean debug;
    /**
     * Where events without their own address are sent.
     */
    public String reportUrl = "https://tracking.jalravia.example/api/event";

    public static SdkConfig getInstance() {
        return INSTANCE;
    }
}
