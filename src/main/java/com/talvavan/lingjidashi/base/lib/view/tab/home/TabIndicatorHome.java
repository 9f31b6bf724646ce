/*
 * A MagicIndicator pager indicator: the navigator hands it tab positions through
 * onPositionDataProvide and the selected page through onPageSelected, and each call redraws.
 * Scroll offsets are ignored, so the line jumps to the new tab rather than sliding.
 */
package com.talvavan.lingjidashi.base.lib.view.tab.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.core.content.ContextCompat;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * A short rounded line (width and height in dp) centred under the selected home tab title.
 */
public class TabIndicatorHome extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineWidth;
    private final float lineHeight;
    private List<PositionData> positions;
    private int selected;

    public TabIndicatorHome(Context context, int colorRes, int widthDp, double heightDp) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setColor(ContextCompat.getColor(context, colorRes));
        lineWidth = widthDp * density;
        // The height in dp may be fractional, such as 2.5.
        lineHeight = (float) (heightDp * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until positions arrive, or while the selected index falls outside them.
        if (positions == null || selected < 0 || selected >= positions.size()) {
            return;
        }
        float center = positions.get(selected).horizontalCenter();
        float bottom = getHeight() - lineHeight;
        // A corner radius of half the height gives round ends.
        canvas.drawRoundRect(new RectF(center - lineWidth / 2, bottom - lineHeight, center + lineWidth / 2, bottom),
                lineHeight / 2, lineHeight / 2, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
        invalidate();
    }
}
