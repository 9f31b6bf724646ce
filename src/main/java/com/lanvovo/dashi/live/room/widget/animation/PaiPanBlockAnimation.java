/*
 * Shows a blocking overlay while an SVGA asset plays through the injected player. When playback
 * starts, a dim layer, the animation view and a tip text are shown together, and all three are
 * hidden when playback completes or is stopped. createView's result must go through bindViews, and
 * the player must be set, before play runs.
 */
package com.lanvovo.dashi.live.room.widget.animation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.widget.animation2.BaseAnimationItem;
import com.lanvovo.dashi.live.room.widget.animation2.AnimationItemGroup;
import com.talvavan.lingjidashi.base.lib.utils.animation.SVGAAnimationPlayer;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * 排盘阻塞动画
 */
public class PaiPanBlockAnimation extends BaseAnimationItem {

    private static final String EMPTY_SVGA = "";
    private SVGAAnimationPlayer animationPlayer;
    private SVGAImageView animationView;
    private View dimMark;
    private TextView tipView;


    public PaiPanBlockAnimation(AnimationItemGroup animationItem) {
        super(animationItem);
    }

    /**
     * Each call hands the asset straight to the player with no queue or playing flag. The three
     * views are shown and hidden only through the callbacks below.
     */
    @Override
    public void play() {
        animationPlayer.playAsset(EMPTY_SVGA, animationView, new SVGAAnimationPlayer.PlayCallback() {
            @Override
            public void onStop() {
                hideViews(dimMark, animationView, tipView);
            }

            @Override
            public void onComplete() {
                hideViews(dimMark, animationView, tipView);
            }

            @Override
            public void onStart() {
                showViews(dimMark, animationView, tipView);
            }
        });
    }


    @Override
    public void setAnimationPlayer(SVGAAnimationPlayer player) {
        this.animationPlayer = player;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.live_room_animation_pai_pan_block, parent, false);
    }

    @Override
    public void bindViews(View view) {
        this.dimMark = view.findViewById(R.id.dim_mark);
        this.animationView = view.findViewById(R.id.animation_view);
        this.tipView = view.findViewById(R.id.tip);
        // With three loops set on the view, the overlay stays up until the third pass has finished
        // and onComplete hides it.
        animationView.setLoops(3);
        // A listener on the dim layer makes it consume taps, so the controls beneath it get no
        // clicks for as long as the overlay is visible.
        dimMark.setOnClickListener(v -> {
            // do nothing, intercept the click event
        });
    }
}
