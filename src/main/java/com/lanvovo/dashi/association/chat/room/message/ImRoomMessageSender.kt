/*
 * Contract for the room's IM client: log in with a user and group, enter a room by group id, send
 * text, remind, coupon, voice and image messages, and update the last message. sendMessage and
 * sendRemindMessage return a Single<Boolean> and login returns a Single of the result; the other
 * send methods return nothing and take only a callback.
 */
package com.lanvovo.dashi.association.chat.room.message

import com.lanvovo.dashi.livestream.model.IIMBaseModel
import com.lanvovo.dashi.livestream.model.IMCouponModel
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel
import com.lanvovo.dashi.livestream.model.IMResultModel
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel
import com.lanvovo.dashi.livestream.model.IMSendUserModel
import com.lanvovo.dashi.livestream.model.IMSpecialRemindModel
import io.reactivex.Single

/**
 * 社群聊天室的IM：登录、进房收消息、翻页历史与各类消息的发送；结果交给 [ImRoomMessageCallback]
 */
interface ImRoomMessageSender {

    fun sendIimMessage(s: String?, iimBaseModel: IIMBaseModel, model: IMSendUserModel?, sendCallback: () -> Unit)

    fun sendMessage(conversationId: String?, sendUser: IMSendUserModel?, msg: IIMBaseModel?, sendCallback: () -> Unit): Single<Boolean>

    /**
     * Like sendMessage, with an extra special-remind model sent along.
     */
    fun sendRemindMessage(conversationId: String?, sendUser: IMSendUserModel?, msg: IIMBaseModel?, remind: IMSpecialRemindModel?, sendCallback: () -> Unit): Single<Boolean>

    fun sendCouponMessage(s: String?, couponModel: IMCouponModel, model: IMSendUserModel?, sendCallback: () -> Unit)

    /**
     * Voice and image sends take the whole room model rather than a conversation id.
     */
    fun sendVoiceMessage(path: String, duration: Int, roomModel: IMRoomInfoModel, sendUser: IMSendUserModel?, sendCallback: () -> Unit)

    fun sendImageMessage(path: String, roomModel: IMRoomInfoModel, sendUser: IMSendUserModel?, sendCallback: () -> Unit)

    fun enterRoom(imGroupId: String)

    fun updateLastMessage(lastMsg: IMMessageInfoModel)

    fun login(user: IMSendUserModel?, groupId: String?): Single<IMResultModel?>
}
