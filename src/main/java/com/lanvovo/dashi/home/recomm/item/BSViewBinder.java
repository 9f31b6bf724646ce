/*
 * Binds a RecommendBsModelWraper as one line of text that joins the titles of its albums with " /
 * "; the card has no click handling.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.home.R;
import androidx.fragment.app.FragmentActivity;
import com.lanvovo.dashi.service.fm.model.CommonClassModel;
import com.lanvovo.dashi.service.fm.model.RecommendBsModelWraper;
import com.talvavan.lingjidashi.base.lib.list.ItemBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * The row of recommended FM albums: their titles.
 */
public class BSViewBinder extends ItemBinder<RecommendBsModelWraper, BSViewBinder.ViewHolder> {

    public BSViewBinder(FragmentActivity activity) {
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_recomm_text_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RecommendBsModelWraper item) {
        // Example: albums titled A, B and C give "A / B / C". The separator goes before every
        // title but the first, so one album shows its title alone and an empty list leaves the
        // text empty.
        StringBuilder text = new StringBuilder();
        // The list is read without a null check, so the wrapper must always carry a list.
        for (CommonClassModel album : item.getList()) {
            if (text.length() > 0) {
                text.append(" / ");
            }
            text.append(album.getTitle());
        }
        holder.text.setText(text);
    }

    public static class ViewHolder extends RViewHolder {

        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = findViewById(R.id.text);
        }
    }
}
