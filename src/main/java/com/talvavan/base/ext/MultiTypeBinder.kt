/*
 * Lets adapters register an item binder keyed by the reified item class.
 */
package com.talvavan.base.ext

import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 注册item绑定
 */
inline fun <reified T> MultiTypeAdapter.registerBinder(binder: ItemViewBinder<T, *>) {
    // T::class.java gives the raw class, so generic item types of one class share a single
    // registration.
    register(T::class.java, binder)
}
