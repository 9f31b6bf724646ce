/*
 * Keeps a process-wide, last-in-on-top stack of live activities, so other code can read the top
 * activity, find one by class and finish one, several or all of them. The single instance comes
 * from a lazily created holder class. The backing stack is created by the first addActivity call;
 * before that, getCurrentActivity, getLastActivity and findActivity return null and finishAll does
 * nothing. Finishing methods remove entries themselves, and removeActivity lets lifecycle code
 * drop entries for activities destroyed elsewhere.
 */
package com.talvavan.lingjidashi.base.lib.activitystack;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {
    /**
     * Stays null until the first addActivity call, so every reader has to tolerate a missing
     * stack.
     */
    private Stack<Activity> activityStack;

    public static ActivityStack getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * lastElement throws on an empty stack and the field dereference throws while it is null;
     * catching Exception turns both cases into a null result.
     */
    public Activity getCurrentActivity() {
        try {
            return activityStack.lastElement();
        } catch (Exception e) {
            return null;
        }
    }

    public Activity getLastActivity() {
        try {
            return activityStack.lastElement();
        } catch (Exception e) {
            return null;
        }
    }

    public Activity findActivity(Class<?> cls) {
        Iterator<Activity> iter;
        if (null != activityStack) {
            for(iter = activityStack.iterator(); iter.hasNext();) {
                Activity act = iter.next();
                if (act.getClass().equals(cls)) {
                    return act;
                }
            }
        }
        return null;
    }

    /**
     * The entry is removed before finish() is called, so a later destroy callback calling
     * removeActivity finds nothing left to remove.
     */
    public void finishActivity(Activity activity) {
        if (null != activity) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    private ActivityStack() {

    }

    /**
     * 结束指定class的Activity
     * @param cls Activity的class
     */
    @SuppressWarnings("rawtypes")
    public void finishActivity(Class<?> cls) {
        // Only the first match from the bottom, which is the oldest instance of that class, is
        // finished. The break also stops iteration right after finishActivity has removed an
        // element from the stack.
        Iterator iterator = activityStack.iterator();

        while(iterator.hasNext()) {
            Activity act = (Activity)iterator.next();
            if (act.getClass().equals(cls)) {
                finishActivity(act);
                break;
            }
        }

    }

    /**
     * 移除一个Activity
     */
    public void removeActivity(Activity activity) {
        if (null != activity) {
            activityStack.remove(activity);
        }

    }

    public void finishCurrentActivity() {
        try {
            Activity act = activityStack.lastElement();
            finishActivity(act);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static ActivityStack activityStack() {
        return getInstance();
    }

    public Activity getTopActivity() {
        return getCurrentActivity();
    }

    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public void finishAllActivities() {
        // finish() does not touch the stack, so indexing up to the saved size stays valid; the
        // clear at the end drops every entry at once.
        int size = activityStack.size();

        for(int i = 0; i < size; ++i) {
            if (null != activityStack.get(i)) {
                ((Activity)activityStack.get(i)).finish();
            }
        }

        activityStack.clear();
    }

    /** Finishes every activity in the stack (the app exits); nothing happens before the first one is added. */
    public void finishAll() {
        if (activityStack != null) {
            finishAllActivities();
        }
    }

    public void finishActivitiesAbove(Class<?> cls) {
        Activity act = getInstance().findActivity(cls);
        if (act == null) {
        }else {
            // Walks down from the top and finishes each activity until it reaches the topmost
            // instance of cls, which stays open. For example, with stack [A, B, C] and cls A, C is
            // finished, then B, then the loop stops at A. Each removal takes the current top, so
            // the next lower index is still in range.
            for(int i = activityStack.size() - 1; i >= 0; --i) {
                Activity stackAct = (Activity)activityStack.get(i);
                if (stackAct.getClass().equals(cls)) {
                    break;
                }

                this.finishActivity(stackAct);
            }

        }
    }

    public void exitApp(Context context) {
        // Any exception from finishing, such as the stack never having been created, is swallowed.
        try {
            this.finishAllActivities();
        } catch (Exception e) {
            return;
        }

    }

    /**
     * The holder class is only initialised on the first getInstance call, which gives lazy,
     * thread-safe creation of the single instance.
     */
    private static class SingletonHolder {
        private static final ActivityStack INSTANCE = new ActivityStack();
    }
}
