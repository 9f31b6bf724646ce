package com.talvavan.base.ext

import android.widget.Toast
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextProvider

/** The items joined by commas, e.g. the names of the chosen tags; null gives "". */
fun <T> List<T>?.toTagString(): String = this?.joinToString(",") ?: ""

fun showToast(message: String) {
    Toast.makeText(ContextProvider.get().context, message, Toast.LENGTH_SHORT).show()
}

/** Whether the list holds anything. */
fun <T> List<T>?.hasContent(): Boolean = !this.isNullOrEmpty()
