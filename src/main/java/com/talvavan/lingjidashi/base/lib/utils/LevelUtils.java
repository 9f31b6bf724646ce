/*
 * Loads the icon asynchronously and sets it as the name view's end drawable. The view's tag
 * records the URL last asked for, so a late load for an older URL is dropped.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import mmc.image.ImageLoader;
import mmc.image.callback;

/**
 * Shows a user's level icon at the end of the name text, as tall as the text; no icon URL clears it.
 */
public class LevelUtils {

    public static void setLevelImage(final Context context, final TextView nameView, String levelImage) {
        // Clears the old icon first, so a reused view does not show the previous user's level
        // while loading.
        nameView.setCompoundDrawablesRelative(null, null, null, null);
        if (TextUtils.isEmpty(levelImage)) {
            nameView.setTag(null);
            return;
        }
        nameView.setTag(levelImage);
        final String url = levelImage;
        ImageLoader.getInstance().loadBitmap(context, levelImage, new callback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // A reused list row may have asked for another URL since this load began.
                if (!url.equals(nameView.getTag())) {
                    return;
                }
                Drawable icon = new BitmapDrawable(context.getResources(), bitmap);
                int height = (int) nameView.getTextSize();
                // Keeps the aspect ratio at text height: text size 42 px and a 60x30 bitmap give
                // 42 * 60 / 30 = 84 px wide; a zero-height bitmap is drawn square.
                int width = bitmap.getHeight() == 0 ? height : height * bitmap.getWidth() / bitmap.getHeight();
                icon.setBounds(0, 0, width, height);
                nameView.setCompoundDrawablesRelative(null, null, icon, null);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /** Same as setLevelImage: the level icon after the name. */
    public static void setLevelIcon(Context context, TextView nameView, String levelImage) {
        setLevelImage(context, nameView, levelImage);
    }
}
