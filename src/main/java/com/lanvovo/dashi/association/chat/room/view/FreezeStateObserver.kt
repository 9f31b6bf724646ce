/*
 * Keeps the chat room footer in step with the freeze flag of the observed sender model on every
 * change. A frozen account disables input and shows an enabled tip whose tap toasts the freeze
 * message. An unfrozen one re-enables input and hides and disables the tip.
 */
package com.lanvovo.dashi.association.chat.room.view

import android.view.View
import androidx.lifecycle.Observer
import com.lanvovo.dashi.association.R
import com.lanvovo.dashi.livestream.model.IMSendUserModel
import com.talvavan.base.ext.setOnSafeClickListener
import com.talvavan.base.ext.toast

internal class FreezeStateObserver(private val scene: ChatRoomFooterScene) : Observer<IMSendUserModel> {
    override fun onChanged(it: IMSendUserModel) {
        if (it.isFreeze) {
            // Frozen account: input is disabled and the tip explains why when tapped
            scene.setInputEnabled(false)
            scene.freezeTipView()?.isEnabled = true
            scene.freezeTipView()?.visibility = View.VISIBLE
            scene.freezeTipView()?.setOnSafeClickListener {
                toast(scene.activity()!!.getString(R.string.association_chat_room_account_freeze))
            }
        } else {
            scene.setInputEnabled(true)
            scene.freezeTipView()?.visibility = View.GONE
            scene.freezeTipView()?.isEnabled = false
        }
    }
}
