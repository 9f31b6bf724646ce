/*
 * Handles a finished footer voice recording for the chat room scene. It logs the duration, resets
 * the record button and sends the clip, then plays that clip locally from the send callback.
 */
package com.lanvovo.dashi.association.chat.room.view

import com.lanvovo.dashi.association.CommunityEventLogger
import com.lanvovo.dashi.association.chat.room.voice.VoiceHelper.VoiceRecordListener
import com.lanvovo.dashi.association.chat.room.widget.VoiceRecordButton

internal class FooterVoiceRecordListener(private val scene: ChatRoomFooterScene) :
    VoiceRecordListener {
    override fun onRecordFinish(localPath: String?, duration: Int) {
        CommunityEventLogger.logAudioRecording(scene.roomId(), duration.toString())
        // 重置状态
        scene.recordButton()?.reset()
        // A null path still logs and resets the button, but sends nothing.
        localPath?.let {
            scene.messageSender().sendVoice(localPath, duration) {
                scene.audioPlayer()?.play(localPath)
            }
        }
    }

    override fun onPlayStateChanged(localPath: String?, isPlaying: Boolean) {

    }
}
