/*
 * Shows whether youth mode is on and offers one button that turns it on or off. The state is read
 * once in onCreate, so the button's action stays fixed while the screen is open. Turning on stores
 * the MD5 of the typed PIN and starts the timer service. Turning off first checks the PIN, then
 * asks YouthModelManager to close the mode, and the screen stays open if that fails.
 */
package oms.mmc.liba_young.activity

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import oms.mmc.liba_young.manage.YouthModelManager
import oms.mmc.security.digest.Md5Util
import oms.mmc.young.listener.YoungCloseListener
import oms.mmc.youthmodel.lib.R

/**
 * Turns youth mode on with a new 4-digit PIN, or off with the PIN in use.
 */
class YoungPatternSettingActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.young_activity_setting)
        val state = findViewById<TextView>(R.id.tvYoungState)
        val pin = findViewById<EditText>(R.id.etYoungPwd)
        val button = findViewById<Button>(R.id.btnYoungSwitch)
        // open is captured once here; the click handler keeps using this value even if the state
        // changes elsewhere.
        val open = YouthModelManager.isOpenYoung()
        state.setText(if (open) R.string.young_state_on else R.string.young_state_off)
        button.setText(if (open) R.string.young_turn_off else R.string.young_turn_on)
        button.setOnClickListener {
            val text = pin.text.toString()
            // The length check runs before either branch, so too short or too long input is
            // neither stored nor compared.
            if (text.length != YouthModelManager.PASSWORD_SIZE) {
                Toast.makeText(this, R.string.young_pwd_length, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (!open) {
                // Only the MD5 of the PIN is passed on, and the timer starts right after, so
                // counting begins when the mode turns on.
                YouthModelManager.setYoungPatternOpen(true, Md5Util.md5(text))
                YouthModelManager.startTimerService(this)
                finish()
            } else if (YouthModelManager.isYoungPatternActivity(text)) {
                YouthModelManager.closeYoungPattern(this, object : YoungCloseListener {
                    // finish runs only after a successful close; on failure the message is toasted
                    // and the user can try again.
                    override fun onCloseSuccess() = finish()
                    override fun onCloseFail(message: String) {
                        Toast.makeText(this@YoungPatternSettingActivity, message, Toast.LENGTH_SHORT).show()
                    }
                })
            } else {
                Toast.makeText(this, R.string.young_pwd_wrong, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
