/*
 * Extension and top-level helpers for toasts, system services, string resources, null checks and
 * URL opening. Each Context toast forwards to ToastUtils. Each Dialog toast first resolves the
 * host Activity through getActivity and shows nothing if none is found. The top-level toasts use
 * the context held by ContextProvider.
 */
package com.talvavan.base.ext

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Vibrator
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextProvider
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils
import com.talvavan.lingjidashi.base.lib.utils.confirmView

fun Context.toastLong(resId: Int) {
    ToastUtils.toastLong(this, resId)
}

fun Context.toastLong(message: String){
    ToastUtils.toastLong(this, message)
}
/**
 * Returns the context when it is an Activity. When it is a ContextThemeWrapper, only one level of
 * baseContext is unwrapped, so a wrapper around another wrapper gives null.
 */
fun Dialog.getActivity():Activity? {
    val obj:Activity? = if (this.context is Activity) {
        this.context as Activity
    } else if (this.context is ContextThemeWrapper) {
        val context = (this.context as ContextThemeWrapper).baseContext
        if (context is Activity) {
            context
        } else {
            null
        }
    } else {
        null
    }
    return obj;
}
/**
 * Null-safe call: no toast appears when the dialog is not attached to an Activity.
 */
fun Dialog.toastLong(resId: Int){
    this.getActivity()?.toastLong(resId)
}
fun Dialog.toastLong(message: String){
    this.getActivity()?.toastLong(message)
}


fun toastLong(resId: Int){
    ContextProvider.get().context.toastLong(resId)
}

fun toastLong(message: String){
    ContextProvider.get().context.toastLong(message)
}

fun Context.getVibrator(): Vibrator {
    return getSystemService(Context.VIBRATOR_SERVICE) as Vibrator;
}

/**
 * Rows after the removed one shift down by one, so they are rebound from position to the end. For
 * example, removing at 2 and leaving itemCount 5 calls notifyItemRangeChanged(2, 3). Removing the
 * last row gives position equal to itemCount, so nothing is rebound.
 */
fun RecyclerView.Adapter<*>.fixNotifyItemRemoved(position: Int) {
    notifyItemRemoved(position)
    if (position < itemCount) {
        notifyItemRangeChanged(position, itemCount - position)
    }
}

fun TextUtils.isNotEmpty(text:CharSequence) = !TextUtils.isEmpty(text)

fun Context.getLayoutInflater() = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

/**
 * 显示文本
 */
fun Context.toast(resId: Int){
    ToastUtils.toast(this, resId)
}
fun Context.toast(message: String) {
    ToastUtils.toast(this, message)
}
fun Dialog.toast(resId: Int){
    this.getActivity()?.toast(resId)
}
fun Dialog.toast(message: String){
    this.getActivity()?.toast(message)
}

fun toast(resId: Int){
    ContextProvider.get().context.toast(resId)
}
fun toast(message: String){
    ContextProvider.get().context.toast(message)
}


/**
 * Without arguments the plain getString overload is used, so the resource text is returned without
 * formatting.
 */
fun Context.getString2(@StringRes resId: Int, vararg formatArgs:Any): String {
    if(formatArgs.isEmpty()){
        return resources.getString(resId)
    }else{
        return resources.getString(resId , *formatArgs)
    }
}


fun isNull(bean: Any?):Boolean {
    if(bean == null){
        return true
    }
    return false
}

fun isNotNull(bean: Any?):Boolean {
    return !isNull(bean)
}

/**
 * index defaults to 0 and is passed on unchanged.
 */
fun openUrls(activity: Activity , urls: MutableList<String> , index:Int = 0){
    confirmView.openUrls(activity ,urls,index)
}

/**
 * The array is copied into a list before the call is delegated.
 */
fun openUrls(activity: Activity , urls: Array<String> , index:Int = 0){
    confirmView.openUrls(activity , urls.toList() , index)
}
