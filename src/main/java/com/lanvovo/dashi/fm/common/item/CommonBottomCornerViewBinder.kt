/*
 * Draws a card bottom from fm_common_bottom_corner_item. The only state it reads is the model's
 * last flag, which the page sets on its final item.
 */
package com.lanvovo.dashi.fm.common.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvovo.dashi.fm.R
import com.lanvovo.dashi.fm.common.model.CommonBottomCornerItemModel
import com.talvavan.lingjidashi.base.lib.list.RItemViewBinder
import com.talvavan.lingjidashi.base.lib.list.RViewHolder

/**
 * The rounded bottom of a card; the last one of the page keeps a margin below it.
 */
class CommonBottomCornerViewBinder :
    RItemViewBinder<CommonBottomCornerItemModel, RViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RViewHolder =
        RViewHolder(inflater.inflate(R.layout.fm_common_bottom_corner_item, parent, false))

    override fun onBindViewHolder(holder: RViewHolder, item: CommonBottomCornerItemModel) {
        val space = holder.getView<View>(R.id.fm_bottom_space)
        // GONE rather than INVISIBLE, so the space takes no height on every bottom except the
        // last.
        space.visibility = if (item.isLast) View.VISIBLE else View.GONE
    }
}
