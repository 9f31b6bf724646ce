/*
 * Shows the on-air live rooms as a single row. requestData fetches the live list off the main
 * thread, turns a non-empty list into one LiveHolderModel item, and switches the state view
 * between content, empty and error. The list, state view, refresh layout and adapter come from the
 * base tab fragment.
 */
package com.lanvovo.dashi.home.recomm;

import com.lanvovo.dashi.home.HomeStatistics;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.core.HomeApi;
import com.lanvovo.dashi.home.recomm.item.LiveHolderViewBinder;
import com.lanvovo.dashi.home.recomm.model.LiveHolderModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;

/**
 * The live tab of the home tab container: the live rooms on air.
 */
public class HomeLiveFragment extends BaseHomeTabSubFragment<LiveInfoModel> {

    @Override
    public int getLayoutId() {
        return R.layout.home_live_list_layout;
    }

    @Override
    protected void registerItems(RAdapter adapter) {
        // Each room tap in the row only logs the recommend-live statistic; the uid, position and
        // source passed in are not used here.
        adapter.register(LiveHolderModel.class,
                new LiveHolderViewBinder((uid, position, source) -> HomeStatistics.logRecommendLive()));
    }

    @Override
    protected void requestData() {
        HomeApi.getLive(getContext(), HomeLiveFragment.class.getName())
                .compose(RxSchedulers.ioToMain())
                .as(RxLifecycle.bindLifecycle(this))
                .subscribe(model -> {
                    // Items are cleared before the reply is checked, so a failed or empty reply
                    // also removes the rooms shown before.
                    items.clear();
                    if (model.success() && model.getData() != null && model.getData().getList() != null
                            && !model.getData().getList().isEmpty()) {
                        items.add(new LiveHolderModel(model.getData().getList()));
                        stateView.showContent();
                    } else {
                        stateView.showEmpty();
                    }
                    refreshLayout.finishRefresh();
                    // Load-more is turned off after every reply, so only pull-to-refresh requests
                    // again.
                    refreshLayout.setEnableLoadMore(false);
                    adapter.notifyDataSetChanged();
                }, error -> {
                    // On an error the items are left as they were; only the refresh spinner stops
                    // and the error state shows.
                    refreshLayout.finishRefresh();
                    stateView.showError();
                });
    }
}
