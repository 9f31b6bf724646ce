/*
 * Behaves like EditInfoClick: a click handler that navigates to the same user information edit
 * route and ignores the view.
 */
package com.lanvovo.dashi.home.baidu.mine

import android.view.View
import com.talvavan.lingjidashi.base.lib.router.RouterHelper as Router
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener as callback

internal class EditInfoClickAlt : callback() {
    override fun onClick(view: View) {
        Router.navigate("/login/user/information/edit")
    }
}
