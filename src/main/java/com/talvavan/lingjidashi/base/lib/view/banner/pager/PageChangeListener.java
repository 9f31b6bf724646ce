/*
 * Callbacks a banner pager fires on page selection, on scroll progress between two pages, and on
 * scroll-state changes.
 */
package com.talvavan.lingjidashi.base.lib.view.banner.pager;

/**
 * 轮播翻页回调：onPageScrolled 给出当前页、滑向的页和进度（0..1）。
 */
public interface PageChangeListener {
    void onPageSelected(int position);

    void onPageScrolled(int position, int nextPosition, float offset);

    void onPageScrollStateChanged(int state);
}
