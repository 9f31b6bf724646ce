/*
 * Plays SVGA animations one at a time from a first-in, first-out queue of asset names. play adds a
 * name and tries to start it. When an animation completes or is stopped, the playing flag is
 * cleared, the views are hidden and the next queued name is pulled. setAnimationPlayer and
 * bindViews must run before play, because playNext uses both the player and the bound view.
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

import java.util.LinkedList;

/**
 * 锦鲤出现阻塞动画
 */
public class KoiBlockAnimation extends BaseAnimationItem {
    private SVGAAnimationPlayer animationPlayer;
    private SVGAImageView animationView;
    /**
     * Raised only by the player's onStart callback and cleared in finish; while it is true,
     * playNext leaves queued names waiting.
     */
    private boolean isPlaying = false;
    /**
     * Pending asset names in arrival order: offer appends and poll takes from the head. Duplicates
     * are kept, so a name requested three times plays three times.
     */
    private LinkedList<String> queue = new LinkedList<>();

    public KoiBlockAnimation(AnimationItemGroup animationItem) {
        super(animationItem);
    }

    @Override
    public void setAnimationPlayer(SVGAAnimationPlayer player) {
        this.animationPlayer = player;
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.live_room_animation_koi_block, parent, false);
    }

    @Override
    public void bindViews(View view) {
        this.animationView = view.findViewById(R.id.animation_view);
    }

    @Override
    public void play(String assetsName) {
        // Enqueuing before calling playNext means a request made during playback is kept and
        // played after the current one ends, not dropped.
        queue.offer(assetsName);
        playNext();
    }

    private void playNext() {
        if (isPlaying) {
            return;
        }
        if (hasPending()) {
            String next = queue.poll();
            animationPlayer.play(next, animationView, new SVGAAnimationPlayer.PlayCallback() {

                @Override
                public void onStart() {
                    isPlaying = true;
                    showViews(animationView);
                }

                @Override
                public void onComplete() {
                    finish();
                }

                @Override
                public void onStop() {
                    finish();
                }
            });
        }
    }

    private boolean hasPending() {
        return queue.size() > 0;
    }

    /**
     * Reached from both onComplete and onStop, so a stopped animation still moves the queue on.
     * Clearing the flag before playNext is what lets the next name start.
     */
    private void finish() {
        isPlaying = false;
        hideViews();
        playNext();
    }
}
