// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk, named as the code calls it): one-key
// login is a carrier sign-in service that is not rebuilt, so this is the click listener of a custom view on the auth page.
package com.chuanglan.shanyan_sdk.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww;

import android.content.Context;
import android.view.View;

public interface Wwwwwwwwwwwwwwwwwwwwwwwwww {
    void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Context context, View view);
}
