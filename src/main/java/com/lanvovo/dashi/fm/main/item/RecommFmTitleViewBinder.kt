/*
 * Binds the title row of a recommended FM set, using the same layout as the section titles. The
 * holder finds the title and "more" views once, and each bind refreshes the name and replaces the
 * "more" listener, which passes the row's category id to the page listener.
 */
package com.lanvovo.dashi.fm.main.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanvovo.dashi.fm.R
import com.lanvovo.dashi.fm.main.OnEvenListener
import com.lanvovo.dashi.fm.main.model.RecommFmTitleModel
import com.talvavan.lingjidashi.base.lib.list.RItemViewBinder
import com.talvavan.lingjidashi.base.lib.list.RViewHolder
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener

/**
 * The title of a recommended FM set; "more" opens the set's category page (showPage(id)).
 */
class RecommFmTitleViewBinder(private val listener: OnEvenListener) :
    RItemViewBinder<RecommFmTitleModel, RecommFmTitleViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.fm_main_recomm_fm_title_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: RecommFmTitleModel) {
        holder.title.text = item.name
        // The listener captures this item, so replacing it on every bind keeps a recycled holder
        // pointing at its current row.
        holder.more.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                listener.showPage(item.id)
            }
        })
    }

    /**
     * Both views are looked up once when the holder is created, so binds do not search the view
     * tree again.
     */
    class ViewHolder(itemView: View) : RViewHolder(itemView) {
        val title: TextView = getView(R.id.fm_title)
        val more: TextView = getView(R.id.fm_more)
    }
}
