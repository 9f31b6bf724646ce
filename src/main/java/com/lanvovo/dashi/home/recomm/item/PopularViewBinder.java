/*
 * Binds a PopularModel as a card with a title and a nested vertical list of teachers. The model's
 * sort type picks both which of its three user lists to show and the title resource. Every teacher
 * row is bound by a PopularItemViewBinder that gets the same sort type and the follow listener.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.recomm.model.PopularModel;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.list.ItemBinder;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import java.util.List;

/**
 * A teacher ranking card (good rating, fast answers or popularity): its title and its teachers.
 */
public class PopularViewBinder extends ItemBinder<PopularModel, PopularViewBinder.ViewHolder> {

    private final FragmentActivity activity;
    private final PopularItemViewBinder.FollowListener followListener;

    public PopularViewBinder(FragmentActivity activity, PopularItemViewBinder.FollowListener followListener) {
        this.activity = activity;
        this.followListener = followListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_popular_card, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PopularModel item) {
        List<User> users;
        int title;
        // With the constant first, a null sort type raises no error; any value other than
        // evaluation or speediness, null included, shows the popularity list and title.
        if ("evaluation".equals(item.getSortType())) {
            users = item.getEvaluation();
            title = R.string.home_popular_evaluation;
        } else if ("speediness".equals(item.getSortType())) {
            users = item.getSpeediness();
            title = R.string.home_popular_speediness;
        } else {
            users = item.getPopularity();
            title = R.string.home_popular_popularity;
        }
        holder.title.setText(title);
        // A new adapter and layout manager are made on every bind, so a recycled card never keeps
        // the teachers of its previous model, at the cost of rebuilding the nested list each time.
        RAdapter adapter = new RAdapter(users);
        adapter.register(User.class, new PopularItemViewBinder(activity, item.getSortType(), followListener));
        holder.list.setLayoutManager(new LinearLayoutManager(activity));
        holder.list.setAdapter(adapter);
    }

    public static class ViewHolder extends RViewHolder {

        final TextView title;
        final RecyclerView list;

        ViewHolder(View itemView) {
            super(itemView);
            title = findViewById(R.id.title);
            list = findViewById(R.id.list);
        }
    }
}
