/*
 * Hold-to-talk text button. A press shows the release hint and starts recording through the
 * VoiceHelper it was given. Lifting the finger or a cancelled gesture stops the recording once.
 * After stopping, the pressed look and the release text stay until reset restores the hold text
 * and the unpressed state.
 */
package com.lanvovo.dashi.association.chat.room.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import com.lanvovo.dashi.association.R
import com.lanvovo.dashi.association.chat.room.voice.VoiceHelper

/**
 * 按住说话：按下开始录音，松开（或手势被取消）结束录音；[reset] 回到初始状态
 */
class VoiceRecordButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var voiceHelper: VoiceHelper? = null
    private var recording = false

    fun setVoiceHelper(helper: VoiceHelper) {
        voiceHelper = helper
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false makes a disabled button take no part in the gesture, so no recording can
        // start.
        if (!isEnabled) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                recording = true
                isPressed = true
                setText(R.string.association_chat_room_record_release)
                voiceHelper?.startRecord()
            }
            // The recording flag makes UP or CANCEL stop only a recording this button started, and
            // only once per press.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (recording) {
                recording = false
                voiceHelper?.stopRecord()
            }
        }
        // Consuming every event keeps the following MOVE, UP and CANCEL events coming to this
        // view.
        return true
    }

    fun reset() {
        recording = false
        isPressed = false
        setText(R.string.association_chat_room_record_hold)
    }
}
