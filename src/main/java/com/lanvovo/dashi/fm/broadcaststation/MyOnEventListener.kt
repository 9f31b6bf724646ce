package com.lanvovo.dashi.fm.broadcaststation

/**
 * The name the guess-you-like row uses for the [BroadcastStationView] it reports to.
 */
typealias MyOnEventListener = BroadcastStationView
