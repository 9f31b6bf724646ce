/*
 * Checks AnimationItemGroup's inflate contract with a minimal BaseAnimationItem subclass. Items
 * register by taking the group in their constructor. inflateItems is then expected to create each
 * view, add it to the parent in construction order, and call bindView. Item records the view it
 * was bound to, whether that view already had a parent, and the player it received.
 */
package com.lanvovo.dashi.live.room.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.lanvovo.dashi.live.room.widget.animation2.AnimationItemGroup;
import com.lanvovo.dashi.live.room.widget.animation2.BaseAnimationItem;
import com.talvavan.lingjidashi.base.lib.utils.animation.SVGAAnimationPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Overlay animations: items register with the group, are attached in order, bound after attaching and get the player. */
@RunWith(RobolectricTestRunner.class)
public class AnimationItemGroupTest {

    /**
     * Records what the group hands over. Calling hide inside bindView lets the test check that the
     * view ends up GONE.
     */
    static class Item extends BaseAnimationItem {
        View bound;
        boolean attachedWhenBound;
        SVGAAnimationPlayer player;

        Item(AnimationItemGroup group) {
            super(group);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return new View(parent.getContext());
        }

        @Override
        public void bindView(View view) {
            bound = view;
            // This is true only if the group added the view to the parent before calling bindView.
            attachedWhenBound = view.getParent() != null;
            hide(view);
        }

        @Override
        public void setPlayer(SVGAAnimationPlayer player) {
            this.player = player;
        }
    }

    @Test
    public void inflatesInOrderAndBindsAttachedViews() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        AnimationItemGroup group = new AnimationItemGroup();
        Item first = new Item(group);
        Item second = new Item(group);
        SVGAAnimationPlayer player = new SVGAAnimationPlayer();
        // The player is set before inflating; the test expects each item, here the second, to
        // receive it.
        group.setPlayer(player);

        group.inflateItems(LayoutInflater.from(parent.getContext()), parent);

        // Two children means each item built with the group was inflated exactly once.
        assertEquals(2, parent.getChildCount());
        assertSame(first.bound, parent.getChildAt(0));
        assertSame(second.bound, parent.getChildAt(1));
        assertEquals(true, first.attachedWhenBound);
        assertEquals(View.GONE, second.bound.getVisibility());
        assertSame(player, second.player);
    }
}
