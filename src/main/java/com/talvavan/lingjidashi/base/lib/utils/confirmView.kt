package com.talvavan.lingjidashi.base.lib.utils

import android.app.Activity
import android.content.Intent
import com.talvavan.lingjidashi.base.lib.activity.PhotoViewActivity
import java.util.ArrayList

/**
 * Opens image URLs in the full-screen photo viewer, starting at index.
 */
object confirmView {

    fun openUrls(activity: Activity, urls: List<String>, index: Int) {
        val intent = Intent(activity, PhotoViewActivity::class.java)
        intent.putExtra(PhotoViewActivity.EXTRA_IMG_URL, ArrayList(urls))
        intent.putExtra(PhotoViewActivity.EXTRA_IMG_INDEX, index)
        activity.startActivity(intent)
    }

    /** Opens the images from the first. */
    @JvmStatic
    fun previewImages(activity: Activity, urls: List<String>) {
        openUrls(activity, urls, 0)
    }
}
