/*
 * Hangs up to six decoration images on a bubble frame: the four corners and the middle of the top
 * and bottom edges. The image views are created on the first setDecoration call and reused after
 * that. Each is shown and loaded, or hidden, according to its URL.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import mmc.image.ImageLoader;

/**
 * 聊天气泡外框：在气泡四角及上下边挂装饰图
 */
public class BaseBubbleFrameLayout extends FrameLayout {

    /**
     * Same order as the URLs in setDecoration: index 0 is left-top, and 4 and 5 are the horizontal
     * centre of the top and bottom edges.
     */
    private static final int[] GRAVITIES = {
            Gravity.START | Gravity.TOP, Gravity.START | Gravity.BOTTOM, Gravity.END | Gravity.TOP,
            Gravity.END | Gravity.BOTTOM, Gravity.CENTER_HORIZONTAL | Gravity.TOP, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM};

    private final ImageView[] decorations = new ImageView[GRAVITIES.length];

    public BaseBubbleFrameLayout(Context context) {
        super(context);
    }

    public BaseBubbleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置装饰图（左上、左下、右上、右下、上、下），空地址的位置不显示
     */
    public void setDecoration(Context context, String leftTop, String leftBottom, String rightTop, String rightBottom,
                              String top, String bottom) {
        String[] urls = {leftTop, leftBottom, rightTop, rightBottom, top, bottom};
        for (int i = 0; i < urls.length; i++) {
            if (decorations[i] == null) {
                decorations[i] = new ImageView(context);
                // Added after the existing children, so in the frame they draw over them.
                addView(decorations[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, GRAVITIES[i]));
            }
            if (TextUtils.isEmpty(urls[i])) {
                decorations[i].setVisibility(GONE);
            } else {
                decorations[i].setVisibility(VISIBLE);
                ImageLoader.getInstance().load(context, urls[i], decorations[i], 0);
            }
        }
    }
}
