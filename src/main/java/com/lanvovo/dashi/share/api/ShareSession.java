/*
 * Combines the sharing and login contracts into one session, adding plain-text sharing and an
 * onActivityResult hook that activity results are forwarded to.
 */
package com.lanvovo.dashi.share.api;

import android.app.Activity;
import android.content.Intent;

import com.lanvovo.dashi.share.callback.ShareCallback;

public interface ShareSession extends PlatformShare, PlatformLogin
{

    void shareText(Activity activity, String texts, Platform platform, ShareCallback listener);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
