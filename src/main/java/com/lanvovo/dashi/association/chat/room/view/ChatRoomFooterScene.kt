/*
 * Bottom bar of the community chat room: it finds the input, send button, hold-to-talk button and
 * freeze tip in the page root. The record button is tied to a VoiceHelper whose record and
 * playback results go to FooterVoiceRecordListener. Text is sent through RoomMessageSender, and
 * observeUser hands user updates to FreezeStateObserver. release frees the recorder and any
 * playback.
 */
package com.lanvovo.dashi.association.chat.room.view

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.lanvovo.dashi.association.R
import com.lanvovo.dashi.association.chat.room.message.RoomMessageSender
import com.lanvovo.dashi.association.chat.room.voice.VoiceHelper
import com.lanvovo.dashi.association.chat.room.widget.VoiceRecordButton
import com.lanvovo.dashi.livestream.model.IMSendUserModel

/**
 * 社群聊天室的底部栏：文字输入与发送、按住说话、账号冻结提示
 *
 * @param root 聊天室页面的根视图，底部栏的视图在其中
 */
class ChatRoomFooterScene(
    private val activity: Activity,
    root: View,
    private val roomId: String,
    private val messageSender: RoomMessageSender
) {
    private val input: EditText = root.findViewById(R.id.association_chat_room_input)
    private val sendButton: View = root.findViewById(R.id.association_chat_room_send)
    private val recordButton: VoiceRecordButton = root.findViewById(R.id.association_chat_room_record)
    private val freezeTip: View = root.findViewById(R.id.association_chat_room_freeze_tip)
    /**
     * The listener gets this scene itself, and the accessors below expose the scene's parts.
     */
    private val voiceHelper = VoiceHelper(activity, FooterVoiceRecordListener(this))

    init {
        recordButton.setVoiceHelper(voiceHelper)
        sendButton.setOnClickListener {
            // Trimmed input that is empty, such as spaces only, is not sent. The input is cleared
            // only inside the send callback, so the text stays if that callback never runs.
            val text = input.text.toString().trim()
            if (text.isNotEmpty()) {
                messageSender.sendText(text) { input.setText("") }
            }
        }
    }

    /**
     * 跟随当前用户的冻结状态
     */
    fun observeUser(owner: LifecycleOwner, user: LiveData<IMSendUserModel>) {
        user.observe(owner, FreezeStateObserver(this))
    }

    fun roomId(): String = roomId

    fun recordButton(): VoiceRecordButton? = recordButton

    fun messageSender(): RoomMessageSender = messageSender

    fun audioPlayer(): VoiceHelper? = voiceHelper

    /**
     * Typing, sending and recording are switched together; a disabled record button ignores
     * touches, as VoiceRecordButton.onTouchEvent shows.
     */
    fun setInputEnabled(enabled: Boolean) {
        input.isEnabled = enabled
        sendButton.isEnabled = enabled
        recordButton.isEnabled = enabled
    }

    fun freezeTipView(): View? = freezeTip

    fun activity(): Activity? = activity

    fun release() {
        voiceHelper.release()
    }
}
