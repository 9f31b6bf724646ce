package com.talvavan.base.ext

import android.view.View
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener

/** Sets a click action that ignores repeated clicks (SafeClickListener). */
fun View.setSafeClick(action: (View) -> Unit) {
    setOnClickListener(object : SafeClickListener() {
        override fun onSafeClick(v: View) {
            action(v)
        }
    })
}
