package com.lanvovo.dashi.service.call;

import androidx.fragment.app.FragmentActivity;

/** Opens the voice call with a teacher; hands on to CallNavigator. */
public class CallRouter {

    public static void startCall(FragmentActivity activity, String targetId) {
        CallNavigator.startCallPage(activity, targetId);
    }
}
