// Stand-in for the ninepatch library (ua.anatolii.graphics.ninepatch, not served by Maven Central): turns a raw
// 9-patch image (a 1 px border whose black pixels mark the stretchable areas and the padding) into a drawable.
package ua.anatolii.graphics.ninepatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a NinePatchDrawable from a bitmap: black runs on the top row and left column become the
 * stretch regions, and runs on the bottom row and right column set the padding. The 1 px border is
 * then cropped, and these values are packed into a chunk byte array. If either the top row or the
 * left column has no marks, or the image is 2 px or less on a side, the whole bitmap is kept and a
 * 1 px stretch band is set at its middle.
 */
public class NinePatchChunk {
    private static final int NO_COLOR = 0x00000001;

    /**
     * Reads the border of bitmap; without border markers the middle of the image stretches and there is no padding.
     */
    public static NinePatchDrawable create9PatchDrawable(Context context, Bitmap bitmap, String srcName) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        List<Integer> xDivs = marks(bitmap, true, 0, w);
        List<Integer> yDivs = marks(bitmap, false, 0, h);
        Bitmap content = bitmap;
        Rect padding = new Rect();
        if (!xDivs.isEmpty() && !yDivs.isEmpty() && w > 2 && h > 2) {
            List<Integer> xPad = marksAt(bitmap, true, h - 1, w);
            List<Integer> yPad = marksAt(bitmap, false, w - 1, h);
            content = Bitmap.createBitmap(bitmap, 1, 1, w - 2, h - 2);
            shift(xDivs);
            shift(yDivs);
            if (!xPad.isEmpty()) {
                padding.left = xPad.get(0) - 1;
                padding.right = (w - 1) - xPad.get(xPad.size() - 1);
            }
            if (!yPad.isEmpty()) {
                padding.top = yPad.get(0) - 1;
                padding.bottom = (h - 1) - yPad.get(yPad.size() - 1);
            }
        } else {
            xDivs.clear();
            yDivs.clear();
            xDivs.add(w / 2);
            xDivs.add(w / 2 + 1);
            yDivs.add(h / 2);
            yDivs.add(h / 2 + 1);
        }
        byte[] chunk = serialize(xDivs, yDivs, padding);
        return new NinePatchDrawable(context.getResources(), content, chunk, padding, srcName);
    }

    /** Start/end pairs of the black runs on the top row (horizontal) or the left column. */
    private static List<Integer> marks(Bitmap bitmap, boolean horizontal, int line, int length) {
        return marksAt(bitmap, horizontal, line, length);
    }

    private static List<Integer> marksAt(Bitmap bitmap, boolean horizontal, int line, int length) {
        List<Integer> divs = new ArrayList<>();
        boolean inside = false;
        for (int i = 1; i < length - 1; i++) {
            int pixel = horizontal ? bitmap.getPixel(i, line) : bitmap.getPixel(line, i);
            boolean black = Color.alpha(pixel) == 255 && (pixel & 0xFFFFFF) == 0;
            if (black != inside) {
                divs.add(i);
                inside = black;
            }
        }
        if (inside) {
            divs.add(length - 1);
        }
        return divs;
    }

    private static void shift(List<Integer> divs) {
        for (int i = 0; i < divs.size(); i++) {
            divs.set(i, divs.get(i) - 1);
        }
    }

    private static byte[] serialize(List<Integer> xDivs, List<Integer> yDivs, Rect padding) {
        int colors = (xDivs.size() + 1) * (yDivs.size() + 1);
        ByteBuffer buffer = ByteBuffer.allocate(32 + 4 * (xDivs.size() + yDivs.size() + colors)).order(ByteOrder.nativeOrder());
        buffer.put((byte) 1).put((byte) xDivs.size()).put((byte) yDivs.size()).put((byte) colors);
        buffer.putInt(0).putInt(0);
        buffer.putInt(padding.left).putInt(padding.right).putInt(padding.top).putInt(padding.bottom);
        buffer.putInt(0);
        for (int x : xDivs) {
            buffer.putInt(x);
        }
        for (int y : yDivs) {
            buffer.putInt(y);
        }
        for (int i = 0; i < colors; i++) {
            buffer.putInt(NO_COLOR);
        }
        return buffer.array();
    }
}
