// Stand-in for the maker's wrapper of the AdsMogo interstitial SDK (oms.mmc.adview.utils), an ad service that
// can't be had: it never has an ad, so every load reports onLoadFail and show() shows nothing.
package oms.mmc.adview.utils;

import android.app.Activity;

public class AdsMogoInterstitialHelper {

    /**
     * Hears the interstitial: shown, closed, or not loaded.
     */
    public interface MogoFinishedListener {
        void onShown();

        void onClosed();

        void onLoadFail();
    }

    private static final AdsMogoInterstitialHelper INSTANCE = new AdsMogoInterstitialHelper();
    private MogoFinishedListener listener;

    public static AdsMogoInterstitialHelper getInstance() {
        return INSTANCE;
    }

    public void setMogoAdInitListener(MogoFinishedListener listener) {
        this.listener = listener;
    }

    /** Asks for an ad for the activity; there is none. */
    public void onCreate(Activity activity) {
        if (listener != null) {
            listener.onLoadFail();
        }
    }

    public void changeActivity(Activity activity) {
    }

    public void show() {
    }

    public void cancel() {
    }

    public void removeAllAds() {
        listener = null;
    }
}
