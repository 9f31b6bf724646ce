package com.lanvovo.dashi.dailyactivity;

import androidx.fragment.app.FragmentActivity;

import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

/**
 * The home screen's daily activity entry: the floating view on the page; it shows while the page is resumed (once
 * a banner is loaded) and hides while it is paused.
 */
public class BannerController {

    private final DailyFloatView floatView = new DailyFloatView();

    public void init(FragmentActivity activity) {
        floatView.attach(activity);
    }

    public void resume() {
        floatView.showIfLoaded();
    }

    public void pause() {
        floatView.hide();
    }

    public void showBanner(BannerModel.Banner banner) {
        floatView.showBanner(banner);
    }
}
