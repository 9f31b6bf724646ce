package oms.mmc.widget.graphics.shape;

import android.graphics.Canvas;

/**
 * A shape with a size that paints itself; {@link #draw} paints it onto a canvas.
 */
public abstract class DrawableShape extends Shape {

	public abstract float getWidth();

	public abstract float getHeight();

	public void draw(Canvas canvas) {
		onDraw(canvas);
	}

	protected abstract void onDraw(Canvas canvas);
}
