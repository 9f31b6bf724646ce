/*
 * Base page for the bytedance Scene framework. When the activity is created, it hides the toolbar
 * and status bar and makes a wait-loading controller from the host activity. It then runs
 * initView, onBindView, initListener and, unless isInitOnce is true, loadData, in that order.
 * Subclasses supply getLayoutId and override these hooks. The push and pop helpers share one slide
 * animation pair.
 */
package com.talvavan.lingjidashi.base.lib.scene.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.bytedance.scene.Scene
import com.bytedance.scene.interfaces.PopOptions
import com.bytedance.scene.interfaces.PushOptions
import com.bytedance.scene.ui.template.AppCompatScene
import com.talvavan.lingjidashi.base.R
import com.talvavan.lingjidashi.base.lib.utils.WaitLoadingController

abstract class BaseScene : AppCompatScene(), BaseSceneActions {

    /**
     * 为 true 时不调用 loadData()
     */
    protected var isInitOnce: Boolean = false
    /**
     * Stays null when there is no host activity at creation; showLoading and dismissLoading then
     * do nothing.
     */
    private var mWaitLoading: WaitLoadingController? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbarVisible(false)
        setStatusBarVisible(false)
        setFitsSystemWindows(true)
        getHostActivity()?.let {
            mWaitLoading = WaitLoadingController(it,this)
        }
        initView()
        // Runs after initView and before initListener, on the view returned by
        // onCreateContentView.
        onBindView(requireView())
        initListener()
        // isInitOnce must be set before this callback to skip loadData.
        if (!isInitOnce) {
            loadData()
        }
    }

    override fun getHostActivity(): Activity? {
        return getActivity()
    }

    override fun initView() {}

    override fun initListener() {}

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View? {
        setTheme(R.style.base_scene_theme)
        // Inflated with no parent and attachToRoot false, so root layout params from the XML are
        // not applied.
        val contentView: View = inflater.inflate(getLayoutId(), null, false)
        container.background = requireSceneContext().getDrawable(R.drawable.oms_mmc_transparent)
        return contentView
    }

    fun getColor(resId: Int): Int {
        getHostActivity()?.let {
            return ContextCompat.getColor(it, resId)
        }
        // Returns 0 when getHostActivity gives null.
        return 0
    }

    override fun popScene() {
        requireNavigationScene().pop(PopOptions.Builder().setAnimation(
        requireActivity(), R.anim.base_slide_in_right, R.anim.base_slide_normal).build())
    }

    fun pushScene(scene: Class<out Scene>, bundle: Bundle?, isAnim: Boolean) {
        // Options are built even when isAnim is false; push is then called without them.
        val options = PushOptions.Builder().setAnimation(requireActivity(),
                R.anim.base_slide_in_right, R.anim.base_slide_normal).build()
        if (isAnim) {
            requireNavigationScene().push(scene, bundle, options)
        } else {
            requireNavigationScene().push(scene, bundle)
        }

    }

    fun pushSceneWithBundle(scene: Class<out Scene>, bundle: Bundle) {
        pushScene(scene, bundle, true)
    }

    fun pushSceneDefault(scene: Class<out Scene>) {
        pushScene(scene, null, true)
    }

    override fun loadData() {}

    /** Closes the scene together with its host activity, which hands its result back. */
    fun finish() {
        getHostActivity()?.finish()
    }

    open fun setViewsInvisible(vararg views: View) {
        for (view in views) {
            view.visibility = View.INVISIBLE
        }
    }

    open fun setViewsGone(vararg views: View) {
        // GONE removes the view from layout, unlike INVISIBLE above, which keeps its space.
        for (view in views) {
            view.visibility = View.GONE
        }
    }

    open fun showViews(vararg views: View) {
        for (view in views) {
            view.visibility = View.VISIBLE
        }
    }

    fun showLoading() {
        mWaitLoading?.show()
    }

    fun dismissLoading() {
        mWaitLoading?.dismiss()
    }

}
