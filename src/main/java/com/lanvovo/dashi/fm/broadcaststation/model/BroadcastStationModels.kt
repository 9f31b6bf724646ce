/*
 * Declares an empty class with no members, properties or behaviour.
 */
package com.lanvovo.dashi.fm.broadcaststation.model

class BroadcastStationModels
