package com.lanvovo.dashi.fm

import com.talvavan.lingjidashi.base.lib.context.PageContext

/**
 * Statistics of the FM content tabs.
 */
object AnalyticsTracker : com.talvavan.lingjidashi.base.lib.analytics.AnalyticsTracker() {

    /** A tap on the content [id] on [page]: event "fm_content_click" with the page name and the id. */
    @JvmStatic
    fun trackClick(page: PageContext, id: String) {
        val map = hashMapOf("page" to page.pageName, "event_id" to id)
        trackEvent(page.activity ?: getContext(), "fm_content_click", "电台内容点击", map)
    }
}
