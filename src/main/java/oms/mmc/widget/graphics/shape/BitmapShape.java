/*
 * Draws one bitmap through the matrix from getMatrix, using its own Paint to hold the alpha and
 * anti-alias settings. The size is the bitmap's pixel size, so setBitmap and setBitmapResource
 * also change getWidth and getHeight. The resource constructor decodes the resource and passes the
 * result to the Bitmap constructor.
 */
package oms.mmc.widget.graphics.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BitmapShape extends MatrixShape{
	
	private Bitmap bitmap;
	
	private Paint paint;
	
	protected Paint getPaint(){
		return paint;
	}
	
	public Bitmap getBitmap(){
		return bitmap;
	}
	
	public int getAlpha(){
		return paint.getAlpha();
	}

	@Override
	public float getWidth(){
		return bitmap.getWidth();
	}
	
	@Override
	public float getHeight(){
		return bitmap.getHeight();
	}
	
	public void setAlpha(int alpha){
		paint.setAlpha(alpha);
	}
	
	public void setAntiAlias(boolean b){
		paint.setAntiAlias(b);
	}

	public void setBitmap(Bitmap bitmap){
		this.bitmap = bitmap;
	}
	
	public BitmapShape(int resource, Context context){
		this(BitmapFactory.decodeResource(context.getResources(), resource));
	}
	
	public void setBitmapResource(int resource, Context context){
		setBitmap(BitmapFactory.decodeResource(context.getResources(), resource));	
	}

	public BitmapShape(Bitmap bitmap){
		// The Paint is built before the bitmap is stored, so getAlpha, setAlpha and setAntiAlias
		// work as soon as construction returns.
		initPaint();
		setBitmap(bitmap);
	}
	
	private void initPaint() {
		paint = new Paint();	
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, getMatrix(), paint);
	}
	
}
