package com.lanvovo.dashi.home.recomm;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.view.StatusView;

import java.util.List;

import me.drakeet.multitype.Items;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * A page of the home tab container: a pull-to-refresh list (refresh_layout, recycler_view) with a status view
 * (state_view). A refresh asks for page 1 (refreshData: loadData, which by default runs requestData); scrolling to
 * the end asks for the next page while there is one. The first time the page shows with nothing loaded, it
 * refreshes.
 *
 * @param <T> the type of the page's list rows
 */
public abstract class BaseHomeTabSubFragment<T> extends SupportFragment {

    protected final Items items = new Items();
    /** The rows shown (the same list as items). */
    protected final Items dataList = items;
    protected RAdapter adapter;
    protected StatusView stateView;
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected FragmentActivity activity;
    /** The page the follow feed asks for next (1 on refresh). */
    protected int page = 1;
    /** The last page of the recommend feed's topics that was asked for (1 on refresh). */
    protected int pageIndex = 1;
    protected int totalPage = 1;
    private boolean requested;
    private boolean loadingMore;

    public abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        onBindView(view);
    }

    public void initData() {
    }

    public void onBindView(View view) {
        stateView = view.findViewById(R.id.state_view);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        adapter = new RAdapter(items);
        initAdapter(adapter);
        registerItems(adapter);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> refreshData());
        refreshLayout.setOnLoadMoreListener(layout -> loadMore());
        stateView.setOnRetryClickListener(v -> startRefresh());
    }

    /** Registers the row binders (recommend feed). */
    protected void initAdapter(RAdapter baseAdapter) {
    }

    /** Registers the row binders (follow feed). */
    protected void registerItems(RAdapter adapter) {
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /** Pulls the list down and loads page 1. */
    public void startRefresh() {
        if (refreshLayout == null || !refreshLayout.autoRefresh()) {
            refreshData();
        }
    }

    /** Loads page 1 again. */
    public void refreshData() {
        requested = true;
        loadingMore = false;
        page = 1;
        pageIndex = 1;
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
        }
        onRefreshData();
        loadData();
    }

    /** Called as a refresh starts, before the load. */
    protected void onRefreshData() {
    }

    /** Loads the page pageIndex names (the follow feed: requestData). */
    protected void loadData() {
        requestData();
    }

    protected void requestData() {
    }

    /** Whether what the page is loading is a later page, not page 1. */
    protected boolean isLoadingMore() {
        return loadingMore;
    }

    private void loadMore() {
        if (Math.max(page, pageIndex) >= totalPage) {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        loadingMore = true;
        page++;
        loadData();
    }

    /** Page 1 of the follow feed came: it replaces the rows (under the header, when the page has rows). */
    protected void setRefreshData(HttpModel<? extends HttpListModel<?>> model) {
        items.clear();
        if (model != null && model.getData() != null && model.getData().getList() != null
                && !model.getData().getList().isEmpty()) {
            addHeader();
        }
        addPage(model);
        refreshLayout.finishRefresh();
        onLoadEnd();
    }

    /** A later page of the follow feed came: its rows are added. */
    protected void setLoadMoreData(HttpModel<? extends HttpListModel<?>> model) {
        addPage(model);
        refreshLayout.finishLoadMore();
        onLoadEnd();
    }

    /** A later page of the recommend feed's topics came: its rows are added. */
    protected void onLoadMoreResult(HttpModel<? extends HttpListModel<?>> model) {
        loadingMore = false;
        if (model != null && model.success() && model.getData() != null && model.getData().getList() != null) {
            items.addAll(model.getData().getList());
            adapter.notifyDataSetChanged();
        }
        refreshLayout.finishLoadMore();
    }

    private void addPage(HttpModel<? extends HttpListModel<?>> model) {
        loadingMore = false;
        HttpListModel<?> data = model == null ? null : model.getData();
        List<?> list = data == null ? null : data.getList();
        if (list != null) {
            items.addAll(list);
        }
        if (data != null && data.getPager() != null) {
            totalPage = data.getPager().getTotalPage();
        }
        if (items.isEmpty()) {
            stateView.showEmpty();
        } else {
            stateView.showContent();
        }
        adapter.notifyDataSetChanged();
    }

    /** Rows put above page 1 (none by default). */
    protected void addHeader() {
    }

    /** A page has been shown. */
    protected void onLoadEnd() {
    }

    /** Nothing shown and nothing asked for yet. */
    public boolean isDataEmpty() {
        return items.isEmpty() && !requested;
    }

    /** Whether this page is the one the container shows. */
    public boolean isCurrentTab() {
        return isSupportVisible();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        onVisible();
        onShow();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        onInvisible();
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    /** The page shows: with nothing loaded yet, it refreshes. */
    public void onShow() {
        if (isDataEmpty() && refreshLayout != null) {
            startRefresh();
        }
    }

    /** Back pressed: true when the page used it. */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onBackPressedSupport() {
        return onBackPressed();
    }

    public View findView(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }

    public FragmentActivity getBaseActivity() {
        return activity;
    }

    public FragmentActivity getAttachActivity() {
        return activity;
    }

    public FragmentActivity getHostActivity() {
        return activity;
    }

    public Context getBaseContext() {
        return getContext();
    }

    public LifecycleOwner getLifecycleOwner() {
        return this;
    }
}
