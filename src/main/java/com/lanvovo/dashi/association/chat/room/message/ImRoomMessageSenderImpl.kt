/*
 * Turns room actions into calls on one ChatManagerKit made at construction, and passes what it
 * reports to mMessageCallback. The text, coupon, voice and image sends all go through sendMessage
 * into sendRemindMessage. enterRoom sets the group, attaches a live listener and loads a first
 * page of history. updateLastMessage loads further pages. release hands cleanup to the kit.
 */
package com.lanvovo.dashi.association.chat.room.message

import com.lanvovo.dashi.livestream.im.chat.ChatManagerKit
import com.lanvovo.dashi.livestream.im.listener.IMMessageListener
import com.lanvovo.dashi.livestream.model.IIMBaseModel
import com.lanvovo.dashi.livestream.model.IMCouponModel
import com.lanvovo.dashi.livestream.model.IMImageModel
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel
import com.lanvovo.dashi.livestream.model.IMSendUserModel
import com.lanvovo.dashi.livestream.model.IMSpecialRemindModel
import com.lanvovo.dashi.livestream.model.IMVoiceModel
import io.reactivex.Single

/**
 * @description IM消息发送
 *
 */
class ImRoomMessageSenderImpl(callback: ImRoomMessageCallback) : ImRoomMessageSender {

    //IM消息回调
    private var mMessageCallback: ImRoomMessageCallback = callback

    /**
     * Made in init; the safe calls below would turn every request into a no-op if it were absent.
     */
    private var mChatManagerKit: ChatManagerKit? = null

    init {
        if (mChatManagerKit == null) {
            mChatManagerKit = ChatManagerKit()
        }
    }

    //页面最大消息数量
    private var mPageMaxMsgCount: Int = 30

    /**
     * 发送消息
     */
    override fun sendIimMessage(s: String?, iimBaseModel: IIMBaseModel, model: IMSendUserModel?, sendCallback: () -> Unit) {
        // The returned Single is dropped here, so callers of this override get no result.
        sendMessage(s, model, iimBaseModel, sendCallback)
    }

    /**
     * 发送消息
     */
    override fun sendMessage(conversationId: String?, sendUser: IMSendUserModel?, msg: IIMBaseModel?, sendCallback: () -> Unit): Single<Boolean> {
        // A plain message is a remind message with a null remind.
        return sendRemindMessage(conversationId, sendUser, msg, null, sendCallback)
    }

    /**
     * 发送带提醒信息
     */
    override fun sendRemindMessage(conversationId: String?, sendUser: IMSendUserModel?, msg: IIMBaseModel?, remind: IMSpecialRemindModel?, sendCallback: () -> Unit): Single<Boolean> {
        // sendCallback runs just before the reported messages reach mMessageCallback, and only if
        // the kit reports new messages.
        mChatManagerKit?.sendMessage(sendUser, msg, null, remind, object : IMMessageListener {
            override fun onNewMessages(msgs: List<IMMessageInfoModel>) {
                sendCallback()
                mMessageCallback.onReceiveMessages(msgs, false, false)
            }
        })
        // Emits true at once, independent of the listener above.
        return Single.just(true)
    }

    /**
     * 发送咨询卡片
     */
    override fun sendCouponMessage(s: String?, couponModel: IMCouponModel, model: IMSendUserModel?, sendCallback: () -> Unit) {
        sendMessage(s, model, couponModel, sendCallback)
    }

    override fun sendVoiceMessage(path: String, duration: Int, roomModel: IMRoomInfoModel, sendUser: IMSendUserModel?, sendCallback: () -> Unit) {
        val voiceModel = IMVoiceModel(path, duration)
        // Voice and image sends take the conversation id from the room's imGroupId.
        sendMessage(roomModel.imGroupId, sendUser, voiceModel, sendCallback)
    }

    override fun sendImageMessage(path: String, roomModel: IMRoomInfoModel, sendUser: IMSendUserModel?, sendCallback: () -> Unit) {
        val imageModel = IMImageModel(path)
        sendMessage(roomModel.imGroupId, sendUser, imageModel, sendCallback)
    }

    /**
     * 进入房间
     */
    override fun enterRoom(imGroupId: String) {
        // Order here is group, then live listener, then a history load of up to mPageMaxMsgCount
        // messages.
        mChatManagerKit?.setGroupId(imGroupId)
        mChatManagerKit?.setMessageListener(object : IMMessageListener {
            override fun onDisconnected() {
                mMessageCallback.onDisconnected()
            }

            override fun onForceOffline() {

            }

            override fun onNewMessages(msgs: List<IMMessageInfoModel>) {
                mMessageCallback.onReceiveMessages(msgs, false, false)
            }
        })
        mChatManagerKit?.loadMessages(mPageMaxMsgCount, object : IMMessageListener {
            override fun onNewMessages(msgs: List<IMMessageInfoModel>) {
                // Flags (true, true) set this first page apart from live messages (false, false)
                // and later pages (true, false).
                mMessageCallback.onReceiveMessages(msgs, true, true)
            }

        })
    }

    /**
     * 查询最新页消息
     */
    override fun updateLastMessage(lastMsg: IMMessageInfoModel) {
        // Loads up to mPageMaxMsgCount messages relative to lastMsg.
        this.mChatManagerKit?.loadMessagesFrom(this.mPageMaxMsgCount, lastMsg, object : IMMessageListener {
            override fun onNewMessages(msgs: List<IMMessageInfoModel>) {
                mMessageCallback.onReceiveMessages(msgs, true, false)
            }

        })
    }

    /**
     * 登录IM
     */
    override fun login(user: IMSendUserModel?, groupId: String?) = Single.just(true)
            .flatMap(LoginFunc(user))

    /**
     * 释放资源
     */
    fun release() {
        if (this.mChatManagerKit != null) {
            this.mChatManagerKit?.release()
        }
    }
}
