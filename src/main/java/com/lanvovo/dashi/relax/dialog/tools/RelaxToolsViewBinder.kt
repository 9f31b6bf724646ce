/*
 * Draws one tile of the relax tools popup from a RelaxToolsModel, using its icon and name
 * resources, and passes the tile's tool type to the lambda given at construction when tapped.
 */
package com.lanvovo.dashi.relax.dialog.tools

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lanvovo.dashi.relax.R
import com.talvavan.lingjidashi.base.lib.list.RItemViewBinder
import com.talvavan.lingjidashi.base.lib.list.RViewHolder

/** A tool tile; a tap hands the tool type to [onClick]. */
class RelaxToolsViewBinder(private val onClick: (String) -> Unit) :
    RItemViewBinder<RelaxToolsModel, RViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RViewHolder {
        return RViewHolder(inflater.inflate(R.layout.relax_item_tools, parent, false))
    }

    override fun onBindViewHolder(holder: RViewHolder, item: RelaxToolsModel) {
        holder.getView<ImageView>(R.id.tools_icon).setImageResource(item.iconRes)
        holder.getView<TextView>(R.id.tools_name).setText(item.nameRes)
        // Hands over the type, not the position, so the receiver needs no access to the list.
        holder.itemView.setOnClickListener { onClick(item.type) }
    }
}
