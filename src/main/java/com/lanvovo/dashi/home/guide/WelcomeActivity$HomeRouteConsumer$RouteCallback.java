/*
 * Handles the result of the home route started from the splash. When the user clicked the ad and
 * an ad model is loaded, it runs the ad's action once home is reached. Reaching home or being
 * interrupted both call finishIfNotLoggedIn.
 */
package com.lanvovo.dashi.home.guide;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.lanvovo.dashi.home.action.ActionHandler;

class WelcomeActivity$HomeRouteConsumer$RouteCallback
extends NavCallback {
    final WelcomeActivity$HomeRouteConsumer consumer;

    WelcomeActivity$HomeRouteConsumer$RouteCallback(WelcomeActivity$HomeRouteConsumer homeRouteConsumer) {
        this.consumer = homeRouteConsumer;
    }

    @Override
    public void onArrival(Postcard postcard) {
        WelcomeActivity$HomeRouteConsumer homeRouteConsumer = this.consumer;
        // The ad action runs only on the click path, where fromClick is true; when the countdown
        // ends or skip is tapped, fromClick is false.
        if (homeRouteConsumer.fromClick && homeRouteConsumer.activity.adModel != null) {
            ActionHandler.handleAction(this.consumer.activity.getActivity(), this.consumer.activity.adModel.getAction(), this.consumer.activity.adModel.getActionContent());
        }
        this.consumer.activity.finishIfNotLoggedIn();
    }

    @Override
    public void onInterrupt(Postcard postcard) {
        super.onInterrupt(postcard);
        this.consumer.activity.finishIfNotLoggedIn();
    }
}
