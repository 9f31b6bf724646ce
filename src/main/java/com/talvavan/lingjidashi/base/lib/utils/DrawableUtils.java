package com.talvavan.lingjidashi.base.lib.utils;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import java.util.Arrays;

/**
 * Drawables built in code.
 */
public class DrawableUtils {

    /**
     * A rounded rectangle filled with color ("#RRGGBB" or "#AARRGGBB"; grey when it can't be read), corners of radius px.
     */
    public static ShapeDrawable createShapeDrawable(String color, int radius) {
        float[] radii = new float[8];
        Arrays.fill(radii, radius);
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
        int fill;
        try {
            fill = Color.parseColor(color);
        } catch (RuntimeException e) {
            fill = Color.GRAY;
        }
        drawable.getPaint().setColor(fill);
        return drawable;
    }
}
