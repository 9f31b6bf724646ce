package com.talvavan.lingjidashi.base.lib.routes

import com.lanvovo.dashi.service.ucenter.UCenterService
import com.talvavan.lingjidashi.base.lib.router.RouterHelper

/** The user-centre service (/ucenters/main). */
val uCenterService: UCenterService
    get() = RouterHelper.getService("/ucenters/main") as UCenterService
