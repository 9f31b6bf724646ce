package com.lanvovo.dashi.live.room.ui.helper.impl;

import android.content.Context;

/**
 * Made by the home screen once a live room is minimized: the helper of that room's IM while its page is closed.
 */
public class MinImHelper {

    private final Context context;

    public MinImHelper(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
