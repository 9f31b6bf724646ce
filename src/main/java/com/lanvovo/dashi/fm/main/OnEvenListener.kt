package com.lanvovo.dashi.fm.main

/**
 * The name the FM home rows use for the page's [FmMainView].
 */
typealias OnEvenListener = FmMainView
