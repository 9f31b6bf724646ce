/*
 * Draws a percentage as a rounded bar: first a full-size track, then a fill from the left edge
 * whose width is the stored percentage of the view width. setProgressData stores the clamped value
 * and triggers a redraw.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The sold share of a limited discount as a rounded bar: grey track, orange fill.
 */
public class ServerItemProgressView extends View {

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Allocated once and reset on every draw instead of being created in onDraw.
     */
    private final RectF rect = new RectF();
    private float progress;

    public ServerItemProgressView(Context context) {
        this(context, null);
    }

    public ServerItemProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(0xFFFFE3D6);
        fill.setColor(0xFFFF6A2B);
    }

    /**
     * The sold share in percent, kept within 0..100.
     */
    public void setProgressData(float percent) {
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height gives the bar round ends.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, track);
        // Reuses the rect with only the right edge moved. On a 200 px wide view, progress 25 gives
        // a fill 50 px wide.
        rect.right = getWidth() * progress / 100f;
        canvas.drawRoundRect(rect, radius, radius, fill);
    }
}
