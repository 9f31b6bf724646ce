/*
 * Shows the topic articles for one tab. readArguments stores the tab id, loadData asks
 * HotTopicViewModel for topics with that id and mId, and observeData passes each result from
 * topicList to handleResult. ArticleViewBinder draws each TopicsModel row, and its click callback
 * reports to AnalyticsTracker.
 */
package com.lanvovo.dashi.fm.main.topic

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lanvovo.dashi.fm.AnalyticsTracker
import com.lanvovo.dashi.fm.main.recommend.item.ArticleViewBinder
import com.lanvovo.dashi.fm.main.recommend.model.TopicsModel
import com.lanvovo.dashi.fm.main.viewmodel.HotTopicViewModel
import com.talvavan.lingjidashi.base.lib.context.PageContext
import com.talvavan.lingjidashi.base.lib.http.coroutine.ui.BaseViewModelRvFragment
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel
import com.talvavan.lingjidashi.base.lib.list.RAdapter

class HotContentRvFragment : BaseViewModelRvFragment<HotTopicViewModel>() {
    private var tabId: String = ""

    override fun readArguments() {
        super.readArguments()
        // A missing bundle or a missing TAB_ID gives an empty string, which still goes to
        // loadTopics.
        tabId = arguments?.getString("TAB_ID", "") ?: ""
    }

    override fun observeData() {
        viewModel.topicList.observe(this, object : Observer<HttpModel<HttpListModel<TopicsModel>>?> {
            override fun onChanged(it: HttpModel<HttpListModel<TopicsModel>>?) {
                // Loading is shown and hidden inside the same callback, around handleResult.
                vStatusView.showLoading()
                handleResult(it)
                vStatusView.hideLoading()
            }
        })
    }

    override fun createViewModel(): HotTopicViewModel =
        ViewModelProvider(this).get(HotTopicViewModel::class.java)

    override fun onBindView(view: View?) {
        super.onBindView(view)
        // Removes the status view's background.
        vStatusView.background=null
    }

    override fun loadData() {
        viewModel.loadTopics(tabId, mId)
    }

    override fun registerBinder(rAdapter: RAdapter) {
        //文章
        rAdapter.register(TopicsModel::class.java, ArticleViewBinder() { pageContext ->
            AnalyticsTracker.trackClick(PageContext.current(), pageContext)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
