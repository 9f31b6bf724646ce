package com.talvavan.lingjidashi.base.lib.activity;

import com.talvavan.lingjidashi.base.lib.activitystack.ActivityStack;

/**
 * The app's activity stack under the name the login pages use: the same stack as ActivityStack.
 */
public class ActivityStackManager {

    public static ActivityStack getInstance() {
        return ActivityStack.getInstance();
    }
}
