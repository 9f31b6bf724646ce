/*
 * Opens the about screen through its router path and checks the version label. It then checks that
 * the agreement entry and the privacy entry each start LingJiWebActivity with a WebIntentParams
 * extra that carries the page URL.
 */
package com.torvarex.tz.self;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.home.web.LingJiWebActivity;
import com.torvarex.tz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import oms.mmc.web.WebIntentParams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelfActivityTest {

    @Test
    public void showsTheVersionAndOpensTheAgreementAndPrivacyPages() {
        ARouter.getInstance().build("/app_tzqs/self").navigation();
        // Navigation is only recorded on the application shadow. The intent is replayed to build
        // the activity, so the route's extras reach it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity self = Robolectric.buildActivity(SelfActivity.class, started).setup().get();
        assertEquals("V1.0.0", ((TextView) self.findViewById(R.id.version)).getText().toString());

        self.findViewById(R.id.agreeMent).performClick();
        // Each click's started intent is read right after that click, so the second read below
        // gets the privacy page's intent.
        Intent web = shadowOf(self).getNextStartedActivity();
        assertEquals(LingJiWebActivity.class.getName(), web.getComponent().getClassName());
        WebIntentParams params = (WebIntentParams) web.getSerializableExtra(LingJiWebActivity.EXTRA_PARAMS);
        assertEquals("https://m.app-host.example/agreement", params.getUrl());
        // The source tag travels in the same params object as the URL; it is checked only for the
        // agreement page.
        assertEquals("ljds", params.getSourceTag());

        self.findViewById(R.id.secret).performClick();
        params = (WebIntentParams) shadowOf(self).getNextStartedActivity().getSerializableExtra(LingJiWebActivity.EXTRA_PARAMS);
        // Only the path suffix is checked for the privacy page, so its host is not pinned by this
        // test.
        assertTrue(params.getUrl().endsWith("/privacy"));
    }
}
