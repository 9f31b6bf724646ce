/*
 * Base for animation items that joins its group as soon as it is built and routes the interface
 * calls to hooks that do nothing by default. setPlayer calls setAnimationPlayer and bindView calls
 * bindViews, while setData and play go to the empty AnimationItemUtils methods.
 */
package com.lanvovo.dashi.live.room.widget.animation2;

import android.view.View;

import com.talvavan.lingjidashi.base.lib.utils.animation.SVGAAnimationPlayer;

public abstract class BaseAnimationItem implements AnimationItem {
	private AnimationItemGroup group;

	public BaseAnimationItem(AnimationItemGroup group) {
		this.group = group;
		// The constructor reads group at once, so a null group throws NullPointerException before
		// any item exists.
		group.addItem(this);
	}

	public void show(View... views) {
		for (View view : views) {
			view.setVisibility(View.VISIBLE);
		}
	}

	public void hide(View... views) {
		for (View view : views) {
			// GONE, not INVISIBLE, so a hidden view also gives up its layout space.
			view.setVisibility(View.GONE);
		}
	}

	@Override
	public void setData(String data) {
		AnimationItemUtils.setData(this, data);
	}

	@Override
	public void play() {
		AnimationItemUtils.play(this);
	}

	/**
	 * The overlay animations take the player, bind their views and show or hide them under these
	 * names.
	 */
	public void setAnimationPlayer(SVGAAnimationPlayer player) {}

	@Override
	public void setPlayer(SVGAAnimationPlayer player) {
		setAnimationPlayer(player);
	}

	public void bindViews(View view) {}

	@Override
	public void bindView(View view) {
		bindViews(view);
	}

	/**
	 * This overload takes its own data string, and play() never calls it.
	 */
	public void play(String data) {}

	public void showViews(View... views) {
		show(views);
	}

	public void hideViews(View... views) {
		hide(views);
	}
}
