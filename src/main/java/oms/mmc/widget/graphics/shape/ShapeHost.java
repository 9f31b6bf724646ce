package oms.mmc.widget.graphics.shape;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The view that holds a tree of shapes: it draws every drawable shape in tree order, hands touches
 * to the root group and tells the tree when it is attached to and detached from a window.
 */
public class ShapeHost extends View {

	private final ShapeGroup root = new ShapeGroup();

	public ShapeHost(Context context) {
		this(context, null);
	}

	public ShapeHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		root.setParentShape(this);
	}

	/**
	 * The group at the top of the tree; shapes added to it get this host.
	 */
	public ShapeGroup getRoot() {
		return root;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawGroup(root, canvas);
	}

	private void drawGroup(ShapeGroup group, Canvas canvas) {
		ArrayList<Shape> children = group.getChildren();
		for (int i = 0; i < children.size(); i++) {
			Shape child = children.get(i);
			if (child instanceof DrawableShape) {
				((DrawableShape) child).draw(canvas);
			} else if (child instanceof ShapeGroup) {
				drawGroup((ShapeGroup) child, canvas);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return root.onTouchEvent(event) || super.onTouchEvent(event);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		root.onAttach();
	}

	@Override
	protected void onDetachedFromWindow() {
		root.onDetach();
		super.onDetachedFromWindow();
	}
}
