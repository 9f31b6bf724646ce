package com.lanvovo.dashi.fm.broadcaststation

import com.lanvovo.dashi.fm.main.FmMainView

/**
 * 广播站View
 */
interface BroadcastStationView : FmMainView
