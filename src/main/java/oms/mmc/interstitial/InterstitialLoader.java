/*
 * Adapts an interstitial helper singleton to the AdLoader interface and forwards its callbacks to
 * an OnAdLoadListener, with an optional timeout. load stores the listener, builds the timer and
 * calls init, which registers this object with the helper; onCreate then starts the timer and
 * hands the activity to the helper. Whichever comes first wins: the timer sets timedOut, reports
 * failure and cancels the helper, after which callbacks and show are suppressed, while any helper
 * callback cancels the timer.
 */
package oms.mmc.interstitial;

import android.app.Activity;
import android.os.CountDownTimer;

import oms.mmc.adview.ads.OnAdLoadListener;
import oms.mmc.adview.utils.AdsMogoInterstitialHelper;

public class InterstitialLoader implements AdsMogoInterstitialHelper.MogoFinishedListener, AdLoader
{
    /**
     * Once set by the timer, it stays true for this object's lifetime.
     */
    private boolean timedOut;
    private OnAdLoadListener listener;
    private AdsMogoInterstitialHelper helper;
    private CountDownTimer timer;

    @Override
    public void onDestroy()
    {
        // Requires init or load to have set helper first, as does onCreate.
        helper.removeAllAds();
    }

    @Override
    public void onCreate(Activity activity)
    {
        CountDownTimer timer = this.timer;
        if (timer != null) {
            timer.start();
        }
        this.helper.onCreate(activity);
    }

    @Override
    public void init()
    {
        helper = AdsMogoInterstitialHelper.getInstance();
        helper.setMogoAdInitListener(this);
    }

    @Override
    public void load(OnAdLoadListener listener, int timeout)
    {
        this.listener = listener;
        startTimeout(timeout);
        init();
    }

    private void startTimeout(int timeout)
    {
        // A zero or negative timeout creates no timer, so only the helper's callbacks report
        // results.
        if (timeout <= 0) {
            return;
        }

        // Reports a failed load and cancels the helper once the timeout has passed
        timer = new CountDownTimer(timeout, timeout / 10)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
            }

            @Override
            public void onFinish()
            {
                timedOut = true;
                if (listener != null) {
                    listener.onAdLoadFail();
                }
                helper.cancel();
            }
        };
    }

    public void onClosed()
    {
        if (timer != null) {
            timer.cancel();
        }
        if (listener != null && !timedOut) {
            listener.onAdShownAndClosed();
        }
    }

    public void onShown()
    {
        if (timer != null) {
            timer.cancel();
        }

        if (listener != null && !timedOut) {
            listener.onAdShowSuccess();
        }
    }

    public void onLoadFail()
    {
        if (timer != null) {
            timer.cancel();
        }
        if (listener != null && !timedOut) {
            listener.onAdLoadFail();
        }
    }

    public void show()
    {
        if (helper != null && !timedOut) {
            helper.show();
        }
    }

    public void changeActivity(Activity activity)
    {
        this.helper.changeActivity(activity);
    }
}
