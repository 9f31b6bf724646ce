package oms.mmc.adview.ads;

/**
 * Hears how an ad went: not loaded (or timed out), shown, shown and closed.
 */
public interface OnAdLoadListener {
    void onAdLoadFail();

    void onAdShowSuccess();

    void onAdShownAndClosed();
}
