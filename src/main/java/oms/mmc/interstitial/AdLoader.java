package oms.mmc.interstitial;

import android.app.Activity;

import oms.mmc.adview.ads.OnAdLoadListener;

/**
 * An ad that is prepared (init / load), shown on an activity (onCreate) and released (onDestroy).
 */
public interface AdLoader {
    void init();

    void load(OnAdLoadListener listener, int timeout);

    void onCreate(Activity activity);

    void onDestroy();
}
