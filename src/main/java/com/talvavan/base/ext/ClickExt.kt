package com.talvavan.base.ext

import android.view.View
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener

/** Runs [block] on a click, ignoring repeated clicks within the safe interval. */
fun View.onClick(block: (View) -> Unit) {
    setOnClickListener(object : SafeClickListener() {
        override fun onSafeClick(v: View) {
            block(v)
        }
    })
}

/** Same as [onClick]. */
fun View.click(block: (View) -> Unit) = onClick(block)

/** Same as [onClick]. */
fun View.setOnSafeClickListener(block: (View) -> Unit) = onClick(block)

/** Same as [onClick]. */
fun View.setOnClick(block: (View) -> Unit) = onClick(block)
