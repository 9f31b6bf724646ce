/*
 * Sends the user to the external package "com.mmc.talvavan", either launching it or showing an
 * update dialog. checkUpdate reads the installed package info: if the package is absent or its
 * versionCode is below 182, VsUpdateDialog is shown; otherwise launchApp starts it.
 */
package com.lanvovo.dashi.common.dialog.update

import androidx.fragment.app.FragmentActivity
import com.lanvovo.dashi.common.dialog.VsUpdateDialog
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextProvider
import oms.mmc.config.AppConfig

object TalvavanUpdateHelper {

    var updateChecked = false

    /**
     * Any exception from looking up or starting the launch intent is printed and swallowed, so a
     * failed launch leaves the user where they are.
     */
    private fun launchApp() {
        try {
            val launchIntent =
                ContextProvider.get().context.packageManager.getLaunchIntentForPackage("com.mmc.talvavan")
            ContextProvider.get().context.startActivity(launchIntent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun checkUpdate(activity: FragmentActivity) {
        // A null result takes the elvis branch below and shows the same dialog as an outdated
        // version.
        val info = AppConfig.getPackageInfo(ContextProvider.get().context, "com.mmc.talvavan")
        info?.run {
            // versionCode低于182时提示更新
            if (versionCode < 182) {
                VsUpdateDialog.newInstance(activity).showDialog()
            } else {
                launchApp()
            }
        } ?: run {
            VsUpdateDialog.newInstance(activity).showDialog()
        }
    }

}
