package com.lanvovo.dashi.fm.classified.holder

/**
 * Declares no members, so instances carry no state of their own.
 */
class ClassifiedHolder
