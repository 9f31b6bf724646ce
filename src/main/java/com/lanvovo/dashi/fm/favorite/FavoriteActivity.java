/*
 * The list mixes AudioListItemModel rows with one LoadMoreItem footer, which showFooter places
 * last whenever there are rows. loadFavorites fetches a page and showFooter re-places the footer
 * and redraws. page and loading are the state shared by the footer binder's callbacks and the
 * refresh broadcast. A refresh always reloads page 1, even while a later page is loading.
 */
package com.lanvovo.dashi.fm.favorite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.fm.FmApi;
import com.lanvovo.dashi.fm.FmConstants.ActionConstants;
import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.favorite.adapter.FavoriteAdapter;
import com.lanvovo.dashi.fm.live.model.AudioListItemModel;
import com.lanvovo.dashi.service.fm.FMService;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.loadmore.LoadMoreFooterBinder;
import com.talvavan.lingjidashi.base.lib.list.loadmore.LoadMoreItem;
import com.talvavan.lingjidashi.base.lib.list.loadmore.OnLoadMoreListener;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycleUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxObservers;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import java.util.List;

import me.drakeet.multitype.Items;

/**
 * The user's favourite audio ("/fm/favorite", Mine's 收藏): one row each, a row plays it in the FM room; the list
 * reloads when the room collects another one. Its last row loads the next page as it scrolls into view.
 */
@Route(path = "/fm/favorite")
public class FavoriteActivity extends BaseLingJiActivity {
    static final String TAG = "FavoriteActivity";

    private final Items items = new Items();
    private final RAdapter adapter = new RAdapter(items);
    /** The row under the favourites: loading the next page, no more, or failed (a tap retries). */
    private final LoadMoreItem footer = new LoadMoreItem();
    private View emptyView;
    /** The last page shown */
    private int page;
    /** Whether a page is being loaded */
    private boolean loading;

    @Override
    public int getLayoutId() {
        return R.layout.fm_favorite_activity;
    }

    @Override
    public void onBindView(View view) {
        TopBar topBar = findViewById(R.id.top_bar);
        topBar.setTitle(R.string.fm_favorite_title);
        topBar.getBackView().setOnClickListener(v -> finish());
        emptyView = findViewById(R.id.fm_favorite_empty);
        RecyclerView list = findViewById(R.id.fm_favorite_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The FM service is looked up once here and handed to every favourite row.
        adapter.register(AudioListItemModel.class, new FavoriteAdapter(this, (FMService) RouterHelper.navigate("/fms/main")));
        // Both the constructor callback and onLoadMore ask for page + 1, read from the field at
        // the time of the call.
        LoadMoreFooterBinder footerBinder = new LoadMoreFooterBinder(() -> loadFavorites(page + 1));
        footerBinder.setLoadMoreListener(new OnLoadMoreListener.Listener() {
            @Override
            public void onLoadMore() {
                loadFavorites(page + 1);
            }

            @Override
            public void onLoadMoreState(int state) {
                // The footer item follows the state the binder reports.
                footer.setState(state);
            }
        });
        adapter.register(LoadMoreItem.class, footerBinder);
        list.setAdapter(adapter);
        // Each refresh broadcast reloads from page 1.
        new BroadcastRegistry(this).register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadFavorites(1);
            }
        }, ActionConstants.ACTION_REFRESH_COLLECT_FM_LIST);
        loadFavorites(1);
    }

    /** Loads a page of the favourites: page 1 replaces the rows, a later page is added under them. */
    private void loadFavorites(int page) {
        // Only loads past the first page are dropped while one is running. Page 1 always goes
        // through, so a refresh can overlap an older load, and whichever answer arrives last
        // decides the rows.
        if (loading && page > 1) {
            return;
        }
        loading = true;
        FmApi.getCollectList(this, TAG, page)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxLifecycleUtils.bind(this))
                .subscribe(model -> {
                    loading = false;
                    // A failed answer keeps the rows and leaves page unchanged, so a retry asks
                    // for the same page again.
                    if (!model.success()) {
                        ToastUtils.show(this, model.getMsg());
                        showFooter(LoadMoreItem.STATE_ERROR);
                        return;
                    }
                    HttpListModel<AudioListItemModel> data = model.getData();
                    List<AudioListItemModel> list = data != null ? data.getList() : null;
                    if (page == 1) {
                        items.clear();
                    }
                    // The footer is removed before new rows go in, so it never ends up between
                    // pages.
                    items.remove(footer);
                    if (list != null) {
                        items.addAll(list);
                    }
                    // page advances only on success. For example, after page 2 of 5 the footer
                    // shows loading, and at page 5 of 5 it shows no more.
                    this.page = page;
                    // A missing data or pager counts as no more pages.
                    showFooter(data != null && data.getPager() != null && page < data.getPager().getTotalPage()
                            ? LoadMoreItem.STATE_LOADING : LoadMoreItem.STATE_NO_MORE);
                    // Checked after showFooter, which adds nothing to an empty list, so empty
                    // items means no favourites.
                    emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                }, error -> {
                    // Clearing loading lets the footer's retry run; the rows stay as they were.
                    loading = false;
                    showFooter(LoadMoreItem.STATE_ERROR);
                    RxObservers.getErrorConsumer().accept(error);
                });
    }

    /** Puts the footer in the state under the rows (none under no rows). */
    private void showFooter(int state) {
        footer.setState(state);
        items.remove(footer);
        // With no rows the footer stays out, so no loading or error state shows on an empty page.
        if (!items.isEmpty()) {
            items.add(footer);
        }
        adapter.notifyDataSetChanged();
    }
}
