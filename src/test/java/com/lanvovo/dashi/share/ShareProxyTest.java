/*
 * Sends shares through the ShareProxyImpl singleton with a callback that records each outcome in
 * order. The first share runs with the target package absent, the second after that package is
 * installed in the shadow package manager.
 */
package com.lanvovo.dashi.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.lanvovo.dashi.share.api.Platform;
import com.lanvovo.dashi.share.callback.SimpleShareCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareProxyTest {

    /**
     * Shared by every recorder made in a test, so index 0 is the first share and index 1 the
     * second.
     */
    private final List<String> outcomes = new ArrayList<>();

    private SimpleShareCallback recorder() {
        return new SimpleShareCallback() {
            @Override
            public void onSuccess(Platform platform) {
                outcomes.add("success " + platform);
            }

            @Override
            public void onError(Platform platform, Throwable t) {
                outcomes.add("error " + platform);
            }
        };
    }

    @Test
    public void sharesGoToTheInstalledPlatformAppOnly() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The package is not installed yet, so the share reports an error for WE_CHAT.
        ShareProxyImpl.getInstance().shareUrl(activity, "https://a.example/x", Platform.WE_CHAT, recorder());
        assertEquals("error WE_CHAT", outcomes.get(0));

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(wechat);
        // The circle platform targets the same package, which is now installed, so this share
        // succeeds.
        ShareProxyImpl.getInstance().shareWebPage(activity, "https://a.example/x", "t", "c", "", Platform.WE_CHAT_CIRCLE, recorder());
        assertEquals("success WE_CHAT_CIRCLE", outcomes.get(1));
        // The started intent names the package and carries the URL as EXTRA_TEXT.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("https://a.example/x", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
