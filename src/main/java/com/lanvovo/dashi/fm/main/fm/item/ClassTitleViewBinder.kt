/*
 * Binds section title rows: it sets the title text and a "more" label, and on each bind it sets or
 * clears the label's click listener from the model's flag.
 */
package com.lanvovo.dashi.fm.main.fm.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanvovo.dashi.fm.R
import com.lanvovo.dashi.fm.main.fm.model.ClassTitleModel
import com.talvavan.lingjidashi.base.lib.list.RItemViewBinder
import com.talvavan.lingjidashi.base.lib.list.RViewHolder
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper

/**
 * A section title; its "more" link (shown when [ClassTitleModel.showMore]) opens the course list, then [onMore].
 */
class ClassTitleViewBinder(private val onMore: () -> Unit) : RItemViewBinder<ClassTitleModel, RViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RViewHolder =
        RViewHolder(inflater.inflate(R.layout.fm_main_recomm_fm_title_item, parent, false))

    override fun onBindViewHolder(holder: RViewHolder, item: ClassTitleModel) {
        holder.getView<TextView>(R.id.fm_title).text = item.title
        val more = holder.getView<TextView>(R.id.fm_more)
        // An empty moreText shows subTitle instead; for example moreText "" with subTitle "12
        // lessons" shows "12 lessons".
        more.text = item.moreText.ifEmpty { item.subTitle }
        // Passing null when showMore is false clears any listener that a recycled holder kept from
        // an earlier row.
        more.setOnClickListener(if (item.showMore) View.OnClickListener {
            // The course list route is opened first, and the callback runs after it.
            RouterHelper.navigate("/fm/course")
            onMore()
        } else null)
    }
}
