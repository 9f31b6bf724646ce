/*
 * Opens a URL with a VIEW intent from an activity.
 */
package oms.mmc.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a web address in the browser.
 */
public class WebLauncher {

    public static void openUrl(Activity activity, String url) {
        // A null activity or URL does nothing.
        if (activity == null || url == null) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            // When no installed app handles the URL, the failure is logged rather than thrown.
            LogUtil.e("WebLauncher", "no browser for " + url);
        }
    }
}
