/*
 * Renders a chat message that carries a tarot card and lets the user act on it. After the base
 * bind, the card's image, title, optional content and the sender avatar are filled from the item's
 * tarot card data. A tap reads that data again: a canDraw of 0 only shows a toast, while any other
 * value records an event and passes the card's orderId to onOrderClick.
 */
package com.lanvovo.dashi.answer.chat.item

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import com.lanvovo.dashi.answer.R
import com.lanvovo.dashi.websocket.model.response.MsgListModel
import com.talvavan.lingjidashi.base.lib.list.RViewHolder
import com.talvavan.lingjidashi.base.lib.analytics.EventTracker
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils
import mmc.image.ImageLoader
import oms.mmc.listener.OnSingleClickListener

/**
 * onOrderClick gets only orderIds of cards whose canDraw is nonzero.
 */
class TarotCardAdapter(event: BaseChatItemAdapter.Event, val onOrderClick: (orderId: String) -> Unit) : BaseChatItemAdapter<MsgListModel.MsgItem, RViewHolder>(event) {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RViewHolder {
        return RViewHolder(inflater.inflate(R.layout.answer_tarot_card_item, parent, false))
    }

    override fun onBindViewHolder(holder: RViewHolder, item: MsgListModel.MsgItem) {
        super.onBindViewHolder(holder, item)
        val context = holder.getContext() as Activity
        val ivCover = holder.getView<ImageView>(R.id.iv_cover)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        val tvCheckResult =
            holder.getView<TextView>(R.id.tv_check_result)
        // With a null tarotCardMsg, none of these views is rebound and no click listener is set.
        item.tarotCardMsg?.apply {
            ImageLoader.getInstance().loadUrlImage(context, image, ivCover, -1)
            tvTitle.text = title
            tvContent.text = content
            // Null or empty content collapses the view, so no blank line is shown under the title.
            tvContent.isGone = content.isNullOrEmpty()
            val avatar = holder.getView<ImageView>(R.id.avatar)
            bindAvatar(context, avatar, item)
            holder.itemView.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    item.tarotCardMsg?.apply {
                        // With canDraw 0 neither the event nor the callback fires; a value such as
                        // 1 goes on.
                        if (canDraw == 0) {
                            ToastUtils.showToast(context, R.string.answer_can_not_draw_card)
                            return
                        }
                        EventTracker.onEvent("chat_room_order_tarot_click", "咨询室_塔罗订单抽牌卡片点击")
                        onOrderClick(orderId)
                    }
                }

            })
        }
    }
}
