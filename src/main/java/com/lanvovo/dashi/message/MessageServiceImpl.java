package com.lanvovo.dashi.message;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import com.lanvovo.dashi.service.message.MessageService;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.routes.RouterPaths;

/**
 * The message module's service: the notices and service messages are one page (/message/server), coupon messages
 * are the service messages of type "coupon"; the interaction messages have their own page.
 */
@Route(path = "/messages/main")
public class MessageServiceImpl implements MessageService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void routerNoticeMessage() {
        RouterHelper.navigate(RouterPaths.MESSAGE_SERVER);
    }

    @Override
    public void routerCouponMessage() {
        routerServerMessage("coupon");
    }

    @Override
    public void routerServerMessage(String type) {
        RouterHelper.navigate(RouterPaths.MESSAGE_SERVER, typed(type));
    }

    @Override
    public void routerInteractMessage(String type) {
        RouterHelper.navigate(RouterPaths.MESSAGE_INTERACT, typed(type));
    }

    private static Bundle typed(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        return bundle;
    }
}
