/*
 * Binds an audio row of the recommended list: cover, title and a mark that reads "playing" or
 * "play" from the item's playing flag. A tap plays the audio through the FM service as a category
 * audio, then marks both the model and this row as playing. It then calls onPlay with the item and
 * onClick with its id, in that order. The flag is kept on the TopicsModel itself, so a row that is
 * bound again keeps its mark.
 */
package com.lanvovo.dashi.fm.main.recommend.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lanvovo.dashi.fm.R
import com.lanvovo.dashi.fm.main.recommend.model.TopicsModel
import com.lanvovo.dashi.service.fm.FMService
import com.lanvovo.dashi.service.fm.FMTypeEnum
import com.talvavan.lingjidashi.base.lib.list.RItemViewBinder
import com.talvavan.lingjidashi.base.lib.list.RViewHolder
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper
import mmc.image.MMCImageLoader

/**
 * One audio of the recommended list, marked while it plays. A tap plays it through the FM service, marks it,
 * then hands it to [onPlay] and its id to [onClick].
 */
class FmViewBinder(private val onPlay: (TopicsModel) -> Unit, private val onClick: (String) -> Unit) :
    RItemViewBinder<TopicsModel, FmViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.fm_common_recomm_fm_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: TopicsModel) {
        MMCImageLoader.getInstance().displayImage(holder.context, item.cover, holder.cover, -1)
        holder.name.text = item.title
        // The mark is set from the model's flag on each bind, so a recycled holder does not keep
        // an earlier row's mark.
        holder.mark.setText(if (item.playing) R.string.fm_playing else R.string.fm_play)
        holder.itemView.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                // A row with a null id does nothing on tap: no playback, no mark and no callbacks.
                val id = item.id ?: return
                (RouterHelper.navigate("/fms/main") as? FMService)?.changeAudio(FMTypeEnum.CATEGORY.type, id)
                // onPlay runs before playing is set to true, so it still sees the item's earlier
                // flag.
                onPlay(item)
                item.playing = true
                // The mark is set directly instead of rebinding the row.
                holder.mark.setText(R.string.fm_playing)
                onClick(id)
            }
        })
    }

    class ViewHolder(itemView: View) : RViewHolder(itemView) {
        val cover: ImageView = getView(R.id.fm_cover)
        val name: TextView = getView(R.id.fm_name)
        /**
         * The view with the id fm_count shows the play state.
         */
        val mark: TextView = getView(R.id.fm_count)
    }
}
