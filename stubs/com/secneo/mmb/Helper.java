// Stand-in for the SecNeo shell loader (com.secneo.mmb.Helper) that MM billing needs: nothing to unpack on this host.
package com.secneo.mmb;

import android.app.Application;

public class Helper {
    public static void install(Application application) {
    }
}
