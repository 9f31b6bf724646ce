/*
 * Orientation is set from the model on each bind, so one item layout serves both shapes; the cover
 * loads through MMCImageLoader. The home service is looked up by route on every tap, and onClick
 * runs after msgHandle whether or not a service was found.
 */
package com.lanvovo.dashi.fm.common.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanvovo.dashi.fm.R
import com.lanvovo.dashi.service.fm.model.CommonClassModel
import com.lanvovo.dashi.service.home.HomeService
import com.talvavan.lingjidashi.base.lib.list.RItemViewBinder
import com.talvavan.lingjidashi.base.lib.list.RViewHolder
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper
import mmc.image.MMCImageLoader

/**
 * One course: cover and title, stacked (vertical layout) or side by side. A tap runs the course's action
 * through the home service, then [onClick].
 */
open class CommonClassViewBinder(private val onClick: (() -> Unit)? = null) :
    RItemViewBinder<CommonClassModel, CommonClassViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.fm_common_class_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: CommonClassModel) {
        // Set on every bind because holders are recycled; a holder last used for a horizontal item
        // must be reset for a vertical one.
        holder.content.orientation = if (item.isVerticalLayout) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        MMCImageLoader.getInstance().displayImage(holder.context, item.cover, holder.cover, -1)
        holder.title.text = item.title
        holder.itemView.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                (RouterHelper.navigate("/homes/main") as? HomeService)?.msgHandle(item.action, item.actionContent)
                onClick?.invoke()
            }
        })
    }

    class ViewHolder(itemView: View) : RViewHolder(itemView) {
        val content: LinearLayout = getView(R.id.fm_class_content)
        val cover: ImageView = getView(R.id.fm_class_cover)
        val title: TextView = getView(R.id.fm_class_title)
    }
}
