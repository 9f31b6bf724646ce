package com.lanvovo.dashi.fm.classified

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanvovo.dashi.fm.FmApi
import com.lanvovo.dashi.fm.FmConstants.KeyConstants
import com.lanvovo.dashi.fm.R
import com.lanvovo.dashi.fm.classified.holder.ClassifiedHolder
import com.lanvovo.dashi.fm.classified.model.ClassifiedFm
import com.lanvovo.dashi.fm.common.item.CommonBottomCornerViewBinder
import com.lanvovo.dashi.fm.common.item.CommonRecommFmViewBinder
import com.lanvovo.dashi.fm.common.model.CommonBottomCornerItemModel
import com.lanvovo.dashi.fm.live.model.AudioListItemModel
import com.lanvovo.dashi.fm.main.FmMainView
import com.lanvovo.dashi.fm.main.item.RecommFmTitleViewBinder
import com.lanvovo.dashi.fm.main.model.ClassifiedTabModel
import com.lanvovo.dashi.fm.main.model.RecommFmTitleModel
import com.lanvovo.dashi.service.fm.FMService
import com.lanvovo.dashi.service.fm.FMTypeEnum
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity
import com.talvavan.lingjidashi.base.lib.list.RAdapter
import com.talvavan.lingjidashi.base.lib.list.RItemViewBinder
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycleUtils
import com.talvavan.lingjidashi.base.lib.utils.RxObservers
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers
import com.talvavan.lingjidashi.base.lib.view.TopBar
import me.drakeet.multitype.Items

/**
 * The category page ("/fm/classified"): the FM categories as tabs (handed in as key_classified_extra, else
 * loaded), the one of key_type_id shown first; a tab shows the FM sets of its category, whose audio open the FM
 * room.
 */
@Route(path = "/fm/classified")
class ClassifiedActivity : BaseLingJiActivity(), FmMainView {
    private val tabs = Items()
    private val tabAdapter = RAdapter(tabs)
    private val items = Items()
    private val adapter = RAdapter(items)
    private var type = FMTypeEnum.CATEGORY.type
    private var typeId = ""

    override fun getLayoutId(): Int = R.layout.fm_classified_activity

    override fun onBindView(view: View?) {
        findViewById<TopBar>(R.id.top_bar).apply {
            setTitle(R.string.fm_classified_title)
            backView.setOnClickListener { finish() }
        }
        intent.getStringExtra(KeyConstants.KEY_TYPE)?.let { type = it }
        typeId = intent.getStringExtra(KeyConstants.KEY_TYPE_ID) ?: ""
        tabAdapter.register(ClassifiedFm::class.java, TabBinder())
        findViewById<RecyclerView>(R.id.fm_classified_tabs).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = tabAdapter
        }
        adapter.register(RecommFmTitleModel::class.java, RecommFmTitleViewBinder(this))
        adapter.register(AudioListItemModel::class.java, CommonRecommFmViewBinder(this, this))
        adapter.register(CommonBottomCornerItemModel::class.java, CommonBottomCornerViewBinder())
        findViewById<RecyclerView>(R.id.fm_classified_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ClassifiedActivity.adapter
        }
        val extra = intent.getParcelableArrayListExtra<ClassifiedTabModel>(KeyConstants.KEY_CLASSIFIED_EXTRA)
        if (!extra.isNullOrEmpty()) {
            setTabs(extra)
            return
        }
        FmApi.getClassifiedTabs(this, TAG)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxLifecycleUtils.bind(this))
            .subscribe({ model -> model.data?.list?.let { setTabs(it) } }, RxObservers.getErrorConsumer())
    }

    private fun setTabs(list: List<ClassifiedTabModel>) {
        tabs.clear()
        list.forEach { tabs.add(ClassifiedFm(it)) }
        showTab(typeId.toIntOrNull() ?: list[0].id)
    }

    /** Shows the category [id]. */
    override fun showTab(id: Int) {
        typeId = id.toString()
        tabs.forEach { (it as ClassifiedFm).state.selected = it.tab.id == id }
        tabAdapter.notifyDataSetChanged()
        onRefresh()
    }

    /** "More" of a set: its category. */
    override fun showPage(id: Int) = showTab(id)

    /** Loads the FM sets of the category shown: a title, the audio rows and the card's bottom each. */
    override fun onRefresh() {
        FmApi.getRecommendFmList(this, TAG, typeId)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxLifecycleUtils.bind(this))
            .subscribe({ model ->
                items.clear()
                model.data?.forEach { set ->
                    val list = set.audio?.list ?: return@forEach
                    list.forEach { it.albumId = set.id }
                    items.add(RecommFmTitleModel(set.name, set.id.toInt()))
                    items.addAll(list)
                    items.add(CommonBottomCornerItemModel())
                }
                (items.lastOrNull() as? CommonBottomCornerItemModel)?.setLast(true)
                adapter.notifyDataSetChanged()
            }, RxObservers.getErrorConsumer())
    }

    /** An audio row: the FM room plays its set from it. */
    override fun showDialog(audioId: String, id: String) {
        (RouterHelper.navigate("/fms/main") as? FMService)?.goFMLive(type, id, audioId)
    }

    private inner class TabBinder : RItemViewBinder<ClassifiedFm, ClassifiedHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ClassifiedHolder =
            ClassifiedHolder(inflater.inflate(R.layout.fm_classified_tab_item, parent, false))

        override fun onBindViewHolder(holder: ClassifiedHolder, item: ClassifiedFm) {
            holder.name.text = item.state.text
            holder.name.setTextColor(if (item.state.selected) 0xFFE5484D.toInt() else 0xFF666666.toInt())
            holder.itemView.setOnClickListener { showTab(item.tab.id) }
        }
    }

    companion object {
        const val TAG = "ClassifiedActivity"
    }
}
