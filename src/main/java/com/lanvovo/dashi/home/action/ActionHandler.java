package com.lanvovo.dashi.home.action;

import android.content.Context;

import com.lanvovo.dashi.home.deeplink.DeepLinkHandler;

/**
 * Runs a server action (an ad, banner, popup or message tap): the action type and its content go to the deep-link
 * router.
 */
public class ActionHandler {

    public static void handleAction(Context context, String action, String actionContent) {
        if (action != null && !action.isEmpty()) {
            DeepLinkHandler.routeByType(context, action, actionContent);
        }
    }

    public static void onAction(Context context, String action, String actionContent) {
        handleAction(context, action, actionContent);
    }
}
