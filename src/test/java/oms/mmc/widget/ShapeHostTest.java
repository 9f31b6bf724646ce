/*
 * Checks that a ShapeHost draws its shape tree in the order shapes were added, nested groups
 * included, and offers a touch to the root's children in list order until one handles it.
 * RecordingCanvas turns each draw call into text so that order and paint values can be compared.
 * Touchable counts the touches it gets and answers with a fixed result.
 */
package oms.mmc.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import oms.mmc.widget.graphics.shape.BitmapShape;
import oms.mmc.widget.graphics.shape.RectShape;
import oms.mmc.widget.graphics.shape.ShapeGroup;
import oms.mmc.widget.graphics.shape.ShapeHost;

@RunWith(RobolectricTestRunner.class)
public class ShapeHostTest {

    static class RecordingCanvas extends Canvas {
        final List<String> calls = new ArrayList<>();

        @Override
        public void drawRect(RectF rect, Paint paint) {
            // A 30 by 20 red rect is recorded as "rect 30.0x20.0 ffff0000", the hex of Color.RED's
            // ARGB value.
            calls.add("rect " + rect.width() + "x" + rect.height() + " " + Integer.toHexString(paint.getColor()));
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
            // The paint's alpha is recorded so the test can check that the shape's setAlpha
            // reaches the draw call.
            calls.add("bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + " alpha " + paint.getAlpha());
        }
    }

    static class Touchable extends RectShape {
        final boolean handles;
        int touches;

        Touchable(boolean handles) {
            this.handles = handles;
        }

        @Override
        protected boolean onTouchEvent(MotionEvent e) {
            touches++;
            // The fixed answer decides whether dispatch stops at this shape or moves on to the
            // next.
            return handles;
        }
    }

    @Test
    public void theHostDrawsTheTreeInOrderAndTheFirstTouchHandlerWins() {
        ShapeHost host = new ShapeHost(RuntimeEnvironment.getApplication());
        RectShape rect = new RectShape();
        rect.setLeft(10);
        rect.setTop(5);
        rect.setWidth(30);
        rect.setHeight(20);
        rect.setColor(Color.RED);
        BitmapShape picture = new BitmapShape(Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888));
        picture.setAlpha(128);
        ShapeGroup group = new ShapeGroup();
        assertTrue(host.getRoot().add(rect));
        assertTrue(host.getRoot().add(group));
        assertTrue(group.add(picture));
        // A second add of a shape already in the tree is refused, so rect is drawn only once.
        assertFalse(host.getRoot().add(rect));

        RecordingCanvas canvas = new RecordingCanvas();
        host.draw(canvas);
        // Width and height come from setWidth and setHeight, and left and top do not change them.
        assertEquals(List.of("rect 30.0x20.0 ffff0000", "bitmap 8x4 alpha 128"), canvas.calls);

        Touchable first = new Touchable(true);
        Touchable second = new Touchable(true);
        // The non-handling shape at index 0 is passed over, so first handles the touch and second
        // is never asked.
        host.getRoot().add(0, new Touchable(false));
        host.getRoot().add(1, first);
        host.getRoot().add(2, second);
        // This is a down event at (1, 1) with down time and event time both 0.
        assertTrue(host.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertEquals(1, first.touches);
        assertEquals(0, second.touches);
    }
}
