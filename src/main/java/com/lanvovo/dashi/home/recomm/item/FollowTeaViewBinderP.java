/*
 * Binds a FollowItemModel as one text line listing the nicknames of the followed teachers found in
 * its follow model's data list, joined by the enumeration comma. The card has no click handling.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.home.R;
import androidx.fragment.app.FragmentActivity;
import com.lanvovo.dashi.service.home.FollowItemModel;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.list.ItemBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * The row of teachers the user follows: their names.
 */
public class FollowTeaViewBinderP extends ItemBinder<FollowItemModel, FollowTeaViewBinderP.ViewHolder> {

    public FollowTeaViewBinderP(FragmentActivity activity) {
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_recomm_text_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FollowItemModel item) {
        StringBuilder names = new StringBuilder();
        // A missing follow model, data or list leaves the text empty instead of failing.
        HttpListModel<?> follows = item.getFollowModel() == null ? null : item.getFollowModel().getData();
        if (follows != null && follows.getList() != null) {
            for (Object teacher : follows.getList()) {
                if (names.length() > 0) {
                    // The separator goes only between names: A and B give "A、B", and a single name
                    // shows alone.
                    names.append("、");
                }
                // The list is typed as a wildcard, so each entry is cast to User; any other kind
                // of entry would throw ClassCastException here.
                names.append(((User) teacher).getNickname());
            }
        }
        holder.text.setText(names);
    }

    public static class ViewHolder extends RViewHolder {

        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = findViewById(R.id.text);
        }
    }
}
