/*
 * Click callback for a view that ignores the clicked view and only records a community avatar
 * tracking event.
 */
package com.lanvovo.dashi.association.chat.info.view

import android.view.View
import com.talvavan.lingjidashi.base.lib.routes.EventTracker

private object CommunityAvatarClick : (View) -> Unit {
    override fun invoke(it: View) {
        EventTracker.trackEvent("community_avatar", "社群-头像")
    }
}
