/*
 * Requests the ads of the home banner place and parses the reply's "data" array into banners with
 * Gson. It offers them to the listener in order, stopping at the first one the listener accepts. A
 * reply without a data array, or a failed request that reaches the empty error handler, ends
 * without calling the listener.
 */
package com.lanvovo.dashi.home.banner;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.home.core.HomeApi;
import com.lanvovo.dashi.service.base.AdSourceEnum;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The home screen's activity banners: the running ones of the place "home_banner", offered to the listener one by
 * one until it takes one.
 */
public class AdCacheManager {

    /**
     * This tag is passed to the ad fetch along with the place.
     */
    private static final String TAG = "AdCacheManager";

    public void showBanners(FragmentActivity activity, BannerHelper.OnBannerClickListener listener) {
        HomeApi.fetchSplashAd(activity, TAG, AdSourceEnum.HOME_BANNER)
                .compose(RxSchedulers.ioToMain())
                .subscribe(json -> {
                    JSONObject reply = new JSONObject(json);
                    // optJSONArray gives null when "data" is missing or is not an array, so such a
                    // reply returns before any parsing.
                    JSONArray data = reply.optJSONArray("data");
                    if (data == null) {
                        return;
                    }
                    List<BannerModel.Banner> banners = GsonUtils.fromJson(data.toString(),
                            new TypeToken<List<BannerModel.Banner>>() { }.getType());
                    for (BannerModel.Banner banner : banners) {
                        // A true return means the listener took the banner; for example, with
                        // three banners where the second returns true, the third is never offered.
                        if (listener.onBannerClick(banner)) {
                            return;
                        }
                    }
                }, error -> { });
    }
}
