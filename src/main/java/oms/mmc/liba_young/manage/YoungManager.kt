package oms.mmc.liba_young.manage

/**
 * Which teen-mode backend the module talks to: serverType 2 is service B, any other value service
 * A; isTestEnv picks the staging host.
 */
class YoungManager {
    var serverType: Int = 1
    var isTestEnv: Boolean = false

    companion object {
        val instance: YoungManager = YoungManager()
    }
}
