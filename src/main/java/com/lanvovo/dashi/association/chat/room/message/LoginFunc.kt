/*
 * Plugs into an RxJava flatMap, ignoring the incoming Boolean and returning IMClient's login
 * Single for the user's uid and sign.
 */
package com.lanvovo.dashi.association.chat.room.message

import com.lanvovo.dashi.livestream.im.IMClient
import com.lanvovo.dashi.livestream.model.IMResultModel
import com.lanvovo.dashi.livestream.model.IMSendUserModel
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * 使用用户的 uid 和 sign 登录IM
 */
class LoginFunc(private val model: IMSendUserModel?) : Function<Boolean, SingleSource<IMResultModel?>?> {

    override fun apply(init: Boolean): SingleSource<IMResultModel?>? {
        // A null user throws NullPointerException here.
        return IMClient.login(model!!.uid, model.sign)
    }
}
