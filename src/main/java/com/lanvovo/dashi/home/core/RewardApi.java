package com.lanvovo.dashi.home.core;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.Observable;

/**
 * The welfare prize requests under the names the second popup chain calls (see {@link AppContext}).
 */
public class RewardApi {

    public static Observable<HttpModel<RewardReceiveModel>> check(Context context, String tag) {
        return AppContext.post(context, tag);
    }

    public static Observable<HttpModel<GetPrizeResponseModel>> receive(Context context, String tag, String prizeId) {
        return AppContext.getPrize(context, tag, prizeId);
    }
}
