/*
 * Builds a tab bar for a ViewPager: bindTabs installs an adapter that makes one title view per tab
 * model and a single indicator. Tapping a title switches the pager to that page with smooth
 * scrolling.
 */
package com.torvarex.tz.main;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemModel;
import com.talvavan.lingjidashi.base.lib.view.tab.home.TabIndicatorHome;
import com.talvavan.lingjidashi.base.lib.view.tab.home.TabTitleViewHome;
import com.torvarex.tz.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class HomeNavigator extends CommonNavigator {

    public HomeNavigator(Context context) {
        super(context);
    }

    /**
     * The adapter reads the given list each time it is asked; a null list reports a count of 0,
     * and each title comes from the list entry at that position when its view is built.
     */
    public void bindTabs(ViewPager viewPager, List<TabItemModel> tabs) {
        setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                TabTitleViewHome tabTitleView = new TabTitleViewHome(context, R.color.base_text_color_black, R.color.base_text_color_black);
                tabTitleView.setText(tabs.get(position).getTitle());
                tabTitleView.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        // Posting defers the page change to the pager's message queue instead of
                        // running it inside the click callback; position is the tab index captured
                        // when this title view was built.
                        viewPager.post(() -> viewPager.setCurrentItem(position, true));
                    }
                });
                return tabTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new TabIndicatorHome(context, R.color.base_color_accent, 20, 4.0);
            }
        });
    }
}
