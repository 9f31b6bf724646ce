/*
 * Binds a SearchBarModel into a transparent top bar whose centre holds a search bar built in code;
 * tapping search calls routerSearch on RecommendService. The model's data is never read. When the
 * list uses a staggered grid, the row at layout position 0 is made to span the full width.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.service.live.SearchBarModel;
import com.lanvovo.dashi.service.recommend.RecommendService;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseItemViewBinder;
import com.talvavan.lingjidashi.base.lib.view.CommonSearchBar;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

public class SearchBarViewBinder extends BaseItemViewBinder<SearchBarModel, SearchBarViewBinder.ViewHolder> {

    private Activity activity;
    private RecommendService recommendService;

    public SearchBarViewBinder(Activity activity) {
        this.activity = activity;
        // The service is looked up by route path once per binder and null-checked before each
        // search tap.
        recommendService = com.talvavan.lingjidashi.base.lib.router.ServiceRouter.getService("/recoms/main");
    }

    /**
     * Runs on attach, when the item view carries the layout params its RecyclerView assigned; with
     * other layout managers or at other positions nothing changes.
     */
    @Override
    protected void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (holder.getLayoutPosition() == 0) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                p.setFullSpan(true);//设置独占一行
            }
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent

    ) {
        View inflate = inflater.inflate(R.layout.base_top_bar_transparent, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SearchBarModel item

    ) {
        // A new CommonSearchBar is built and set as the centre view on every bind; initView is
        // called before the listener is attached.
        CommonSearchBar searchBar = new CommonSearchBar(activity, R.layout.home_search_bar);
        searchBar.initView();
        searchBar.setEventListener(new CommonSearchBar.EventListener() {
            @Override
            public void onSearchClick() {
                if (recommendService != null) {
                    recommendService.routerSearch();
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
        holder.topBar.setCenterView(searchBar);
    }

    public class ViewHolder extends RViewHolder {

        private TopBar topBar;

        public ViewHolder(View itemView

        ) {
            super(itemView);
            // The top bar comes from base_top_bar_transparent and is found with findViewById
            // rather than the holder's getView.
            topBar = itemView.findViewById(R.id.top_bar);

        }
    }
}
