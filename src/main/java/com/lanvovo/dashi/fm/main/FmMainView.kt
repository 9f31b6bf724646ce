/*
 * View contract for the FM home page, covering refresh, tab and page changes by a dx value, and a
 * titled dialog.
 */
package com.lanvovo.dashi.fm.main

/**
 * Description: FM首页
 */
interface FmMainView {
    fun onRefresh()
    fun showTab(dx: Int)
    fun showPage(dx: Int)
    fun showDialog(title: String, content: String)

}
