package oms.mmc.widget.graphics.shape;

import android.content.Context;
import android.view.MotionEvent;

public class Shape {

	private ShapeGroup parent;

	private ShapeHost parentShape;

	protected ShapeGroup getParent(){
		return parent;
	}

	protected ShapeHost getParentShape(){
		return parentShape;
	}

	void setParent(ShapeGroup parent) {
		this.parent = parent;
	}

	void setParentShape(ShapeHost host) {
		this.parentShape = host;
	}
	
	/**
	 * Throws NullPointerException until a host has been set through setParentShape.
	 */
	protected Context getContext(){
		return getParentShape().getContext();
	}

	/**
	 * These hooks do nothing by default. ShapeGroup forwards all of them except onPause to its
	 * children.
	 */
	protected void onAttach(){

	}

	protected void onDetach(){

	}

	protected void onStart(){

	}

	protected void onStop(){

	}

	protected void onResume(){

	}

	protected void onPause(){
		
	}

	/**
	 * Handle Touch Events
	 * @param e the touch event
	 * @return True if the event was handled, false otherwise
	 */
	protected boolean onTouchEvent(MotionEvent e){
		return false;
	}

}
