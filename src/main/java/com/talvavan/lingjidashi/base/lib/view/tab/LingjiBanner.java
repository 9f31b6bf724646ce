/*
 * The constructor builds the pager and dot row itself and links them with a page listener, so
 * every page change, swiped or timed, moves the white dot. setPages only stores data and provider;
 * start() turns them into a pager adapter and dots and schedules turnPage, which re-posts itself
 * on this view until stopAutoPlay or detaching removes it.
 */
package com.talvavan.lingjidashi.base.lib.view.tab;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talvavan.lingjidashi.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: pages made by a view provider in a pager, with a row of dots (id circleIndicator) at the bottom.
 * It may turn the pages itself every delay time (auto play), and wrap from the last page to the first (loop).
 * Set it up with the setters, then start().
 */
public class LingjiBanner extends com.ms.banner.Banner {

    private final ViewPager pager;
    private final LinearLayout indicator;
    /**
     * setPages copies the elements in, so later changes to the caller's list show only after
     * another setPages and start().
     */
    private final List<Object> pages = new ArrayList<>();
    private TabViewProvider<Object> provider;
    private boolean autoPlay = true;
    private boolean loop = true;
    private int delayTime = 3000;
    private int bannerStyle;

    /**
     * Example with 3 pages on page 2: next is 3; with loop it goes to 3 % 3 = 0, the first page;
     * without loop nothing moves but the runnable still re-posts. With 0 or 1 page it only
     * re-posts.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = pages.size();
            if (count > 1) {
                int next = pager.getCurrentItem() + 1;
                if (next < count || loop) {
                    pager.setCurrentItem(next % count, true);
                }
            }
            postDelayed(this, delayTime);
        }
    };

    public LingjiBanner(Context context) {
        this(context, null);
    }

    public LingjiBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // A view id lets the pager's state be saved and restored with the window.
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        // The fixed id lets other code find the dot row by id.
        indicator.setId(R.id.circleIndicator);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(24);
        addView(indicator, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * Despite its name this adds: earlier listeners, the dot listener among them, keep running.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    /** The look of the banner's indicator, as a style number. */
    public LingjiBanner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public LingjiBanner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public LingjiBanner setLoop(boolean loop) {
        this.loop = loop;
        return this;
    }

    public LingjiBanner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> LingjiBanner setPages(List<T> data, TabViewProvider<T> provider) {
        pages.clear();
        if (data != null) {
            pages.addAll(data);
        }
        // The cast is unchecked; pages holds only the items of data, so the provider is given
        // values of its own type.
        this.provider = (TabViewProvider<Object>) provider;
        return this;
    }

    @Override
    public <T> LingjiBanner setPages(List<T> data, com.ms.banner.holder.BannerViewHolder<T> holder) {
        // Adapts the library's holder to a TabViewProvider through its createView method.
        return setPages(data, (TabViewProvider<T>) holder::createView);
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    /**
     * Call after setPages; calling again replaces the adapter and dots and restarts the timer from
     * a full delay.
     */
    public LingjiBanner start() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A fresh view is made each time a page comes into range; views are not reused.
                View view = provider.createView(container.getContext(), position, pages.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Dots from an earlier start() are removed first, so there is exactly one dot per page.
        indicator.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
            lp.leftMargin = lp.rightMargin = dp(4);
            indicator.addView(dot, lp);
        }
        selectDot(0);
        // Removing first keeps repeated start() calls from running two timers at once.
        removeCallbacks(turnPage);
        if (autoPlay) {
            postDelayed(turnPage, delayTime);
        }
        return this;
    }

    public void stopAutoPlay() {
        removeCallbacks(turnPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Re-attaching does not restart the timer; only start() posts it again.
        removeCallbacks(turnPage);
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Each dot gets a new oval: opaque white when selected, white at half alpha otherwise.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // Truncates: at density 1.33, dp(8) is 10 px (10.64 cut down).
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
