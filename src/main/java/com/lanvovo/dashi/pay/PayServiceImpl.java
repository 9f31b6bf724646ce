/*
 * A routed pay service that opens the pay pages through RouterHelper: the ingot recharge list, the
 * wallet record, the live recharge with its flags in a Bundle, and the call recharge page, which
 * is started for a result.
 */
package com.lanvovo.dashi.pay;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.service.pay.PayService;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;

/**
 * The pay module's service: opens the wallet and the recharge pages.
 */
@Route(path = "/pays/main")
public class PayServiceImpl implements PayService {
    /** Request code of the call recharge page; its result ends or resets the call. */
    public static final int ACTION_CALL_RECHARGE = 10086;

    @Override
    public void init(Context context) {
    }

    @Override
    public void routeRechargeIngotList() {
        RouterHelper.navigate("/pay/ingot_recharge");
    }

    @Override
    public void routeMyWallet() {
        RouterHelper.navigate("/pay/ingot_record");
    }

    @Override
    public void rechargeCoinLive(boolean isAdvice, String inputOption) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_advice", isAdvice);
        // inputOption is stored under live_id unchanged.
        bundle.putString("live_id", inputOption);
        RouterHelper.navigate("/pay/recharge_live", bundle);
    }

    @Override
    public void goVocFixList(FragmentActivity activity, String roomId) {
        Bundle bundle = new Bundle();
        bundle.putString("room_id", roomId);
        // Started for a result with ACTION_CALL_RECHARGE, so the given activity can tell this
        // page's result apart by that request code.
        RouterHelper.navigateForResult(activity, "/pay/recharge_call", ACTION_CALL_RECHARGE, bundle);
    }
}
