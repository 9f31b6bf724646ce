package com.app.component.manager;

import com.talvavan.lingjidashi.base.lib.activitystack.ActivityTracker;

/**
 * The app's components, set up at start, and whether the app is still launching (the splash sets it back to false
 * a second after it starts).
 */
public class ComponentManager {

    private static final ComponentManager INSTANCE = new ComponentManager();

    private final Components components = new Components();
    private volatile boolean launching = true;

    public static ComponentManager getInstance() {
        return INSTANCE;
    }

    public Components getComponents() {
        return components;
    }

    public boolean isLaunching() {
        return launching;
    }

    public void setLaunching(boolean launching) {
        this.launching = launching;
    }

    /** The components of the app. */
    public static class Components {
        private final UserComponent userComponent = new UserComponent();

        public UserComponent getUserComponent() {
            return userComponent;
        }
    }

    /** The user side: keeps the stack of the user's pages, which the session pages close and read. */
    public static class UserComponent {
        public void init() {
            ActivityTracker.getInstance();
        }
    }
}
