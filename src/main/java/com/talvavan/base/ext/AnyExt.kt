package com.talvavan.base.ext

/** The receiver is null. */
fun Any?.isNull(): Boolean = this == null
