/*
 * Shows a banner's cover image in a dialog that cannot be cancelled. Tapping the image dismisses
 * the dialog and passes the banner to the click listener. The close button only dismisses.
 * onCreate inflates the layout and finds both image views before initViews wires them. onStart
 * then sizes the window from the display metrics.
 */
package com.lanvovo.dashi.home.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import mmc.image.ImageLoader;

public class RecommendDialog extends Dialog {
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Activity activity;
    private BannerModel.Banner banner;
    private OnBannerClickListener bannerClickListener;

    private ImageView closeImage;
    private ImageView mainImage;

    public RecommendDialog(Activity context, BannerModel.Banner banner, OnBannerClickListener bannerClickListener) {
        super(context, R.style.home_recommend_dialog);
        this.bannerClickListener = bannerClickListener;
        this.activity = context;
        this.banner = banner;
    }

    private void initViews() {
        // Shows the transparent drawable until the cover loads.
        imageLoader.display(activity, banner.getCover(), mainImage, R.drawable.oms_mmc_transparent);
        closeImage.setOnClickListener(view -> dismiss());
        mainImage.setOnClickListener(view -> {
            // The dialog is dismissed before the listener runs, so the listener's navigation
            // starts with the dialog already closing.
            dismiss();
            // The listener may be null; the tap then only closes the dialog.
            if (bannerClickListener != null) {
                bannerClickListener.onBannerClick(banner);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_recommend_alert);
        closeImage = (ImageView) findViewById(R.id.mmc_launch_img_close);
        mainImage = (ImageView) findViewById(R.id.mmc_launch_img_main);
        setCanceledOnTouchOutside(false);
        // With both settings off, neither the back key nor an outside touch closes the dialog;
        // only the two buttons do.
        setCancelable(false);

        // Must follow the findViewById calls, since initViews sets listeners on both views.
        initViews();

    }

    @Override
    protected void onStart() {
        super.onStart();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // For a 1080x1920 display this gives w = 756 and h = 1152.
        int[] windowSize = getWindowSize(metrics.widthPixels, metrics.heightPixels);
        getWindow().setLayout(windowSize[0], windowSize[1]);
    }

    protected int[] getWindowSize(int displayWidth, int displayHeight) {

        // The cast truncates, so the fraction is dropped, never rounded up.
        int h = (int) (displayHeight * 0.6f);
        int w = (int) (displayWidth * 0.7f);
        return new int[]{w, h};
    }


    public interface OnBannerClickListener {
        void onBannerClick(BannerModel.Banner banner);
    }

}
