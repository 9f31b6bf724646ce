package com.lanvovo.dashi.fm.main.fm.item

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.lanvovo.dashi.fm.R
import com.lanvovo.dashi.fm.main.fm.model.ContentTagModel
import com.talvavan.lingjidashi.base.lib.list.BaseItemViewBinder
import com.talvavan.lingjidashi.base.lib.list.RViewHolder

/** A tag cell of the filter grid; a tap selects or unselects the tag. */
class ContentTagViewBinder : BaseItemViewBinder<ContentTagModel, RViewHolder>() {
    private val selected = mutableListOf<ContentTagModel>()

    /** The chosen tags, in the order they were chosen. */
    fun getSelectedTags(): MutableList<ContentTagModel> = selected

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RViewHolder =
        RViewHolder(parent.context, inflater.inflate(R.layout.fm_content_tag_item, parent, false))

    override fun onBind(holder: RViewHolder, item: ContentTagModel) {
        val name = holder.findViewById<TextView>(R.id.tv_tag_name)
        name.text = item.name
        name.isSelected = selected.contains(item)
        name.setOnClickListener {
            if (!selected.remove(item)) selected.add(item)
            it.isSelected = selected.contains(item)
        }
    }
}
