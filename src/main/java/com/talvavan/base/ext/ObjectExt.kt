package com.talvavan.base.ext

/** True when the value is not null. */
fun Any?.isNotNull(): Boolean = this != null
