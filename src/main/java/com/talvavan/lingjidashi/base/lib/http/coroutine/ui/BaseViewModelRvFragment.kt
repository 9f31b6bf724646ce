/*
 * Keeps one shared Items list that the adapter reads, and every change to it is followed by a
 * matching notify call on mAdapter. pageNum is the page being asked for, and totalPage comes from
 * the last pager received. loadMorePending marks that pageNum was advanced for a load more, so a
 * failure can step it back. handleResult clears the rows when pageNum is 1, which suits the first
 * page and refreshes; handleLoadMore only appends.
 */
package com.talvavan.lingjidashi.base.lib.http.coroutine.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talvavan.lingjidashi.base.R
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment
import com.talvavan.lingjidashi.base.lib.http.coroutine.BaseViewModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel
import com.talvavan.lingjidashi.base.lib.list.RAdapter
import com.talvavan.lingjidashi.base.lib.view.StatusView
import me.drakeet.multitype.Items

/**
 * A paged list page over a [BaseViewModel]: readArguments → createViewModel (in onCreate), then
 * onBindView → registerBinder → observeData, then loadData. Pull to refresh loads page 1 again;
 * loading more asks for the next page while there is one. The argument "ID" is kept in [mId].
 */
abstract class BaseViewModelRvFragment<VM : BaseViewModel> : BaseLingJiFragment() {

    /**
     * Set in initArguments, which has to run before onBindView because the error observer there
     * reads it.
     */
    protected lateinit var viewModel: VM
    protected lateinit var vStatusView: StatusView
    protected lateinit var mSmartRefreshLayout: SmartRefreshLayout
    protected lateinit var mAdapter: RAdapter
    protected val items = Items()
    /**
     * Counts from 1; refresh and retry reset it to 1.
     */
    protected var pageNum = 1
    /**
     * Stays 1 until a pager arrives, so load more ends at once when the answer has no pager.
     */
    protected var totalPage = 1
    protected var mId: String = ""
    private var loadMorePending = false

    abstract fun createViewModel(): VM

    abstract fun registerBinder(adapter: RAdapter)

    abstract fun observeData()

    open fun readArguments() {
        // Empty when there are no arguments or no "ID" entry.
        mId = arguments?.getString("ID", "") ?: ""
    }

    override fun initArguments() {
        readArguments()
        viewModel = createViewModel()
    }

    override fun getLayoutId(): Int = R.layout.base_view_model_rv_fragment

    override fun onBindView(view: View?) {
        val root = view ?: return
        vStatusView = root.findViewById(R.id.base_status_view)
        mSmartRefreshLayout = root.findViewById(R.id.base_refresh_layout)
        val list = root.findViewById<RecyclerView>(R.id.base_refresh_list)
        // Built over items, which addItem, addItems and handleResult change before they notify it.
        mAdapter = RAdapter(items)
        registerBinder(mAdapter)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = mAdapter
        mSmartRefreshLayout.setOnRefreshListener {
            pageNum = 1
            loadData()
        }
        mSmartRefreshLayout.setOnLoadMoreListener {
            // Example: with pageNum 2 and totalPage 3 this asks for page 3; at pageNum 3 it only
            // closes the footer.
            if (pageNum < totalPage) {
                pageNum++
                loadMorePending = true
                loadData()
            } else {
                mSmartRefreshLayout.finishLoadMore()
            }
        }
        vStatusView.setOnRetryClickListener {
            pageNum = 1
            vStatusView.showLoading()
            loadData()
        }
        // A failure ends both spinners and steps back a pending load-more page. The error state
        // shows only when nothing is listed, so a failed later page keeps the rows already shown.
        viewModel.getErrorEvent().observe(this) {
            rollbackPage()
            finishLoading()
            if (items.isEmpty()) vStatusView.showError()
        }
        // Loading shows until handleResult or the error observer replaces it.
        vStatusView.showLoading()
        observeData()
    }

    fun addItem(item: Any) {
        items.add(item)
        mAdapter.notifyItemInserted(items.size - 1)
    }

    /**
     * Nulls are dropped before inserting, and the range counts only what was added: five rows plus
     * [a, null, b] notify positions 5 and 6.
     */
    fun addItems(list: List<Any?>?) {
        if (list.isNullOrEmpty()) return
        val start = items.size
        items.addAll(list.filterNotNull())
        mAdapter.notifyItemRangeInserted(start, items.size - start)
    }

    /** Appends a later page. */
    fun handleLoadMore(model: HttpModel<out HttpListModel<*>>?) {
        // The footer closes first, whatever the outcome.
        mSmartRefreshLayout.finishLoadMore()
        if (model == null || !model.success()) {
            rollbackPage()
            return
        }
        loadMorePending = false
        // A success without data ends here, and the advanced pageNum is kept.
        val data = model.data ?: return
        data.pager?.let { totalPage = it.totalPage }
        addItems(data.list)
    }

    /** Shows a page: page 1 replaces the list; a failed or empty first page shows the error or empty state. */
    fun handleResult(model: HttpModel<out HttpListModel<*>>?) {
        finishLoading()
        if (model == null || !model.success()) {
            rollbackPage()
            if (items.isEmpty()) vStatusView.showError()
            return
        }
        loadMorePending = false
        // A refresh or retry replaces the rows instead of appending to them.
        if (pageNum == 1) {
            items.clear()
            mAdapter.notifyDataSetChanged()
        }
        model.data?.pager?.let { totalPage = it.totalPage }
        addItems(model.data?.list)
        if (items.isEmpty()) vStatusView.showEmpty() else vStatusView.showContent()
    }

    private fun rollbackPage() {
        // Steps back only a page that a load more advanced: pageNum 3 after a failed load more
        // returns to 2, while a failed refresh at page 1 stays at 1.
        if (loadMorePending && pageNum > 1) pageNum--
        loadMorePending = false
    }

    private fun finishLoading() {
        mSmartRefreshLayout.finishRefresh()
        mSmartRefreshLayout.finishLoadMore()
    }
}
