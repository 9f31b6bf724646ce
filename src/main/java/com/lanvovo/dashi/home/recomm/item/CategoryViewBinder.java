/*
 * Shows a CategoryTitleTagModel's categories through one shared CategoryTitleNavigator placed in
 * the holder's ControllerTab. The same navigator instance is reused across binds. On each bind it
 * is refilled with the categories and the listener, moved out of any other parent, and set on this
 * holder's tab.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.recomm.model.CategoryTitleTagModel;
import com.lanvovo.dashi.home.recomm.tab.CategoryTitleNavigator;
import com.talvavan.lingjidashi.base.lib.list.ItemBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerTab;

/**
 * The consult categories as tabs (through the given navigator); a tap tells the category's position.
 */
public class CategoryViewBinder extends ItemBinder<CategoryTitleTagModel, CategoryViewBinder.ViewHolder> {

    private final CategoryTitleNavigator navigator;
    private final CategoryTitleNavigator.OnCategoryClickListener listener;

    public CategoryViewBinder(CategoryTitleNavigator navigator, CategoryTitleNavigator.OnCategoryClickListener listener) {
        this.navigator = navigator;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_recomm_category_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CategoryTitleTagModel item) {
        navigator.bindCategories(item.getCategories(), listener);
        // An Android view can have only one parent, so the navigator is taken out of the tab it
        // sat in before it is given to this holder's tab. When it already sits in this tab,
        // nothing is removed.
        if (navigator.getParent() != null && navigator.getParent() != holder.tab) {
            ((ViewGroup) navigator.getParent()).removeView(navigator);
        }
        holder.tab.setNavigator(navigator);
    }

    public static class ViewHolder extends RViewHolder {

        final ControllerTab tab;

        ViewHolder(View itemView) {
            super(itemView);
            tab = findViewById(R.id.category_tab);
        }
    }
}
