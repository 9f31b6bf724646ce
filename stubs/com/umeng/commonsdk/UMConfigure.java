// Stand-in for the Umeng common SDK (com.umeng.commonsdk): only the calls the app makes. This host has no
// device OAID, so getOaid answers with an empty one.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {

    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener != null) {
            listener.onGetOaid("");
        }
    }
}
