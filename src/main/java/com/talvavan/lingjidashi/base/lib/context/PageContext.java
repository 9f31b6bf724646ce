package com.talvavan.lingjidashi.base.lib.context;

import android.app.Activity;

import com.talvavan.lingjidashi.base.lib.activitystack.ActivityStack;

/**
 * The page a user action happens on (the activity on top), for statistics.
 */
public class PageContext {

    private final Activity activity;

    public PageContext(Activity activity) {
        this.activity = activity;
    }

    /** The page now on top (its activity may be null before any page is shown). */
    public static PageContext current() {
        return new PageContext(ActivityStack.getInstance().getCurrentActivity());
    }

    public Activity getActivity() {
        return activity;
    }

    /** The page's name: its activity's class name, empty without one. */
    public String getPageName() {
        return activity == null ? "" : activity.getClass().getSimpleName();
    }
}
