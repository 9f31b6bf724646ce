/*
 * Stand-in for the com.ms.banner library's Banner view (not served): the calls the app makes on it.
 * The paging itself is done by the app's subclass (LingjiBanner), which every banner layout uses.
 */
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ms.banner.holder.BannerViewHolder;

import java.util.List;

public abstract class Banner extends FrameLayout {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the pages turn by themselves. */
    public abstract Banner setAutoPlay(boolean autoPlay);

    /** The data of the pages and what makes each page's view. */
    public abstract <T> Banner setPages(List<T> data, BannerViewHolder<T> holder);

    /** Shows the pages set (and starts turning them when auto play is on). */
    public abstract Banner start();
}
