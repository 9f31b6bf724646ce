package com.lanvovo.dashi.call.connect;

import android.content.Context;
import android.widget.ImageView;

import mmc.image.ImageLoader;

/**
 * Shows a user's avatar in the call views.
 */
public class AvatarLoader {

    public static void load(Context context, String url, ImageView view, int placeholder) {
        ImageLoader.getInstance().loadAvatar(context, url, view, placeholder);
    }
}
