package com.lanvovo.dashi.fm.classified.holder

import android.view.View
import android.widget.TextView
import com.lanvovo.dashi.fm.R
import com.talvavan.lingjidashi.base.lib.list.RViewHolder

/**
 * The view of one tab of the category page.
 */
class ClassifiedHolder(itemView: View) : RViewHolder(itemView) {
    val name: TextView = getView(R.id.fm_classified_tab)
}
