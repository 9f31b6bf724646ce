/*
 * Holds the bottom bar's visibility flag, which is false until setVisible is called.
 */
package com.lanvovo.dashi.live.room.widget.bottombar;

public class BottomBarState {
	private boolean visible;

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
