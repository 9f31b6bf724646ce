/*
 * Callback through which the chat room's IM layer delivers received message batches, flagged as
 * history and as the first page, and reports a lost connection.
 */
package com.lanvovo.dashi.association.chat.room.message

import com.lanvovo.dashi.livestream.model.IMMessageInfoModel

/**
 * 社群聊天室收到的消息与连接状态
 */
interface ImRoomMessageCallback {

    /**
     * @param isHistory 是否为历史消息（进房首页或向前翻页）
     * @param isFirst   是否为进房后的第一页历史
     */
    fun onReceiveMessages(msgs: List<IMMessageInfoModel>, isHistory: Boolean, isFirst: Boolean)

    fun onDisconnected()
}
