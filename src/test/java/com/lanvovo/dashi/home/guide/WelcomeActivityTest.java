/*
 * Robolectric tests of WelcomeActivity against the local backend: with no session the splash
 * starts GuideActivity, also after an ingot_rate entry is removed, and with a cached ad it shows
 * the picture and a skip countdown. The backend starts before each test and is reset after it.
 * Navigation is checked through nextStarted, which alternates main-looper idling with real sleeps
 * because backend replies arrive on another thread. The ad tests first call cacheAd to set login
 * prefs and ad JSON, then write the returned picture file before building the activity.
 */
package com.lanvovo.dashi.home.guide;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.core.WelcomeAdStorage;
import com.talvavan.lingjidashi.base.lib.base.AppSettings;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.LocalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private Application app;

    @Before
    public void setUp() {
        // The teardown calls start() again and resets what it returns, so a change one test makes
        // to backend tables, such as the removed ingot_rate entry, does not carry into the next
        // test.
        LocalBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void resetBackend() throws Exception {
        LocalBackend.start().reset();
    }

    /** Lets time pass until the app starts an activity (the backend answers on another thread). */
    private Intent nextStarted() throws InterruptedException {
        // Each of up to 50 rounds advances the main looper by 200 ms of virtual time, then sleeps
        // 50 ms of real time so the backend thread can answer; that is at most 10 s virtual and
        // about 2.5 s real, and null means no activity was started.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void withoutASessionTheSplashMovesOnToTheGuide() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void whenTheVisitorModeRequestFailsTheSplashStillMovesOn() throws Exception {
        // Removes the first entry of the backend's ingot_rate table before launch; the splash must
        // still end at GuideActivity.
        LocalBackend.table("ingot_rate").remove(0);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A logged-in user whose last start cached an ad; returns the ad's picture file. */
    private File cacheAd() throws Exception {
        // A token, a uid and the guide-shown flag give the logged-in state the ad tests start
        // from.
        LoginPrefs.setToken("tok-10001");
        LoginPrefs.setUid("10001");
        LoginPrefs.setGuideShown(true);
        // Ad times are in seconds: start_time 60 s ago and end_time 3600 s ahead put now inside
        // the ad's window.
        long now = System.currentTimeMillis() / 1000;
        JSONObject ad = new JSONObject().put("cover", "https://img.app-host.example/files/welcome-ad.png")
                .put("show_time", 3).put("start_time", now - 60).put("end_time", now + 3600)
                .put("action", "110").put("action_content", "{}");
        AppSettings.setWelcomeAdData(ad.toString());
        // The returned file lies in WelcomeAdStorage's ad directory, which mkdirs creates when
        // missing, and is named after the last path segment of the cover URL; the caller writes
        // its content.
        File dir = WelcomeAdStorage.getAdDir(app);
        dir.mkdirs();
        return new File(dir, "welcome-ad.png");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAdSplashShowsTheCachedPicture() throws Exception {
        try (FileOutputStream out = new FileOutputStream(cacheAd())) {
            // An 8 by 6 PNG, so the width of 8 checked below identifies the decoded file.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ImageView image = welcome.findViewById(R.id.image);
        assertEquals(8, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aSessionWithACachedAdShowsTheAdCountdown() throws Exception {
        try (FileOutputStream out = new FileOutputStream(cacheAd())) {
            // Only one byte is written; this test reads just the skip countdown text, not the
            // picture.
            out.write(new byte[]{1});
        }

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView skip = welcome.findViewById(R.id.skip);
        // showTime 3 gives a 4 s countdown; its first tick comes at once with 3 s and some left.
        assertEquals("跳过 3", skip.getText().toString());
        // One second of virtual time moves the countdown one tick, from 3 to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("跳过 2", skip.getText().toString());
    }
}
