/*
 * Declares an empty interface with no members to implement.
 */
package com.lanvovo.dashi.live.room.connect

interface ConnectEndListener {

}
