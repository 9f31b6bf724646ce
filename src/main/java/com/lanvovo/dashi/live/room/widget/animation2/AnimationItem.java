/*
 * Contract for one animation overlay: AnimationItemGroup asks it for a view, attaches that view,
 * then binds it; it also takes an SVGA player, data and play.
 */
package com.lanvovo.dashi.live.room.widget.animation2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvavan.lingjidashi.base.lib.utils.animation.SVGAAnimationPlayer;

public interface AnimationItem {
	View createView(LayoutInflater inflater, ViewGroup parent);

	void bindView(View view);

	void setPlayer(SVGAAnimationPlayer player);

	void setData(String data);

	void play();
}
