// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk, named as the code calls it): one-key
// login is a carrier sign-in service that is not rebuilt, so the manager (OneKeyLoginManager) answers that the auth page
// cannot open (code 1023, no carrier pre-login on this device), so the app's fallback login runs.
package com.chuanglan.shanyan_sdk;

import com.chuanglan.shanyan_sdk.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwww;
import com.chuanglan.shanyan_sdk.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwww_2;
import com.chuanglan.shanyan_sdk.Wwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2;

public class Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww {
    private static final Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww INSTANCE = new Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
    private Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 config;

    public static Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww() {
        return INSTANCE;
    }

    /** Sets the look of the auth page. */
    public void Wwwwwwwwwwwwwwwwwwwwwww(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 config) {
        this.config = config;
    }

    /** Opens the auth page: the open listener hears the outcome; the login listener hears a login, never made here. */
    public void Wwwwwwwwwwwwwwwwwwwwwwwwwww(boolean autoFinish, Wwwwwwwwwwwwwwwwwwwwwwwwwww openListener, Wwwwwwwwwwwwwwwwwwwwwwwwwwww_2 loginListener) {
        openListener.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(1023, "{\"innerDesc\":\"one-key login unavailable on this device\"}");
    }

    /** Closes the auth page. */
    public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww() {
    }
}
