package com.lanvovo.dashi.livestream.im;

import com.lanvovo.dashi.livestream.model.IMResultModel;

import io.reactivex.Single;

/**
 * The IM login as one result, for the chat rooms.
 */
public class IMClient {

    public static Single<IMResultModel> login(String uid, String sign) {
        return IMLoginHelper.login(uid, sign).firstOrError();
    }
}
