// Stand-in for the Getui push SDK's GTIntentService (com.igexin.sdk): the app's receiver of push events, which the
// app registers with PushManager.registerPushIntentService. Here a plain class that the PushManager stand-in creates
// and calls (no Android service is started).
package com.igexin.sdk;

import android.content.Context;

import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService {

    /** The push service gave this device its client id. */
    public abstract void onReceiveClientId(Context context, String clientId);

    /** A pass-through message arrived for the app. */
    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);
}
