package com.talvavan.lingjidashi.base.lib.utils

import android.app.Activity
import android.content.Intent
import java.util.ArrayList

/**
 * Opens the picture viewer on a list of image URLs, starting at [index]. The viewer
 * (PhotoViewActivity) reads the extras "IMG_URL" (a serializable list) and "IMG_INDEX".
 */
object confirmView {
    fun openUrls(activity: Activity, urls: List<String>, index: Int) {
        val intent = Intent()
        intent.setClassName(activity, "com.talvavan.lingjidashi.base.lib.activity.PhotoViewActivity")
        intent.putExtra("IMG_URL", ArrayList(urls))
        intent.putExtra("IMG_INDEX", index)
        activity.startActivity(intent)
    }
}
