/*
 * A MagicIndicator CommonNavigator whose titles come from a category list. Each call to
 * bindCategories installs a new adapter, which creates one title view per category and one
 * indicator. A tap first marks the tab as selected in the navigator itself, then reports the index
 * to the caller's listener.
 */
package com.lanvovo.dashi.home.recomm.tab;

import android.content.Context;
import android.view.View;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.recomm.model.CategoryTitleTagModel;
import com.talvavan.lingjidashi.base.lib.view.tab.home.TabIndicatorHome;
import com.talvavan.lingjidashi.base.lib.view.tab.home.TabTitleViewHome;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * The consult categories as tabs; a tap selects the tab and tells its position.
 */
public class CategoryTitleNavigator extends CommonNavigator {

    public interface OnCategoryClickListener {
        void onCategoryClick(Integer position);
    }

    public CategoryTitleNavigator(Context context) {
        super(context);
    }

    public void bindCategories(List<CategoryTitleTagModel.Category> categories, OnCategoryClickListener listener) {
        setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list counts as empty, so getTitleView is never asked for an index and
                // never touches the list.
                return categories == null ? 0 : categories.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                TabTitleViewHome title = new TabTitleViewHome(context, R.color.base_color_accent,
                        R.color.base_text_color_black);
                title.setText(categories.get(index).getName());
                title.setOnClickListener((View v) -> {
                    // The navigator handles the selection before the listener is told. For
                    // example, a tap on the third tab runs onPageSelected(2) and then
                    // onCategoryClick(2), with the index boxed to an Integer.
                    onPageSelected(index);
                    listener.onCategoryClick(index);
                });
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new TabIndicatorHome(context, R.color.base_color_accent, 20, 4.0);
            }
        });
    }
}
