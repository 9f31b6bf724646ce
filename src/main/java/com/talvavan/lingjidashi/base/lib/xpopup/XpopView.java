/*
 * One static helper builds a popup whose show() adds it, full size, to the content view of the
 * window holding anchor, fills it with a dark backdrop and an image, and closes it on any tap.
 */
package com.talvavan.lingjidashi.base.lib.xpopup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import mmc.image.ImageLoader;

/**
 * Popups over the current screen.
 */
public class XpopView {

    /** Shows the image at url full screen over the screen that holds anchor; a tap closes it. */
    public static BasePopupView showImage(View anchor, String url) {
        Context context = anchor.getContext();
        BasePopupView popup = new BasePopupView(context) {
            @Override
            public BasePopupView show() {
                View parent = anchor.getRootView().findViewById(android.R.id.content);
                // The parent check keeps a second show() from adding the view twice; with no
                // content ViewGroup nothing is added.
                if (getParent() == null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).addView(this, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                return this;
            }
        };
        // An alpha of 0xE6 is 230 of 255, about 90% opaque black.
        popup.setBackgroundColor(0xE6000000);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        popup.addView(image, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader.getInstance().loadImage(context, url, image, 0);
        popup.setOnClickListener(v -> popup.dismiss());
        // show() here runs the override above.
        return new XPopup.Builder(context).asCustom(popup).show();
    }
}
