package com.lanvovo.dashi.live.room.widget.animation2;

/**
 * No-op default behaviour for {@link AnimationItem}.
 */
public final class AnimationItemUtils {
	/**
	 * Both methods ignore their arguments, so BaseAnimationItem's setData and play do nothing
	 * unless overridden.
	 */
	public static void setData(AnimationItem item, String data) {}

	public static void play(AnimationItem item) {}
}
