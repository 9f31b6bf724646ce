/*
 * Draws five filled circles in a row, coloured by a clamped rating. setRating stores the value and
 * requests a redraw, and onDraw sizes every circle from the view's current width and height.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of five stars drawn as dots: the first {@code rating} are filled, the rest grey.
 */
public class LingjiRatingBar extends View {
    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int rating;

    public LingjiRatingBar(Context context) {
        this(context, null);
    }

    public LingjiRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRating(int rating) {
        // Clamps to 0..5, so setRating(7) stores 5 and setRating(-1) stores 0. onDraw relies on
        // rating never exceeding the star count.
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    public int getRating() {
        return rating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Converts 12 dp to pixels. At density 2 that is 24 px, so the view asks for 24*5*3/2 =
        // 180 px wide and 24 px tall, and resolveSize lets the parent's spec override either.
        int size = (int) (12 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STARS * 3 / 2, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each circle's radius is half the height, centred in one fifth of the width, so circles
        // overlap when a slot is narrower than the height.
        float radius = getHeight() / 2f;
        float step = getWidth() / (float) STARS;
        for (int i = 0; i < STARS; i++) {
            // Slot i is filled when i < rating, so a rating of 3 colours slots 0, 1 and 2.
            paint.setColor(i < rating ? 0xFFFFB300 : 0xFFDDDDDD);
            canvas.drawCircle(step * i + step / 2, radius, radius, paint);
        }
    }
}
