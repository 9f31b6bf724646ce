package com.talvavan.lingjidashi.base.lib.base.fragment

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talvavan.lingjidashi.base.R
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel
import com.talvavan.lingjidashi.base.lib.list.RAdapter
import com.talvavan.lingjidashi.base.lib.view.StatusView
import me.drakeet.multitype.Items

/**
 * A paged list page. The layout (base_view_model_rv_fragment unless the page gives its own) holds
 * base_status_view, base_refresh_layout and base_refresh_list. After onBindView (which a page extends
 * to set up what its binders use) the binders are registered (registerItems → registerItemBinders →
 * registerBinder), then loadData asks for page [pager]
 * (loadData → requestData → requestCourseList). Pull to refresh reloads page 1; loading more asks
 * for the next page while there is one; [handleResult] shows each answer.
 */
abstract class BaseRvFragment : BaseLingJiFragment() {

    protected val items = Items()
    protected lateinit var adapter: RAdapter
    protected lateinit var statusView: StatusView
    protected lateinit var refreshLayout: SmartRefreshLayout
    protected var mActivity: Activity? = null

    /** The page to ask for, from 1. */
    protected var pager = 1
    protected var page: Int
        get() = pager
        set(value) {
            pager = value
        }
    protected var totalPage = 1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as? Activity
    }

    override fun onInflaterViewId(): Int = R.layout.base_view_model_rv_fragment

    override fun onBindView(view: View?) {
        val root = view ?: return
        statusView = root.findViewById(R.id.base_status_view)
        refreshLayout = root.findViewById(R.id.base_refresh_layout)
        val list = root.findViewById<RecyclerView>(R.id.base_refresh_list)
        adapter = RAdapter(items)
        list.layoutManager = LinearLayoutManager(root.context)
        list.adapter = adapter
        refreshLayout.setOnRefreshListener { onRefresh() }
        refreshLayout.setOnLoadMoreListener {
            if (pager < totalPage) {
                pager++
                loadData()
            } else {
                refreshLayout.finishLoadMore()
            }
        }
        statusView.setOnRetryClickListener {
            statusView.showLoading()
            onRefresh()
        }
        statusView.showLoading()
    }

    /** Runs after onBindView and before loadData. */
    override fun initListener() {
        registerItems(adapter)
    }

    open fun registerItems(adapter: RAdapter) {
        registerItemBinders(adapter)
    }

    open fun registerItemBinders(adapter: RAdapter) {
        registerBinder(adapter)
    }

    open fun registerBinder(adapter: RAdapter?) {}

    override fun loadData() {
        requestData()
    }

    open fun requestData() {
        requestCourseList()
    }

    open fun requestCourseList() {}

    /** Reloads from page 1. */
    open fun onRefresh() {
        pager = 1
        loadData()
    }

    fun safeActivity(): Activity? = activity

    /** Shows a page: page 1 replaces the list; a failed or empty first page shows the error or empty state. */
    fun handleResult(model: HttpModel<out HttpListModel<*>>?) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        if (model == null || !model.success()) {
            if (pager > 1) pager--
            if (items.isEmpty()) statusView.showError()
            return
        }
        if (pager == 1) {
            items.clear()
        }
        model.data?.pager?.let { totalPage = it.totalPage }
        model.data?.list?.filterNotNull()?.let { items.addAll(it) }
        adapter.notifyDataSetChanged()
        if (items.isEmpty()) statusView.showEmpty() else statusView.showContent()
    }
}
