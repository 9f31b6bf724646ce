/*
 * Tests two ad entry points without a real ad network. Heard records listener callbacks as
 * strings, and the first test uses it to check that InterstitialLoader reports a single failure
 * when shown with no ad. The other tests run ImagePopupAd against LocalBackend. One checks the
 * popup request's parameters and that no popup analytics event is sent; the other adds an ad row,
 * waits for the image download to start, destroys the ad, and checks that nothing is shown.
 */
package oms.mmc.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import backend.LocalBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;

import oms.mmc.adview.ads.OnAdLoadListener;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    static class Heard implements OnAdLoadListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onAdLoadFail() {
            events.add("fail");
        }

        @Override
        public void onAdShowSuccess() {
            events.add("shown");
        }

        @Override
        public void onAdShownAndClosed() {
            events.add("closed");
        }
    }

    @Test
    public void anInterstitialWithNoAdReportsTheFailureOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Heard heard = new Heard();
        InterstitialLoader loader = new InterstitialLoader();
        // load runs before onCreate attaches the activity, and show runs with no ad loaded. The
        // list must then hold exactly one fail entry, with no shown or closed entries.
        loader.load(heard, 3000);
        loader.onCreate(activity);
        loader.show();
        assertEquals(List.of("fail"), heard.events);
    }

    @Test
    public void thePopupAsksTheAdBackendWithTheAppsIdsAndShowsNothingWithoutAnAd() throws Exception {
        LocalBackend backend = LocalBackend.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImagePopupAd ad = new ImagePopupAd(activity);
        ad.init();
        ad.onCreate(activity);
        LocalBackend.Req sent = null;
        // Each round runs pending main-looper work, sleeps 20 ms for the network thread, and
        // rescans the received requests for the popup path. The 1500 rounds bound the wait.
        for (int i = 0; i < 1500 && sent == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            for (LocalBackend.Req r : backend.received()) {
                if (r.path.equals("/api/ad/popup")) sent = r;
            }
        }
        // A last sleep and looper run let the ad-less reply be handled before the check that no
        // popup event was logged.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertTrue(sent != null);
        // The request must carry the app key, the app id and the platform id as parameters.
        assertEquals("YOUR_APP_KEY", sent.param("appkey"));
        assertEquals("lingji_dashi_android", sent.param("appid"));
        assertEquals("android", sent.param("id"));
        assertTrue(!MobclickAgent.getEvents().contains("mmc_popup_ad"));
    }

    @After
    public void resetBackend() throws Exception {
        // Runs after each test, so that the popup_ads row added below does not reach later tests.
        LocalBackend.start().reset();
    }

    @Test
    public void leavingWhileTheAdImageDownloadsShowsNothing() throws Exception {
        LocalBackend backend = LocalBackend.start();
        JsonObject popup = new JsonObject();
        popup.addProperty("appid", "lingji_dashi_android");
        popup.addProperty("platform", "android");
        popup.addProperty("image_url", "https://api.example/files/welcome-ad.png");
        // The row's appid and platform match what the popup sends, so the backend answers with an
        // ad and the popup goes on to fetch the image from the backend's files path.
        LocalBackend.table("popup_ads").add(popup);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<LocalBackend.Req> earlier = backend.received(); // the latest 50, so a count of them would not do
        ImagePopupAd ad = new ImagePopupAd(activity);
        ad.init();
        ad.onCreate(activity);
        boolean downloading = false;
        for (int i = 0; i < 1500 && !downloading; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            for (LocalBackend.Req r : backend.received()) {
                // A request counts only if it was not already in the earlier snapshot, so an image
                // fetch left over from before does not end the wait.
                downloading |= r.path.equals("/files/welcome-ad.png") && !earlier.contains(r);
            }
        }
        assertTrue(downloading);
        // Destroying the ad while the download is in flight must keep the popup from showing,
        // checked again after half a second and a looper run.
        ad.onDestroy();
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertTrue(!MobclickAgent.getEvents().contains("mmc_popup_ad"));
    }
}
