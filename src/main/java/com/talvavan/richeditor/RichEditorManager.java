/*
 * One instance, made when the class loads, holds a DebugConfig that stays null until
 * setDebugConfig is called, so getDebugConfig returns null before that.
 */
package com.talvavan.richeditor;

/**
 * Editor-wide settings: with a debug config, WebView contents debugging follows its flag.
 */
public class RichEditorManager {
    private static final RichEditorManager INSTANCE = new RichEditorManager();
    private DebugConfig debugConfig;

    public static RichEditorManager getInstance() {
        return INSTANCE;
    }

    public DebugConfig getDebugConfig() {
        return debugConfig;
    }

    public void setDebugConfig(DebugConfig debugConfig) {
        this.debugConfig = debugConfig;
    }

    public static class DebugConfig {
        /**
         * Fixed at construction; changing it takes a new config.
         */
        private final boolean debug;

        public DebugConfig(boolean debug) {
            this.debug = debug;
        }

        public boolean isDebug() {
            return debug;
        }
    }
}
