/*
 * Binds the tools row by rebuilding its entries on each bind. Old children are removed, and each
 * tool then gets a centred TextView with zero width and weight 1. Each entry's click resolves the
 * home service by route and passes that tool's action and content to it.
 */
package com.lanvovo.dashi.fm.main.recommend.item

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lanvovo.dashi.fm.R
import com.lanvovo.dashi.fm.main.recommend.model.ToolsInfoModel
import com.lanvovo.dashi.service.home.HomeService
import com.talvavan.lingjidashi.base.lib.list.RItemViewBinder
import com.talvavan.lingjidashi.base.lib.list.RViewHolder
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper

/** The tools row: one entry per tool; a tap runs the tool's action through the home service. */
class ToolsViewBinder : RItemViewBinder<ToolsInfoModel, RViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RViewHolder =
        RViewHolder(inflater.inflate(R.layout.fm_recommend_tools_item, parent, false))

    override fun onBindViewHolder(holder: RViewHolder, item: ToolsInfoModel) {
        val row = holder.getView<LinearLayout>(R.id.fm_tools)
        // Clearing first keeps a recycled row from showing the earlier item's entries next to the
        // new ones; an empty list leaves the row empty.
        row.removeAllViews()
        for (tool in item.list) {
            val view = TextView(row.context)
            view.text = tool.name
            view.gravity = Gravity.CENTER
            // Each listener captures its own tool, so every entry routes its own action.
            view.setOnClickListener {
                (RouterHelper.navigate("/homes/main") as? HomeService)?.msgHandle(tool.action, tool.actionContent)
            }
            // When the row lays out horizontally, zero width with weight 1 splits it evenly; for
            // example, four tools take a quarter each.
            row.addView(view, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
