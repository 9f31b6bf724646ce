/*
 * Draws a rectangle held in a RectF, using one Paint whose color setColor changes.
 */
package oms.mmc.widget.graphics.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RectShape extends DrawableShape {
	
	private Paint paint = new Paint();
	private RectF  bounds = new RectF();
	
	public float getWidth(){
		return bounds.width();
	}
	
	public float getHeight(){
		return bounds.height();
	}
	
	public void setWidth(float width){
		// The width is stored relative to the current left edge, so call setLeft before setWidth.
		// For example, left 10 and width 20 give right 30; a later setLeft(15) leaves a width of
		// 15.
		bounds.right = bounds.left + width;
	}

	public void setHeight(float height){
		bounds.bottom = bounds.top + height;
	}

	public void setTop(float top){
		bounds.top = top;
	}

	public void setLeft(float left){
		bounds.left = left;
	}

	public float getTop(){
		return bounds.top;
	}
	
	public float getLeft(){
		return bounds.left;
	}

	public void setColor(int color){
		paint.setColor(color);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(bounds, paint);
	}
}
