package oms.mmc.widget.graphics.shape;

import android.graphics.Matrix;

/**
 * A drawable shape placed by a matrix (translate, scale, rotate).
 */
public abstract class MatrixShape extends DrawableShape {

	private final Matrix matrix = new Matrix();

	public Matrix getMatrix() {
		return matrix;
	}
}
