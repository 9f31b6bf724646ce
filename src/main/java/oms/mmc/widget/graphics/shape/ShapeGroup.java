/*
 * Keeps an ordered list of child shapes and forwards attach, detach, start, stop and resume to
 * each child in list order. Touch events go to the children from first to last, and the first
 * child that returns true ends the search. add and set reject a child already in the list, then
 * call reparent to pass down this group's host.
 */
package oms.mmc.widget.graphics.shape;

import android.view.MotionEvent;

import java.util.ArrayList;

public class ShapeGroup extends Shape {
		
	private ArrayList<Shape> children = new ArrayList<Shape>();
	
	public void clear() {
		children.clear();
	}

	ArrayList<Shape> getChildren() {
		return children;
	}

	/**
	 * Returns the number of children in this group.
	 * 
	 * @return The child count
	 */
	public int getChildCount() {
		return children.size();
	}
	
	@Override
	protected void onAttach() {
		for (int i = 0; i < children.size(); i++) {
			children.get(i).onAttach();
		}
	}

	@Override
	protected void onDetach() {
		for (int i = 0; i < children.size(); i++) {
			children.get(i).onDetach();
		}
	}

	@Override
	protected void onStart() {
		for (int i = 0; i < children.size(); i++) {
			children.get(i).onStart();
		}
	}

	@Override
	protected void onStop() {
		for (int i = 0; i < children.size(); i++) {
			children.get(i).onStop();
		}
	}

	@Override
	protected void onResume() {
		for (int i = 0; i < children.size(); i++) {
			children.get(i).onResume();
		}
	}

	public boolean remove(Shape child){
		return children.remove(child);
	}

	public boolean add(Shape child){
		return add(children.size(), child);
	}
	
	@Override
	protected boolean onTouchEvent(MotionEvent e) {
		boolean val = false;
		
		for (int i = 0; i < children.size(); i++) {
			if(children.get(i).onTouchEvent(e))
				return true;
		}

		return val;
	}

	public boolean set(int location, Shape object) {
		boolean val = false;

		if(children.contains(object) == false){
			// A location past the end appends instead of throwing. For example, with 2 children,
			// set(5, s) puts s at index 2.
			if (children.size() > location) {
				children.set(location, object);
				reparent(object);
			} else {
				children.add(object);
				reparent(object);
			}

			val = true;
		}

		return val;
	}
	
	void reparent(Shape sg){
		// Nothing happens while this group has no host, or when the child already shares this
		// host, so this path does not call onAttach for the same host twice.
		if(getParentShape() != null && getParentShape() != sg.getParentShape() ){
			// hand this group's host down to the child and make this group its parent
			sg.setParentShape(getParentShape());
			sg.setParent(this);
			// a host not yet in a window attaches the whole tree when it gets there
			if (getParentShape().isAttachedToWindow()) {
				sg.onAttach();
			}
		}
	}
	
	public boolean add(int location, Shape object) {
		boolean val = false;

		if(children.contains(object) == false){
			children.add(location, object);
			reparent(object);
			// The parent is set again here because reparent skips setParent when the host is
			// missing or unchanged.
			object.setParent(this);
			val = true;
		}

		return val;
	}
}
