/*
 * Builds a popup whose only content is an ImageView loaded from image. Tapping it closes the popup
 * and asks the home module's service, looked up by route path, to open url.
 */
package com.lanvovo.dashi.answer.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.lanvovo.dashi.service.home.HomeService;
import com.lxj.xpopup.core.BasePopupView;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import mmc.image.ImageLoader;

/** The popup offered when a user leaves the free consult room: an image that opens url. */
public class RetainDialog extends BasePopupView {

    public RetainDialog(Context context, String image, String url) {
        super(context);
        ImageView imageView = new ImageView(context);
        addView(imageView);
        ImageLoader.getInstance().loadImage(context, image, imageView, 0, false);
        imageView.setOnClickListener(v -> {
            dismiss();
            HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
            // With no service registered under that path, the tap only closes the popup.
            if (homeService != null) {
                homeService.routerUrl(url);
            }
        });
    }
}
