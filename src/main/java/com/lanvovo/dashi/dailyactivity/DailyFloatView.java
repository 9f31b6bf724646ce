/*
 * Places a small floating image over an activity's window that the user can drag up and down along
 * the right edge and tap to trigger a banner action. attach inflates the view into the decor view
 * and installs the touch handling, so it must run before showBanner, and hide and showIfLoaded do
 * nothing until then. Dragging changes the bottom margin within limits taken from the parent
 * height. A press held longer than 200 ms is swallowed, so only quick taps reach the click
 * listener set by showBanner.
 */
package com.lanvovo.dashi.dailyactivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.image.LingJiImageLoader;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import java.util.concurrent.TimeUnit;

import mmc.image.MMCImageLoader;
import app.config.CacheChecker;

import static java.lang.Math.abs;

public class DailyFloatView {


    private FragmentActivity activity;

    /**
     * 最上面间距
     */
    private int statusBarOffset;

    private static final int SIZE_DP = 50;

    private static final int RIGHT_MARGIN_DP = 18;

    private HomeService homeService;

    private static final int MARGIN_DP = 50;

    private int minMargin;

    private ImageView floatView;

    private MMCImageLoader imageLoader;

    private View rootView;

    private float downX;

    private float downY;

    private long downTime;

    private int parentHeight;

    /**
     * When false, the touch listener returns at once, so no dragging happens and the long-press
     * check is skipped.
     */
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    /**
     * Only reveals the view once an image has been loaded into it, so an empty placeholder is not
     * shown.
     */
    public void showIfLoaded() {
        if (floatView == null) {
            return;
        }
        if (floatView.getDrawable() != null) {
            floatView.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void attach(FragmentActivity activity) {
        this.activity = activity;
        imageLoader = MMCImageLoader.getInstance();
        final FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();

        rootView = LayoutInflater.from(activity).inflate(R.layout.dailyactivity_float_view, decor, true);
        floatView = rootView.findViewById(R.id.float_view);

        // This is the top limit for dragging: the status bar height plus 50 dp, so the view is
        // kept clear of the status bar.
        statusBarOffset = DensityUtils.getStatusBarHeight((Context) activity)
                + CacheChecker.dipToPx(activity, MARGIN_DP);

        DensityUtils.getScreenHeight(activity);
        minMargin = CacheChecker.dipToPx(activity, MARGIN_DP);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) floatView.getLayoutParams();
        params.gravity = Gravity.END | Gravity.BOTTOM;
        // A negative right margin of 18 dp pushes part of the image past the right edge of the
        // window.
        params.rightMargin = -CacheChecker.dipToPx(activity, RIGHT_MARGIN_DP);
        params.bottomMargin = minMargin;
        floatView.setLayoutParams(params);

        homeService = (HomeService) RouterHelper.navigate("/homes/main");


        floatView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Read on every event, before the enabled check, so the drag limit follows the
                // current root height.
                parentHeight = rootView.getHeight();

                if (!isEnabled()) {
                    return false;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        downTime = System.nanoTime();
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        final float dx = event.getX() - downX;
                        final float dy = event.getY() - downY;

                        if (abs(dy) > 3) { // 按照y位移移动
                            final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) (floatView.getLayoutParams());

                            // A finger moving up gives a negative dy and a larger bottom margin,
                            // which lifts the view: margin 150 with dy -20 becomes 170.
                            int margin = (int) (params.bottomMargin - dy);

                            // Example at 3x density with a 72 px status bar and a 2000 px parent:
                            // minMargin is 150 and statusBarOffset 222, so the margin is kept
                            // between 150 and 1628.
                            final int availableHeight = parentHeight - statusBarOffset - minMargin;

                            if (margin <= minMargin) {
                                margin = minMargin;
                            } else if (margin > availableHeight) {
                                margin = availableHeight;
                            }

                            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, margin);
                            floatView.setLayoutParams(params);
                        }

                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        // 防止长按还响应
                        final long diff = System.nanoTime() - downTime;
                        // Returning true consumes the release of a press held over 200 ms, so the
                        // view's click handling never sees it. Quicker releases fall through to
                        // false and can fire the click.
                        if (TimeUnit.NANOSECONDS.toMillis(diff) > 200L) {
                            return true;
                        }
                        break;
                    }
                }
                return false;
            }
        });


    }

    public void hide() {
        if (floatView == null) {
            return;
        }
        floatView.setVisibility(View.GONE);
    }

    public void showBanner(BannerModel.Banner banner){


        // The view is shown before the gif finishes loading, and the cast requires the underlying
        // loader to be a LingJiImageLoader.
        floatView.setVisibility(View.VISIBLE);
        ((LingJiImageLoader) imageLoader.getImageLoader())
                .loadGif(getActivity(), banner.getCover(), floatView);
        floatView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (homeService != null) {

                    // A null action content is sent as an empty string, and any other value as its
                    // toString.
                    homeService.msgHandle(banner.getAction(),
                            banner.getActionContent() == null ? "" : banner.getActionContent().toString());

                }
            }

        });

    }

}
