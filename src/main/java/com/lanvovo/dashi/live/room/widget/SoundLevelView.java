/*
 * Horizontal bar meter. setLevel only stores a clamped level, and refresh triggers the redraw, so
 * callers must call refresh after setLevel to see the bar change.
 */
package com.lanvovo.dashi.live.room.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 声浪：按音量（0 到 1）画一条横条
 */
public class SoundLevelView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float level;

    public SoundLevelView(Context context) {
        super(context);
    }

    public SoundLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLevel(float level) {
        // Clamps into 0..1, so 1.4 becomes 1 and -0.2 becomes 0, and the bar never runs past the
        // view.
        this.level = Math.max(0f, Math.min(1f, level));
    }

    public float getLevel() {
        return level;
    }

    /** 按当前音量重画 */
    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.rgb(255, 167, 25));
        // Fills the middle third of the height, from the left edge out to width × level; at 0.5 on
        // a 300px-wide view it ends at 150px.
        canvas.drawRect(0, getHeight() / 3f, getWidth() * level, getHeight() * 2 / 3f, paint);
    }
}
