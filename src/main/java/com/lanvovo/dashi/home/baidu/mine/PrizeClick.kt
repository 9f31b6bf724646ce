/*
 * Stateless singleton function value that routes to the user prize page whenever invoked with a
 * view.
 */
package com.lanvovo.dashi.home.baidu.mine

import android.view.View
import com.talvavan.lingjidashi.base.lib.router.RouterHelper as Router

internal object PrizeClick : (View) -> Unit {
    override fun invoke(it: View) {
        Router.navigate("/pay/user_prize")
    }
}
