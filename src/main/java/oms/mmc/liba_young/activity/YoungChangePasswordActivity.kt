/*
 * Lets the user replace the youth-mode PIN. When the button is tapped, the old PIN must be
 * accepted and the new one must have PASSWORD_SIZE characters. The new PIN is then stored as an
 * MD5 hash and the page closes.
 */
package oms.mmc.liba_young.activity

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import oms.mmc.liba_young.manage.YouthModelManager
import oms.mmc.security.digest.Md5Util
import oms.mmc.youthmodel.lib.R

/**
 * Replaces the youth-mode PIN: the old PIN must match, the new one has 4 digits.
 */
class YoungChangePasswordActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.young_activity_change_pwd)
        val old = findViewById<EditText>(R.id.etOldPwd)
        val new = findViewById<EditText>(R.id.etNewPwd)
        findViewById<android.view.View>(R.id.btnChangePwd).setOnClickListener {
            val newPin = new.text.toString()
            when {
                // The checks run in order, and the first failing one shows its message. A wrong
                // old PIN is reported even when the new PIN's length is also wrong.
                !YouthModelManager.isYoungPatternActivity(old.text.toString()) ->
                    Toast.makeText(this, R.string.young_pwd_wrong, Toast.LENGTH_SHORT).show()
                // Only the length of the new PIN is compared here.
                newPin.length != YouthModelManager.PASSWORD_SIZE ->
                    Toast.makeText(this, R.string.young_pwd_length, Toast.LENGTH_SHORT).show()
                else -> {
                    // Youth mode stays on, and only the hash of the new PIN is passed on, not the
                    // PIN itself.
                    YouthModelManager.setYoungPatternOpen(true, Md5Util.md5(newPin))
                    // The page closes only after a successful change; after a failed one it stays
                    // open with the typed text kept.
                    finish()
                }
            }
        }
    }
}
