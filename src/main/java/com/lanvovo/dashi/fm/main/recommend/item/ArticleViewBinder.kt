/*
 * Binds an article row. The holder caches the cover and title views. Each bind loads the cover
 * through the image loader, sets the title and replaces the row's click listener, which passes the
 * article's id to the callback given at construction.
 */
package com.lanvovo.dashi.fm.main.recommend.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lanvovo.dashi.fm.R
import com.lanvovo.dashi.fm.main.recommend.model.TopicsModel
import com.talvavan.lingjidashi.base.lib.list.RItemViewBinder
import com.talvavan.lingjidashi.base.lib.list.RViewHolder
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener
import mmc.image.MMCImageLoader

/**
 * One article: cover and title; a tap hands the article's id to [onClick].
 */
class ArticleViewBinder(private val onClick: (String) -> Unit) :
    RItemViewBinder<TopicsModel, ArticleViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.fm_recommend_article_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: TopicsModel) {
        MMCImageLoader.getInstance().displayImage(holder.context, item.cover, holder.cover, -1)
        holder.title.text = item.title
        // The listener sits on the whole row and is replaced on each bind, so a recycled row
        // reports its current article.
        holder.itemView.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                // A null id is passed as the empty string, so the callback always receives a
                // non-null String.
                onClick(item.id ?: "")
            }
        })
    }

    class ViewHolder(itemView: View) : RViewHolder(itemView) {
        val cover: ImageView = getView(R.id.fm_article_cover)
        val title: TextView = getView(R.id.fm_article_title)
    }
}
