/*
 * Makes a view draggable within a FrameLayout by changing its translation, and turns a press into
 * a drag once it moves past the touch slop. The gesture state sits in fields of the manager, so
 * every view bound through one instance shares it, and each down resets it.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Lets a view be dragged inside its frame (it stays within the frame's bounds). A press that moved further than a
 * touch slop is a drag and is not passed on as a click.
 */
public class DragManager<T extends View> {

    private final int touchSlop;
    private float downX;
    private float downY;
    private float startTranslationX;
    private float startTranslationY;
    private boolean dragging;

    public DragManager(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bind(final FrameLayout dragLayout, final T view) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startTranslationX = v.getTranslationX();
                    startTranslationY = v.getTranslationY();
                    dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    // Strictly beyond the slop: a move exactly as long as the slop still leaves
                    // the press to the view's click handling.
                    if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                        dragging = true;
                    }
                    if (dragging) {
                        // The clamp bounds keep the view's edges inside the layout, measured from
                        // its laid-out left, top, right and bottom.
                        v.setTranslationX(clamp(startTranslationX + dx, -v.getLeft(), dragLayout.getWidth() - v.getRight()));
                        v.setTranslationY(clamp(startTranslationY + dy, -v.getTop(), dragLayout.getHeight() - v.getBottom()));
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                    if (dragging) {
                        // Because the up of a drag is consumed, the view never sees it, so the
                        // pressed state from the down is cleared here. A cancel reaches the
                        // default branch.
                        v.setPressed(false);
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        });
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
