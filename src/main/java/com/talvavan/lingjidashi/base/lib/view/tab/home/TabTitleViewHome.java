/*
 * A MagicIndicator title view: the navigator calls onSelected and onDeselected, which swap colour,
 * size (18sp against 15sp) and bold. The constructor starts it in the deselected look, and both
 * methods ignore their index arguments.
 */
package com.talvavan.lingjidashi.base.lib.view.tab.home;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A home tab title: larger and bold in the selected colour when selected, else normal in the normal colour.
 */
public class TabTitleViewHome extends TextView implements IPagerTitleView {

    private final int selectedColor;
    private final int normalColor;

    public TabTitleViewHome(Context context, int selectedColorRes, int normalColorRes) {
        super(context);
        selectedColor = ContextCompat.getColor(context, selectedColorRes);
        normalColor = ContextCompat.getColor(context, normalColorRes);
        setGravity(Gravity.CENTER);
        // 12dp of side padding; at density 3 that is 36 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        // Passing 0, 0 is harmless, as neither method reads its arguments.
        onDeselected(0, 0);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        setTypeface(Typeface.DEFAULT);
    }
}
