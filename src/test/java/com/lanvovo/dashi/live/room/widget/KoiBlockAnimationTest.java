/*
 * Plays two SVGA URLs through KoiBlockAnimation inside an AnimationItemGroup and advances the main
 * looper clock by hand. The view is expected to show and animate at once. After 1000 ms it should
 * still be animating, because the second, queued play has taken over. After another 1000 ms
 * nothing should be animating, since the queue has drained.
 */
package com.lanvovo.dashi.live.room.widget;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.widget.animation.KoiBlockAnimation;
import com.lanvovo.dashi.live.room.widget.animation2.AnimationItemGroup;
import com.opensource.svgaplayer.SVGAImageView;
import com.talvavan.lingjidashi.base.lib.utils.animation.SVGAAnimationPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;


/** Koi overlay: queued animations play one at a time; the view shows while one plays and hides at the end. */
@RunWith(RobolectricTestRunner.class)
public class KoiBlockAnimationTest {

    @Test
    public void queuedAnimationsPlayOneAtATime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        AnimationItemGroup group = new AnimationItemGroup();
        KoiBlockAnimation koi = new KoiBlockAnimation(group);
        // The player is set before inflateItems, so the koi item has one when its view is bound.
        group.setPlayer(new SVGAAnimationPlayer());
        group.inflateItems(LayoutInflater.from(activity), parent);
        SVGAImageView view = parent.findViewById(R.id.animation_view);

        koi.play("https://example.invalid/koi1.svga");
        // This is called while the first play is running; it is expected to queue rather than
        // replace it.
        koi.play("https://example.invalid/koi2.svga");
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(true, view.isAnimating());

        // Moves the looper clock forward 1000 ms and runs every task that falls due, including
        // animation end callbacks.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(true, view.isAnimating());
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(false, view.isAnimating());
    }
}
