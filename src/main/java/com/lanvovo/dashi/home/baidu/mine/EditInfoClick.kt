/*
 * Click handler that opens the user information edit route through the router; the clicked view is
 * never read.
 */
package com.lanvovo.dashi.home.baidu.mine

import android.view.View
import com.talvavan.lingjidashi.base.lib.router.RouterHelper as Router
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener as callback

internal class EditInfoClick : callback() {
    override fun onClick(view: View) {
        Router.navigate("/login/user/information/edit")
    }
}
