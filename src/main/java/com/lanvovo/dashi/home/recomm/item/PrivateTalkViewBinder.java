/*
 * Binds a category entry into a row holding a nested two-column grid of HomeRecommModel items,
 * each drawn by ChatTypeViewBinder. The activity and lifecycle owner given to the constructor are
 * handed on to every ChatTypeViewBinder it creates. On each bind with a non-empty list, a fresh
 * adapter and grid layout manager are set on the nested RecyclerView.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.recomm.model.CategoryInfoModel;
import com.lanvovo.dashi.service.home.HomeRecommModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseItemViewBinder;
import com.talvavan.lingjidashi.base.lib.utils.ListUtils;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/* description： 倾诉
 */
public class PrivateTalkViewBinder extends BaseItemViewBinder<CategoryInfoModel, PrivateTalkViewBinder.ViewHolder> {

    private FragmentActivity activity;
    private LifecycleOwner lifecycleOwner;

    public PrivateTalkViewBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent

    ) {
        return new ViewHolder(inflater.inflate(R.layout.home_private_talk_view_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CategoryInfoModel item

    ) {
        // item.getData() must be non-null here. For a null or empty list nothing is changed, so
        // the nested list keeps whatever adapter it already had.
        List<HomeRecommModel> list = item.getData().getList();
        if (!ListUtils.isEmpty(list)) {
            Items items = new Items();
            items.addAll(list);
            // Registering HomeRecommModel maps every element of the copied list to a new
            // ChatTypeViewBinder created for this bind.
            MultiTypeAdapter adapter = new RAdapter(items);
            adapter.register(HomeRecommModel.class, new ChatTypeViewBinder(activity, lifecycleOwner));

            holder.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
            holder.recyclerView.setAdapter(adapter);
        }
    }

    public class ViewHolder extends RViewHolder {

        private RecyclerView recyclerView;


        public ViewHolder(View itemView

        ) {
            super(itemView);
            recyclerView = getView(R.id.rvPrivateTalk);
        }
    }
}
