/*
 * Checks class names against two fixed activity names, either for the activity at the top of the
 * shared ActivityStack or for a name the caller passes in.
 */
package com.lanvovo.dashi.service.navigation;

import android.app.Activity;

import com.talvavan.lingjidashi.base.lib.activitystack.ActivityStack;

/**
 * Description: 用来判断关键Activity是否在栈顶
 */
public class ActivityChecker {

    /**
     * These fields are public and not final, so any code can reassign them and change what every
     * check below matches.
     */
    public static String callActivityName = "com.lanvovo.dashi.call.CallActivity";
    public static String liveRoomActivityName = "com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity";

    public static boolean isCallActivityOnTop() {
        Activity topActivity = ActivityStack.activityStack().getTopActivity();
        // An empty stack (null top) gives false. Matching uses getClass().getName(), so a subclass
        // of the named activity does not match.
        if (topActivity != null && topActivity.getClass().getName().equals(callActivityName)) {
            return true;
        }
        return false;
    }

    public static boolean isLiveRoomActivityOnTop() {
        Activity topActivity = ActivityStack.activityStack().getTopActivity();
        if (topActivity != null && topActivity.getClass().getName().equals(liveRoomActivityName)) {
            return true;
        }
        return false;
    }

    public static boolean isCallActivityName(String activityName) {
        // Calling equals on the field rather than on the argument means a null argument returns
        // false.
        if (callActivityName.equals(activityName)) {
            return true;
        }
        return false;
    }

    public static boolean isLiveRoomActivityName(String activityName) {
        if (liveRoomActivityName.equals(activityName)) {
            return true;
        }
        return false;
    }
}
