/*
 * Makes a view draggable within its container by moving its translation, and leaves taps to the
 * view's own click handling. bind installs a touch listener that holds the down position and start
 * translation itself, so each bound banner keeps its own drag state. init only forwards to bind.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Lets a floating banner (a badge or a call bar) be dragged by the user inside its container, kept within the
 * container's bounds; a touch that does not move stays a click.
 */
public class BannerHelper<T extends View> {
    private final int touchSlop;

    public BannerHelper(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void init(ViewGroup container, T banner) {
        bind(container, banner);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bind(final ViewGroup container, final T banner) {
        banner.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            private float startX;
            private float startY;
            private boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = v.getTranslationX();
                        startY = v.getTranslationY();
                        dragging = false;
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        // Below the scaled touch slop the gesture still counts as a tap. With a 24
                        // px slop, a move of (10, 10) is about 14 px and is left to the view. Once
                        // past the slop, dragging stays on for the rest of the gesture.
                        if (!dragging && Math.hypot(dx, dy) < touchSlop) {
                            return false;
                        }
                        dragging = true;
                        // Translation is clamped so the view's edges stay inside the container.
                        // For example, left 100 and right 200 in a 1080 px wide container allow
                        // -100 to 880.
                        v.setTranslationX(clamp(startX + dx, -v.getLeft(), container.getWidth() - v.getRight()));
                        v.setTranslationY(clamp(startY + dy, -v.getTop(), container.getHeight() - v.getBottom()));
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Consuming the up of a drag keeps the view from turning it into a click;
                        // the up of a tap falls through.
                        return dragging;
                    default:
                        return false;
                }
            }
        });
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
