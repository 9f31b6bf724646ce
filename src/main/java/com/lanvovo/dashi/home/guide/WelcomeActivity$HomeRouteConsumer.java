/*
 * Receives the timer tick from goNextAfterDelay and chooses the next page. With a session, it
 * opens the guide if it hasn't been shown yet, otherwise the recommend home tab with
 * RouteCallback. Without a session, it marks the splash finished and hands off to goNextPage.
 */
package com.lanvovo.dashi.home.guide;

import com.lanvovo.dashi.service.home.HomeTypeEnum;
import com.talvavan.lingjidashi.base.lib.manager.UserStateManager;

import io.reactivex.functions.Consumer;

class WelcomeActivity$HomeRouteConsumer
implements Consumer<Long> {
    final WelcomeActivity activity;
    /**
     * This is true only when the ad image was tapped, and RouteCallback reads it to decide whether
     * to run the ad action.
     */
    final boolean fromClick;

    WelcomeActivity$HomeRouteConsumer(WelcomeActivity welcomeActivity, boolean bl) {
        this.activity = welcomeActivity;
        this.fromClick = bl;
    }

    @Override
    public void accept(Long l) throws Exception {
        if (this.activity.shouldShowAd()) {
            if (!UserStateManager.hasShownGuide()) {
                this.activity.goToGuide();
            }
            else {
                WelcomeActivity$HomeRouteConsumer$RouteCallback routeCallback = new WelcomeActivity$HomeRouteConsumer$RouteCallback(this);
                this.activity.homeService.routerHome(HomeTypeEnum.RECOMMEND, routeCallback);
            }
        } else {
            UserStateManager.setSplashFinished(true);
            this.activity.goNextPage();
        }
    }
}
