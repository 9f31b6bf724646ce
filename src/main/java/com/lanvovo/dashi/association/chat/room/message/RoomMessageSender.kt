/*
 * Binds one room and a user supplier to an ImRoomMessageSender, so the footer sends text and voice
 * with only the content and a callback.
 */
package com.lanvovo.dashi.association.chat.room.message

import com.lanvovo.dashi.livestream.model.IMRoomInfoModel
import com.lanvovo.dashi.livestream.model.IMSendUserModel
import com.lanvovo.dashi.livestream.model.IMTextModel

/**
 * 底部栏的发送入口：以当前房间和当前用户的身份经 [ImRoomMessageSender] 发出
 */
class RoomMessageSender(
    private val sender: ImRoomMessageSender,
    private val room: IMRoomInfoModel,
    private val user: () -> IMSendUserModel?
) {

    fun sendText(text: String, sendCallback: () -> Unit) {
        // The room's imGroupId is the conversation id, and user() is read at send time, so each
        // message carries the user current at that moment.
        sender.sendMessage(room.imGroupId, user(), IMTextModel(text), sendCallback)
    }

    fun sendVoice(path: String, duration: Int, sendCallback: () -> Unit) {
        sender.sendVoiceMessage(path, duration, room, user(), sendCallback)
    }
}
