/*
 * Keeps animation items in the order they were added and passes calls on to each of them.
 * setPlayer hands one player to every item, and inflateItems creates, attaches and binds each
 * item's view.
 */
package com.lanvovo.dashi.live.room.widget.animation2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvavan.lingjidashi.base.lib.utils.animation.SVGAAnimationPlayer;

import java.util.ArrayList;

public class AnimationItemGroup {
	private ArrayList<AnimationItem> items = new ArrayList<>();

	public void removeItem(AnimationItem item) {
		// ArrayList.remove drops only the first matching entry, so an item added twice keeps one
		// copy.
		items.remove(item);
	}

	public void addItem(AnimationItem item) {
		items.add(item);
	}

	public void setPlayer(SVGAAnimationPlayer player) {
		for (AnimationItem item : items) {
			item.setPlayer(player);
		}
	}

	public void inflateItems(LayoutInflater inflater, ViewGroup parent) {
		for (AnimationItem item : items) {
			View view = item.createView(inflater, parent);
			// Each view fills the parent and is attached before bindView runs, so an item binds to
			// a view that is already in the hierarchy.
			parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			item.bindView(view);
		}
	}
}
