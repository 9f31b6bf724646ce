/*
 * Builds a Gson Type that keeps T's generic arguments by using an anonymous TypeToken subclass.
 */
package com.talvavan.base.ext

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

inline fun <reified T> genericGsonType(): Type {
    return object : TypeToken<T>() {}.type
}
