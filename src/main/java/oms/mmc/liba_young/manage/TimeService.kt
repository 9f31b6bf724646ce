/*
 * Ticks on the main thread every minute and adds one to the stored youth_total_time, but only
 * while YouthModelManager.isForeground is set. The total lives in MMKV, so it survives restarts of
 * the service. onStartCommand restarts the countdown, and onDestroy cancels it.
 */
package oms.mmc.liba_young.manage

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import oms.mmc.util.MMKVUtil

/**
 * Counts youth-mode minutes while the app is in the foreground; when a session reaches the single
 * limit it notes the time (youth_over_time), which starts the pause, and stops.
 */
class TimeService : Service() {

    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            if (YouthModelManager.isForeground) {
                // A missing value reads as 0, so the first counted minute stores 1.
                val total = (MMKVUtil.get(this@TimeService, "youth_total_time", 0) as Int) + 1
                MMKVUtil.put(this@TimeService, "youth_total_time", total)
                // With a limit of 40, the 40th counted minute resets the total and stops the
                // service; the return skips rescheduling.
                if (total >= YouthModelManager.mYoungPatternSingleMinutes) {
                    MMKVUtil.put(this@TimeService, "youth_total_time", 0)
                    MMKVUtil.put(this@TimeService, "youth_over_time", System.currentTimeMillis())
                    stopSelf()
                    return
                }
            }
            handler.postDelayed(this, MINUTE)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Removing first keeps repeated starts from running two ticks at once, which would count
        // each minute twice.
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, MINUTE)
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        handler.removeCallbacks(tick)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val MINUTE = 60_000L
    }
}
