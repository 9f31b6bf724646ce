package com.lanvovo.dashi.service.message;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The message module's service (ARouter provider at "/messages/main").
 */
public interface MessageService extends IProvider {

    void routerNoticeMessage();

    void routerCouponMessage();

    void routerServerMessage(String type);

    /** Opens the interaction messages of the given type (InteractType or "reply"). */
    void routerInteractMessage(String type);
}
