/*
 * Adapts a two-argument lambda into a Comparator that is visible only inside this file.
 */
package com.talvavan.base.ext

import java.util.Comparator

private class FunctionComparator<T>(private val function: (T?, T?) -> Int) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return function.invoke(o1, o2)
    }
}
