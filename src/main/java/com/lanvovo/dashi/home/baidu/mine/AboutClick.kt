/*
 * Click handler whose onClick ignores the clicked view and asks the router to open the about
 * route.
 */
package com.lanvovo.dashi.home.baidu.mine

import android.view.View
import com.talvavan.lingjidashi.base.lib.router.RouterHelper as Router
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener as callback

internal class AboutClick : callback() {
    override fun onClick(view: View) {
        Router.navigate("/mine/about")
    }
}
