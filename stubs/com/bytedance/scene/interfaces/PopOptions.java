// Stand-in for ByteDance Scene (com.bytedance.scene): how a scene is popped (its enter/exit animations).
package com.bytedance.scene.interfaces;

import android.app.Activity;

public class PopOptions {
    private final int enterAnim;
    private final int exitAnim;

    PopOptions(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public static class Builder {
        private int enterAnim;
        private int exitAnim;

        /**
         * The activity is ignored and only the two ids are kept; Scene instead builds an animation
         * executor from it.
         */
        public Builder setAnimation(Activity activity, int enterAnim, int exitAnim) {
            this.enterAnim = enterAnim;
            this.exitAnim = exitAnim;
            return this;
        }

        public PopOptions build() {
            return new PopOptions(enterAnim, exitAnim);
        }
    }
}
