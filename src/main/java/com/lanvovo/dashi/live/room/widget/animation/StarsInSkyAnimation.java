/*
 * Lights up a stars animation over a dim layer. play passes a fixed asset name to the injected
 * player. The player's start callback shows the dim layer and animation view, and its completion
 * or stop callback hides both. The player must be set and bindViews run before play.
 */
package com.lanvovo.dashi.live.room.widget.animation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.widget.animation2.BaseAnimationItem;
import com.lanvovo.dashi.live.room.widget.animation2.AnimationItemGroup;
import com.talvavan.lingjidashi.base.lib.utils.animation.SVGAAnimationPlayer;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * 点亮星空动画
 */
public class StarsInSkyAnimation extends BaseAnimationItem {
    /**
     * Fixed asset name given to playAsset on every call of play.
     */
    private static final String STARS_SVGA = "live_room_stars_in_sky.svga";
    private SVGAAnimationPlayer animationPlayer;
    private SVGAImageView animationView;
    private View dimMark;

    public StarsInSkyAnimation(AnimationItemGroup animationItem) {
        super(animationItem);
    }

    @Override
    public void play() {
        // Hiding in both onStop and onComplete removes the dim layer however playback ends, so the
        // screen underneath becomes usable again.
        animationPlayer.playAsset(STARS_SVGA, animationView, new SVGAAnimationPlayer.PlayCallback() {
            @Override
            public void onStop() {
                hideViews(dimMark, animationView);
            }

            @Override
            public void onComplete() {
                hideViews(dimMark, animationView);
            }

            @Override
            public void onStart() {
                showViews(dimMark, animationView);
            }
        });
    }


    @Override
    public void setAnimationPlayer(SVGAAnimationPlayer player) {
        this.animationPlayer = player;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        // The layout must contain animation_view and dim_mark, the two ids that bindViews looks
        // up.
        return inflater.inflate(R.layout.live_room_animation_view_with_dim_mark, parent, false);
    }

    @Override
    public void bindViews(View view) {
        this.animationView = view.findViewById(R.id.animation_view);
        this.dimMark = view.findViewById(R.id.dim_mark);
        // Giving the dim layer its own listener makes it consume taps while it is shown.
        dimMark.setOnClickListener(v -> {
            // do nothing, intercept the click event
        });
    }
}
