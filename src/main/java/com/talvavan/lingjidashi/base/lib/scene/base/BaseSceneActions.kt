package com.talvavan.lingjidashi.base.lib.scene.base

import android.app.Activity
import android.view.View

/**
 * The steps of a scene page that [BaseScene] runs: layout, views, listeners, data, and leaving.
 */
interface BaseSceneActions {
    fun getHostActivity(): Activity?

    fun getLayoutId(): Int

    fun initView()

    fun onBindView(view: View)

    fun initListener()

    fun loadData()

    fun popScene()
}
