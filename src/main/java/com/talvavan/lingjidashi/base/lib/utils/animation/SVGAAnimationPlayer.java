package com.talvavan.lingjidashi.base.lib.utils.animation;

/**
 * Plays SVGA animations for the room's overlay items; the items receive it through
 * {@code setPlayer} and report start and end through {@link PlayCallback}.
 */
public class SVGAAnimationPlayer {

    /**
     * Start and end of one animation run.
     */
    public interface PlayCallback {
        void onStart();

        void onComplete();

        void onStop();
    }
}
