package com.lanvovo.dashi.fm.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanvovo.dashi.fm.FMViewModel
import com.lanvovo.dashi.fm.main.recommend.model.TopicsModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel

/**
 * The articles of a hot-content tab, as topic rows.
 */
class HotTopicViewModel : FMViewModel() {

    val topicList: MutableLiveData<HttpModel<HttpListModel<TopicsModel>>> = MutableLiveData()

    /** Loads the articles of the tab [tabId] (of the tag [id] when the tab has none); a failure delivers null. */
    fun loadTopics(tabId: String, id: String) {
        launch {
            topicList.value = try {
                val model = service.getArticleList(tabId.ifEmpty { id }, 1)
                val dest = HttpModel<HttpListModel<TopicsModel>>()
                dest.code = model.code
                dest.msg = model.msg
                model.data?.let { data ->
                    val list = HttpListModel<TopicsModel>()
                    list.pager = data.pager
                    list.list = data.list?.map { article ->
                        TopicsModel().apply {
                            this.id = article.id
                            title = article.title
                        }
                    }
                    dest.data = list
                }
                dest
            } catch (e: Exception) {
                null
            }
        }
    }
}
