/*
 * Inflates the signed-out placeholder row; the layout carries all of its content, so nothing is
 * bound per item.
 */
package com.lanvovo.dashi.fm.main.recommend.item

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanvovo.dashi.fm.R
import com.lanvovo.dashi.fm.main.recommend.model.EmptyModel
import com.talvavan.lingjidashi.base.lib.list.RItemViewBinder
import com.talvavan.lingjidashi.base.lib.list.RViewHolder

/** The signed-out placeholder of the recommend tab. */
class EmptyViewBinder : RItemViewBinder<EmptyModel, RViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RViewHolder =
        RViewHolder(inflater.inflate(R.layout.fm_recommend_empty_item, parent, false))

    /**
     * Nothing to bind: EmptyModel has no fields.
     */
    override fun onBindViewHolder(holder: RViewHolder, item: EmptyModel) {}
}
