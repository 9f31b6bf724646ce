/*
 * Records and plays voice clips for the chat room. startRecord writes an AAC file in an MPEG-4
 * container under the cache's voice folder. stopRecord reports the file and its whole seconds to
 * the listener, or a null path when recording never started, stopping failed or the clip was too
 * short. play and stopPlay keep at most one player and report each start and stop. startRecord and
 * play both stop playback first, and release frees whatever is open.
 */
package com.lanvovo.dashi.association.chat.room.voice

import android.content.Context
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.SystemClock
import java.io.File

/**
 * 语音：按住时录音（AAC 文件，存于缓存目录 voice/），松开时把文件和时长交给 [VoiceRecordListener]；
 * 也播放本地语音文件，播放状态同样告知 listener
 */
class VoiceHelper(private val context: Context, private val listener: VoiceRecordListener) {

    interface VoiceRecordListener {
        /**
         * 录音结束
         *
         * @param localPath 录音文件；不足 [MIN_DURATION] 秒或录音失败时为 null
         * @param duration  时长（秒）
         */
        fun onRecordFinish(localPath: String?, duration: Int)

        fun onPlayStateChanged(localPath: String?, isPlaying: Boolean)
    }

    private var recorder: MediaRecorder? = null
    private var recordFile: File? = null
    private var recordStart = 0L
    private var player: MediaPlayer? = null
    private var playingPath: String? = null

    /**
     * 开始录音；麦克风不可用时不录，随后的 [stopRecord] 报告空路径
     */
    fun startRecord() {
        stopPlay()
        val dir = File(context.cacheDir, "voice")
        dir.mkdirs()
        val file = File(dir, "${System.currentTimeMillis()}.m4a")
        val mediaRecorder = MediaRecorder()
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setOutputFile(file.absolutePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
        } catch (e: Exception) {
            // On failure the recorder is released and no field is set, so recorder stays null and
            // the next stopRecord reports (null, 0).
            mediaRecorder.release()
            return
        }
        recorder = mediaRecorder
        recordFile = file
        recordStart = SystemClock.elapsedRealtime()
    }

    /**
     * 结束录音并报告结果
     */
    fun stopRecord() {
        val mediaRecorder = recorder
        val file = recordFile
        // The fields are cleared before stopping, so a second stopRecord call reports (null, 0)
        // instead of stopping the same recorder again.
        recorder = null
        recordFile = null
        if (mediaRecorder == null) {
            listener.onRecordFinish(null, 0)
            return
        }
        // Integer division truncates. For example, 1999 ms gives 1, which is kept, while 999 ms
        // gives 0, which is below MIN_DURATION = 1 and discarded.
        val duration = ((SystemClock.elapsedRealtime() - recordStart) / 1000).toInt()
        val stopped = try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
            // example when it is stopped right after start; the file is then deleted and a null
            // path reported.
            mediaRecorder.stop()
            true
        } catch (e: RuntimeException) {
            false
        } finally {
            mediaRecorder.release()
        }
        if (!stopped || duration < MIN_DURATION) {
            file?.delete()
            listener.onRecordFinish(null, duration)
        } else {
            listener.onRecordFinish(file?.absolutePath, duration)
        }
    }

    /**
     * 播放本地语音；正在播放的先停下
     */
    fun play(localPath: String) {
        stopPlay()
        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setDataSource(localPath)
            mediaPlayer.prepare()
        } catch (e: Exception) {
            mediaPlayer.release()
            return
        }
        // When playback completes, stopPlay releases the player and reports isPlaying false for
        // this path.
        mediaPlayer.setOnCompletionListener { stopPlay() }
        mediaPlayer.start()
        player = mediaPlayer
        playingPath = localPath
        listener.onPlayStateChanged(localPath, true)
    }

    fun stopPlay() {
        // When nothing is playing it returns at once, and the listener gets no stop event.
        val mediaPlayer = player ?: return
        val path = playingPath
        player = null
        playingPath = null
        mediaPlayer.release()
        listener.onPlayStateChanged(path, false)
    }

    fun release() {
        // A recording in progress is released without stop or a listener callback, and its file is
        // left in the cache.
        recorder?.release()
        recorder = null
        stopPlay()
    }

    companion object {
        /** 最短录音时长（秒） */
        const val MIN_DURATION = 1
    }
}
