/*
 * Connects the shared ActivityStack to the application's lifecycle events so that it fills itself.
 * Each activity that is created is pushed and each one destroyed is removed. The read methods pass
 * through to the stack. The callbacks are registered once, when the singleton is first requested,
 * so activities created before that point are never recorded.
 */
package com.talvavan.lingjidashi.base.lib.activitystack;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;

import java.util.LinkedList;

public class ActivityTracker {
    private ActivityStack activityStack;

    private static final class SingletonHolder {
        private static final ActivityTracker INSTANCE = new ActivityTracker();
    }

    public static ActivityTracker getInstance() {
        return getTrackerInstance();
    }

    public static ActivityTracker getTrackerInstance() {
        return ActivityTracker.SingletonHolder.INSTANCE;
    }

    /**
     * Fetches the shared stack on first use; the other methods call it first so the field is set
     * before they dereference it.
     */
    private ActivityStack getActivityStack() {
        if (this.activityStack == null) {
            this.activityStack = ActivityStack.getInstance();
        }

        return this.activityStack;
    }

    public Activity getCurrentActivity() {
        this.getActivityStack();
        return this.activityStack.getCurrentActivity();
    }

    public Activity getTopActivity() {
        return getCurrentActivity();
    }

    public Activity getLastActivity() {
        this.getActivityStack();
        return this.activityStack.getLastActivity();
    }

    /**
     * Requires AppContextProvider to already hold the application when the tracker is first
     * requested, because registration happens inside this constructor.
     */
    private ActivityTracker() {
        this.getActivityStack();
        // 跟踪应用内Activity的创建与销毁
        AppContextProvider.getAppContext().getApplication().registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@Nullable Activity activity, @Nullable Bundle savedInstanceState) {
                super.onActivityCreated(activity, savedInstanceState);
                ActivityTracker.this.activityStack.addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(@Nullable Activity activity) {
                super.onActivityDestroyed(activity);
                ActivityTracker.this.activityStack.removeActivity(activity);
            }
        });
    }

    public Activity findActivity(Class<?> cls) {
        this.getActivityStack();
        return this.activityStack.findActivity(cls);
    }

    /**
     * Returns a copy ordered from bottom to top, so changes the caller makes to the list do not
     * affect the tracked stack.
     */
    public LinkedList<Activity> getActivities() {
        return new LinkedList<>(this.activityStack.getActivityStack());
    }
}
