/*
 * Each bind sets the row's top padding from the item's half-padding flag, loads the cover with the
 * activity, formats the play total and attaches a SafeClickListener that calls the listener. The
 * album id comes from the item, where the page writes it before binding; a missing one is sent as
 * an empty string.
 */
package com.lanvovo.dashi.fm.common.item

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lanvovo.dashi.fm.R
import com.lanvovo.dashi.fm.live.model.AudioListItemModel
import com.lanvovo.dashi.fm.main.OnEvenListener
import com.lanvovo.dashi.fm.util.CountFormatUtil
import com.talvavan.lingjidashi.base.lib.list.RItemViewBinder
import com.talvavan.lingjidashi.base.lib.list.RViewHolder
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener
import mmc.image.MMCImageLoader

/**
 * One audio of a recommended FM set: cover, name and play count. A tap asks the page to play it
 * in its album's FM room (showDialog(audioId, albumId)).
 */
class CommonRecommFmViewBinder(private val listener: OnEvenListener, private val activity: Activity) :
    RItemViewBinder<AudioListItemModel, CommonRecommFmViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.fm_common_recomm_fm_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: AudioListItemModel) {
        // The first row of a set sits closer to its title.
        val top = holder.itemView.resources.displayMetrics.density * if (item.isHalfPadding) 6 else 12
        // The value is in dp times the screen density, 6dp or 12dp. For example, at density 3.0
        // that gives 18 or 36 pixels, and toInt drops any fraction. Side and bottom padding stay
        // as they are.
        holder.itemView.setPadding(holder.itemView.paddingLeft, top.toInt(),
            holder.itemView.paddingRight, holder.itemView.paddingBottom)
        MMCImageLoader.getInstance().displayImage(activity, item.cover, holder.cover, -1)
        holder.name.text = item.name
        // playTotal is turned into a string before formatting.
        holder.count.text = CountFormatUtil.formatCountWan(item.playTotal.toString())
        holder.itemView.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                listener.showDialog(item.id, item.albumId ?: "")
            }
        })
    }

    class ViewHolder(itemView: View) : RViewHolder(itemView) {
        val cover: ImageView = getView(R.id.fm_cover)
        val name: TextView = getView(R.id.fm_name)
        val count: TextView = getView(R.id.fm_count)
    }
}
