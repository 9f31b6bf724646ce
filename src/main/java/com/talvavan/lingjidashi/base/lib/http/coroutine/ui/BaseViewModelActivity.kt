/*
 * Activity base that builds its ViewModel through the subclass's createViewModel and stores it in
 * viewModel.
 */
package com.talvavan.lingjidashi.base.lib.http.coroutine.ui

import android.os.Bundle

import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity
import com.talvavan.lingjidashi.base.lib.http.coroutine.BaseViewModel

/**
 * @desc Activity基类
 */
abstract class BaseViewModelActivity<VM : BaseViewModel> : BaseLingJiActivity() {

    /**
     * ViewModel
     */
    protected lateinit var viewModel: VM

    abstract fun createViewModel(): VM

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so code it triggers can already read viewModel.
        viewModel = createViewModel()
        super.onCreate(savedInstanceState)
    }
}
